/*
 * Rebuilds a player's soul-based attribute bonuses from the ring inventory attachment. refresh
 * first strips every modifier this code could have added, then walks the slots and, for each soul
 * item with a configured mob and a resolvable attribute, adds a transient flat bonus whose id is
 * tied to the slot. Because ids are per slot, each slot adds at most one modifier, and removal
 * needs no record of what was applied before.
 */
package org.renbelix.soulring.soul;

import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;

import org.renbelix.soulring.inventory.SpiritRingInventory;
import org.renbelix.soulring.item.SoulItem;
import org.renbelix.soulring.registry.ModAttachments;

/**
 * Applies slotted Soul stats as transient player modifiers.
 */
public final class SoulAttributeManager {
    private SoulAttributeManager() {
    }

    public static void refresh(ServerPlayer player) {
        SpiritRingInventory inventory = player.getData(ModAttachments.RING_INVENTORY);
        // Removal must come first, otherwise bonuses from slots that were emptied or changed since
        // the last refresh would stay on the player.
        removeOurModifiers(player);

        for (int slot = 0; slot < inventory.getSlots(); slot++) {
            ItemStack stack = inventory.getStackInSlot(slot);
            // Non-soul items, including empty stacks, contribute nothing.
            if (!(stack.getItem() instanceof SoulItem)) {
                continue;
            }
            applySoul(player, stack, slot);
        }
    }

    private static void applySoul(ServerPlayer player, ItemStack stack, int slot) {
        Identifier mob = SoulItem.getMob(stack);
        if (mob == null) {
            return;
        }
        SoulAttributeDefinition definition = SoulAttributes.get(mob);
        if (definition == null) {
            return;
        }

        int tier = SoulItem.getTier(stack);
        // For example, a base value of 2.0 with a configured tier multiplier of 1.5 gives a flat
        // bonus of 3.0.
        double amount = definition.baseValue() * SoulAttributes.getTierMultiplier(tier);
        Holder<Attribute> attribute = definition.attribute();
        // An unresolved attribute id and an attribute the player lacks both skip the slot.
        var instance = attribute == null ? null : player.getAttribute(attribute);
        if (instance == null) {
            return;
        }

        // Uses the same id scheme as removeOurModifiers, so slot 2 yields s0uls:soul_slot_2 and
        // the next refresh can remove it.
        Identifier modifierId = Identifier.fromNamespaceAndPath("s0uls", "soul_slot_" + slot);
        AttributeModifier modifier = new AttributeModifier(
                modifierId,
                amount,
                AttributeModifier.Operation.ADD_VALUE);
        instance.addTransientModifier(modifier);
    }

    /**
     * Counts up to SLOT_COUNT rather than the live inventory size and tries each id on every
     * attribute a configured mob maps to.
     */
    private static void removeOurModifiers(ServerPlayer player) {
        // Clears the id of every ring slot.
        for (int slot = 0; slot < SpiritRingInventory.SLOT_COUNT; slot++) {
            Identifier id = Identifier.fromNamespaceAndPath("s0uls", "soul_slot_" + slot);
            for (Holder<Attribute> attribute : SoulAttributes.getAllAttributes()) {
                var instance = player.getAttribute(attribute);
                if (instance != null) {
                    instance.removeModifier(id);
                }
            }
        }
    }
}
