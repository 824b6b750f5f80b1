/** Stand-in for Minecraft's LivingEntity: attributes and the main hand. */
package net.minecraft.world.entity;

import java.util.*;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    protected final Map<Holder<Attribute>, AttributeInstance> attributes = new HashMap<>();

    public LivingEntity(EntityType<?> type, Level level) { super(type, level); }

    public AttributeInstance getAttribute(Holder<Attribute> attribute) { return attributes.get(attribute); }

    /**
     * Always empty here; Minecraft returns the held stack.
     */
    public ItemStack getMainHandItem() { return ItemStack.EMPTY; }
}
