package org.renbelix.soulring.menu;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.SlotItemHandler;

import org.renbelix.soulring.inventory.SpiritRingInventory;

/**
 * Slot for the spirit ring inventory. Items can't be picked up from it.
 */
public class SpiritRingSlot extends SlotItemHandler {

    private final SpiritRingInventory inventory;
    private final int ringSlot;

    public SpiritRingSlot(SpiritRingInventory inventory, int slot, int x, int y) {
        super(inventory, slot, x, y);
        this.inventory = inventory;
        this.ringSlot = slot;
    }

    @Override
    public boolean mayPlace(ItemStack stack) {
        // Placement follows the ring inventory's own per-slot rules.
        return inventory.isItemValid(ringSlot, stack);
    }

    @Override
    public boolean mayPickup(Player player) {
        // Items can only be destroyed, not removed
        return false;
    }
}
