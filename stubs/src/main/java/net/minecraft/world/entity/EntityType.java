/** Stand-in for Minecraft's EntityType: a registered kind of entity with its translated name. */
package net.minecraft.world.entity;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class EntityType<T extends Entity> {
    private final String descriptionId;

    public EntityType(String descriptionId) { this.descriptionId = descriptionId; }

    public static EntityType<?> byId(String id) { return BuiltInRegistries.ENTITY_TYPE.getValue(Identifier.parse(id)); }

    public Component getDescription() { return Component.translatable(descriptionId); }
}
