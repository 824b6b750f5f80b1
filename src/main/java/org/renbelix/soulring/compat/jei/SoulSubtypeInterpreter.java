/*
 * Tells JEI how to tell soul stacks apart. A stack bound to a mob gets a key made of its mob id
 * and tier, so each mob and tier pair is a separate entry, while an unbound stack gets null.
 */
package org.renbelix.soulring.compat.jei;

import mezz.jei.api.ingredients.subtypes.ISubtypeInterpreter;
import mezz.jei.api.ingredients.subtypes.UidContext;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

import org.renbelix.soulring.item.SoulItem;

public final class SoulSubtypeInterpreter implements ISubtypeInterpreter<ItemStack> {
    @Override
    public Object getSubtypeData(ItemStack stack, UidContext context) {
        Identifier mobId = SoulItem.getMob(stack);
        return mobId == null ? null : new SoulSubtype(mobId, SoulItem.getTier(stack));
    }

    /**
     * The record's generated equals and hashCode make two stacks with the same mob and tier count
     * as the same subtype.
     */
    private record SoulSubtype(Identifier mobId, int tier) {
    }
}
