/*
 * Reads the "s0uls-mobs.toml" file into a static map, keyed by mob identifier, of the attribute
 * and base value each soul grants. If the "mobs" table is absent, load first writes a default
 * table and saves it, then parses every entry. Each parse rebuilds the map. The other accessors
 * only read the map, so they see nothing until load has run.
 */
package org.renbelix.soulring.config;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

public final class SoulMobConfig {
    /**
     * Shared static state. load replaces its contents, and get, contains and getMobs read it.
     */
    private static final Map<Identifier, ConfiguredSoulMob> MOBS = new HashMap<>();

    private SoulMobConfig() {
    }

    public static void load(Path configDirectory) {
        Path path = configDirectory.resolve("s0uls-mobs.toml");
        // Autosave plus the explicit saves persist the defaults. try-with-resources closes the
        // file handle when loading ends.
        try (CommentedFileConfig config = CommentedFileConfig.builder(path).autosave().build()) {
            config.load();
            // A missing "mobs" table, as in a new or empty file, triggers the defaults. A file
            // whose table exists but is empty keeps that empty table.
            if (config.get("mobs") == null) {
                createDefaultConfig(config);
                config.save();
            }

            // Cleared only after the file has loaded, so a reload drops entries that were removed
            // from the file.
            MOBS.clear();

            Config mobs = config.get("mobs");
            // Guard against the table still being absent after the defaults were written.
            if (mobs == null) {
                return;
            }

            Map<String, Object> entries = mobs.valueMap();
            for (Map.Entry<String, Object> entry : entries.entrySet()) {
                String mobName = entry.getKey();
                // Entries that are not tables, or that lack "attribute" or "base_value", are
                // skipped without any message.
                if (entry.getValue() instanceof Config spec) {
                    String attribute = spec.get("attribute");
                    Number baseValue = spec.get("base_value");
                    if (attribute == null || baseValue == null) {
                        continue;
                    }

                    // A bare name gets the vanilla namespace, so "zombie" becomes
                    // "minecraft:zombie". An invalid identifier makes tryParse return null, and
                    // the entry is dropped.
                    Identifier mobId = Identifier.tryParse(mobName.contains(":") ? mobName : "minecraft:" + mobName);
                    Identifier attributeId = parseAttributeId(attribute);
                    if (mobId == null || attributeId == null) {
                        continue;
                    }
                    // Duplicate keys that resolve to the same id, such as "zombie" and
                    // "minecraft:zombie", overwrite each other. The one iterated last wins.
                    MOBS.put(mobId, new ConfiguredSoulMob(mobId, attributeId, baseValue.doubleValue()));
                }
            }
        }
    }

    private static void setMob(CommentedFileConfig config, String mob, String attribute, double baseValue) {
        config.set("mobs." + mob + ".attribute", attribute);
        config.set("mobs." + mob + ".base_value", baseValue);
    }

    /**
     * Strips the old vanilla attribute prefixes. For example, "minecraft:generic.max_health"
     * becomes "minecraft:max_health". Ids in other namespaces, and null, are returned unchanged.
     */
    private static Identifier parseAttributeId(String value) {
        Identifier id = Identifier.tryParse(value);
        if (id == null || !"minecraft".equals(id.getNamespace())) {
            return id;
        }

        String path = id.getPath();
        // Only the first matching prefix is removed, and only from the start of the path.
        for (String prefix : new String[]{"generic.", "player.", "zombie."}) {
            if (path.startsWith(prefix)) {
                return id.withPath(path.substring(prefix.length()));
            }
        }
        return id;
    }

    /**
     * Default table of nineteen mobs. Several entries name attributes from other namespaces, which
     * only resolve if they are registered.
     */
    private static void createDefaultConfig(CommentedFileConfig config) {
        setMob(config, "zombie", "minecraft:max_health", 2.0);
        setMob(config, "spider", "minecraft:movement_speed", 0.01);
        setMob(config, "creeper", "minecraft:knockback_resistance", 0.05);
        setMob(config, "enderman", "apothic_attributes:dodge_chance", 0.02);
        setMob(config, "drowned", "neoforge:swim_speed", 0.1);
        setMob(config, "blaze", "apothic_attributes:fire_damage", 1.5);
        setMob(config, "shulker", "minecraft:armor_toughness", 0.5);
        setMob(config, "skeleton", "apothic_attributes:arrow_damage", 0.05);
        setMob(config, "stray", "apothic_attributes:draw_speed", 0.25);
        setMob(config, "vindicator", "minecraft:attack_damage", 1.0);
        setMob(config, "ravager", "minecraft:attack_knockback", 0.75);
        setMob(config, "wither_skeleton", "apothic_attributes:life_steal", 0.04);
        setMob(config, "horse", "minecraft:jump_strength", 0.1);
        setMob(config, "wolf", "minecraft:attack_speed", 0.05);
        setMob(config, "camel", "minecraft:entity_interaction_range", 0.5);
        setMob(config, "warden", "minecraft:max_health", 5.0);
        setMob(config, "wither", "apothic_attributes:crit_damage", 0.1);
        setMob(config, "ender_dragon", "apothic_attributes:crit_chance", 0.05);
        setMob(config, "elder_guardian", "minecraft:armor_toughness", 1.5);
        config.save();
    }

    public static ConfiguredSoulMob get(Identifier mobId) {
        return MOBS.get(mobId);
    }

    public static boolean contains(Identifier mobId) {
        return MOBS.containsKey(mobId);
    }

    /**
     * Returns an immutable snapshot, so callers cannot change the shared map.
     */
    public static Map<Identifier, ConfiguredSoulMob> getMobs() {
        return Map.copyOf(MOBS);
    }
}
