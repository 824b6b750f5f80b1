/** Stand-in for Minecraft's built-in registries, holding the vanilla entries the mod and its config name. */
package net.minecraft.core.registries;

import java.util.*;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.resources.*;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.*;
import net.minecraft.world.item.enchantment.Enchantment;

public final class BuiltInRegistries {
    public static final List<Registry<?>> ALL = new ArrayList<>();
    public static final Registry<EntityType<?>> ENTITY_TYPE = add(Registries.ENTITY_TYPE, "pig");
    public static final Registry<Attribute> ATTRIBUTE = add(Registries.ATTRIBUTE, null);
    public static final Registry<Item> ITEM = add(Registries.ITEM, "air");
    public static final Registry<MenuType<?>> MENU = add(Registries.MENU, null);
    public static final Registry<DataComponentType<?>> DATA_COMPONENT_TYPE = add(Registries.DATA_COMPONENT_TYPE, null);
    /**
     * Enchantments sit in a built-in registry here; in Minecraft they are data-driven and looked
     * up through a RegistryAccess.
     */
    public static final Registry<Enchantment> ENCHANTMENT = add(Registries.ENCHANTMENT, null);

    static {
        // Only these entity types exist here, so any other id falls back to the pig default.
        for (String mob : new String[]{"player", "pig", "cow", "zombie", "spider", "creeper", "enderman", "drowned",
                "blaze", "shulker", "skeleton", "stray", "vindicator", "ravager", "wither_skeleton", "horse", "wolf",
                "camel", "warden", "wither", "ender_dragon", "elder_guardian"}) {
            ENTITY_TYPE.register(mob, new EntityType<>("entity.minecraft." + mob));
        }
        attribute("max_health", 20.0);
        attribute("movement_speed", 0.1);
        attribute("knockback_resistance", 0.0);
        attribute("armor_toughness", 0.0);
        attribute("attack_damage", 1.0);
        attribute("attack_knockback", 0.0);
        attribute("jump_strength", 0.42);
        attribute("attack_speed", 4.0);
        attribute("entity_interaction_range", 3.0);
        ATTRIBUTE.register(Identifier.fromNamespaceAndPath("neoforge", "swim_speed"), new Attribute("neoforge.swim_speed", 1.0));
        ENCHANTMENT.register("looting", new Enchantment());
        bootstrapItems();
    }

    // Registers the vanilla items, whose spawn eggs need the entity types above.
    private static void bootstrapItems() { Item air = Items.AIR; }

    private static void attribute(String name, double defaultValue) {
        ATTRIBUTE.register(name, new Attribute("attribute.name." + name, defaultValue));
    }

    private static <T> Registry<T> add(ResourceKey<Registry<T>> key, String defaultPath) {
        Registry<T> registry = new Registry<>(key, defaultPath == null ? null : Identifier.withDefaultNamespace(defaultPath));
        ALL.add(registry);
        return registry;
    }

    @SuppressWarnings("unchecked")
    public static <T> Registry<T> byKey(ResourceKey<? extends Registry<T>> key) {
        return (Registry<T>) ALL.stream().filter(registry -> registry.key().equals(key)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("Unknown registry " + key.location()));
    }
}
