/** Stand-in for Minecraft's SpawnEggItem. */
package net.minecraft.world.item;

import java.util.*;
import net.minecraft.world.entity.EntityType;

public class SpawnEggItem extends Item {
    private static final Map<EntityType<?>, SpawnEggItem> BY_TYPE = new HashMap<>();

    public SpawnEggItem(EntityType<?> type, Properties properties) {
        super(properties);
        BY_TYPE.put(type, this);
    }

    public static Optional<SpawnEggItem> byId(EntityType<?> type) { return Optional.ofNullable(BY_TYPE.get(type)); }
}
