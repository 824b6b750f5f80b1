/** Stand-in for Minecraft's Items: air, the spawner and a spawn egg per registered mob. */
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public final class Items {
    public static final Item AIR = register("air");
    public static final Item SPAWNER = register("spawner");
    public static final Item DIAMOND_SWORD = register("diamond_sword");

    static {
        // Every entity type registered by now except player gets an egg; Minecraft gives eggs only
        // to some mobs.
        for (Identifier id : BuiltInRegistries.ENTITY_TYPE.keySet().toArray(Identifier[]::new)) {
            if (!id.getPath().equals("player")) {
                Identifier eggId = id.withPath(id.getPath() + "_spawn_egg");
                BuiltInRegistries.ITEM.register(eggId, new SpawnEggItem(BuiltInRegistries.ENTITY_TYPE.getValue(id),
                        new Item.Properties().setId(eggId)));
            }
        }
    }

    private static Item register(String path) {
        return BuiltInRegistries.ITEM.register(path, new Item(new Item.Properties().setId(Identifier.withDefaultNamespace(path))));
    }
}
