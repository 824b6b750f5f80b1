/*
 * Boots the mod into a temporary game directory and checks its startup work. That work covers
 * registration of every object under the "s0uls" namespace, writing the default mob config, and
 * copying legacy config files. It also covers clamping out-of-range common settings and parsing
 * the mob table. Most tests go through TestHost.boot, which writes the given name and content
 * pairs as config files before startup. The final two tests call the migration and mob loader
 * directly on the temp directory instead.
 */
package org.renbelix.soulring;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import org.renbelix.soulring.config.ConfiguredSoulMob;
import org.renbelix.soulring.config.SoulConfigMigration;
import org.renbelix.soulring.config.SoulMobConfig;
import org.renbelix.soulring.config.SoulRingConfig;
import org.renbelix.soulring.registry.ModAttachments;
import org.renbelix.soulring.registry.ModDataComponents;
import org.renbelix.soulring.registry.ModItems;
import org.renbelix.soulring.registry.ModLootModifiers;
import org.renbelix.soulring.registry.ModMenus;
import org.renbelix.soulring.soul.SoulAttributes;

class ModLoadTest {
    @TempDir
    Path dir;

    /**
     * Builds ids in the mod's own namespace for registry lookups.
     */
    private static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath("s0uls", path);
    }

    @Test
    void bootRegistersEveryObjectAndWritesDefaultMobs() throws Exception {
        // Each assertSame compares the supplier's object with the registry entry under the
        // expected name, so a renamed or unregistered entry fails here.
        TestHost.boot(dir);
        assertSame(ModItems.SOUL.get(), BuiltInRegistries.ITEM.getValue(id("soul")));
        assertSame(ModMenus.SPIRIT_RING_MENU.get(), BuiltInRegistries.MENU.getValue(id("spirit_ring_menu")));
        assertSame(ModLootModifiers.SOUL_DROP.get(), NeoForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS.getValue(id("soul_drop")));
        assertSame(ModAttachments.RING_INVENTORY.get(), NeoForgeRegistries.ATTACHMENT_TYPES.getValue(id("ring_inventory")));
        assertSame(ModAttachments.SPIRIT_RINGS.get(), NeoForgeRegistries.ATTACHMENT_TYPES.getValue(id("spirit_rings")));
        assertSame(ModDataComponents.SOUL_TIER.get(), BuiltInRegistries.DATA_COMPONENT_TYPE.getValue(id("soul_tier")));
        assertSame(ModDataComponents.SOUL_MOB.get(), BuiltInRegistries.DATA_COMPONENT_TYPE.getValue(id("soul_mob")));

        // The mob file is saved by night-config's background writer.
        Path mobs = dir.resolve("config/s0uls-mobs.toml");
        // Polls every 100 ms, at most 50 times (about five seconds), for the last default mob to
        // appear, because the file is written in the background.
        for (int wait = 0; wait < 50 && !Files.readString(mobs).contains("mobs.elder_guardian]"); wait++) {
            Thread.sleep(100);
        }
        assertTrue(Files.readString(mobs).contains("mobs.elder_guardian]"));
        // Nineteen default mobs; the zombie default is max_health with base value 2.0, and lookup
        // by "minecraft:zombie" finds the entry keyed by the bare "zombie" id.
        assertEquals(19, SoulMobConfig.getMobs().size());
        assertEquals(new ConfiguredSoulMob(Identifier.parse("zombie"), Identifier.parse("max_health"), 2.0),
                SoulMobConfig.get(Identifier.parse("minecraft:zombie")));
    }

    @Test
    void legacyFilesAreCopiedOnceAndNewFilesKept() throws Exception {
        String legacyCommon = "soul_drop_chance = 0.5\n";
        String current = "[mobs.spider]\nattribute = \"minecraft:movement_speed\"\nbase_value = 0.3\n";
        // Both legacy files exist, but only the common one has no current counterpart.
        TestHost.boot(dir, "souls-common.toml", legacyCommon,
                "souls-mobs.toml", "[mobs.zombie]\nattribute = \"minecraft:max_health\"\nbase_value = 9.0\n",
                "s0uls-mobs.toml", current);

        assertTrue(Files.readString(dir.resolve("config/s0uls-common.toml")).contains("soul_drop_chance = 0.5"));
        assertEquals(0.5, SoulRingConfig.SOUL_DROP_CHANCE.get());
        // The current mob file already existed, so it is kept byte for byte and the legacy zombie
        // row is not merged in.
        assertEquals(current, Files.readString(dir.resolve("config/s0uls-mobs.toml")));
        assertEquals(Set.of(Identifier.parse("spider")), SoulMobConfig.getMobs().keySet());
    }

    @Test
    void commonConfigValuesAreReadAndOutOfRangeOnesClamped() throws Exception {
        // A drop chance of 1.5 is above range, while tier_3 = 2.5 is an accepted multiplier.
        TestHost.boot(dir, "s0uls-common.toml", "soul_drop_chance = 1.5\n[tier_multipliers]\ntier_3 = 2.5\n");
        assertEquals(1.0, SoulRingConfig.SOUL_DROP_CHANCE.get());
        assertEquals(2.5, SoulAttributes.getTierMultiplier(3));
        // Tier 6 was not set in the file, so it keeps its default of 7.0.
        assertEquals(7.0, SoulAttributes.getTierMultiplier(6));
        String file = Files.readString(dir.resolve("config/s0uls-common.toml"));
        // The clamped value is written back into the file, not only returned.
        assertTrue(file.contains("soul_drop_chance = 1.0"), file);
    }

    @Test
    void migrationSkipsMissingAndNonFileLegacyEntries() throws Exception {
        // A directory named like the legacy common file is not a regular file, so migration copies
        // nothing and creates neither current file.
        Files.createDirectory(dir.resolve("souls-common.toml"));
        SoulConfigMigration.migrate(dir);
        assertFalse(Files.exists(dir.resolve("s0uls-common.toml")));
        assertFalse(Files.exists(dir.resolve("s0uls-mobs.toml")));
    }

    @Test
    void mobConfigReadsGoodRowsAndSkipsBadOnes() throws Exception {
        // Rows kept are zombie, modded:ghost and wolf. The loader skips a top-level key, a
        // non-table entry under mobs, a row without base_value, a row whose id has a space and
        // capitals, and a row whose attribute does not parse. An integer base_value of 2 is read
        // as 2.0.
        Files.writeString(dir.resolve("s0uls-mobs.toml"), """
                plain = 3
                [mobs]
                not_a_table = 5
                [mobs.zombie]
                attribute = "minecraft:generic.max_health"
                base_value = 2
                [mobs."modded:ghost"]
                attribute = "player.block_interaction_range"
                base_value = 0.5
                [mobs.wolf]
                attribute = "other:zombie.spawn_reinforcements"
                base_value = 1.0
                [mobs.skeleton]
                attribute = "minecraft:max_health"
                [mobs."Bad Id"]
                attribute = "minecraft:max_health"
                base_value = 1.0
                [mobs.creeper]
                attribute = "not valid!"
                base_value = 1.0
                """);
        SoulMobConfig.load(dir);
        assertEquals(Set.of(Identifier.parse("zombie"), Identifier.parse("modded:ghost"), Identifier.parse("wolf")),
                SoulMobConfig.getMobs().keySet());
        assertEquals(new ConfiguredSoulMob(Identifier.parse("zombie"), Identifier.parse("max_health"), 2.0),
                SoulMobConfig.get(Identifier.parse("zombie")));
        // The "minecraft:generic." and "player." prefixes are stripped to the bare attribute name,
        // while the wolf's attribute in another namespace is kept exactly as written.
        assertEquals(Identifier.parse("block_interaction_range"), SoulMobConfig.get(Identifier.parse("modded:ghost")).attributeId());
        assertEquals(Identifier.parse("other:zombie.spawn_reinforcements"), SoulMobConfig.get(Identifier.parse("wolf")).attributeId());

        // An empty mobs table loads as no mobs and is not refilled with defaults.
        Files.writeString(dir.resolve("s0uls-mobs.toml"), "[mobs]\n");
        SoulMobConfig.load(dir);
        assertTrue(SoulMobConfig.getMobs().isEmpty());
        assertEquals("[mobs]\n", Files.readString(dir.resolve("s0uls-mobs.toml")));
    }
}
