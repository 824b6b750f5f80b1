/*
 * Keeps nine single-item slots for soul items, filled without gaps from slot 0 with tiers that
 * never decrease and emptied only from the highest filled slot; content changes reported by the
 * handler run a replaceable listener.
 */
package org.renbelix.soulring.inventory;

import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.ItemStackHandler;

import org.renbelix.soulring.item.SoulItem;

public class SpiritRingInventory extends ItemStackHandler {

    public static final int SLOT_COUNT = 9;

    private Runnable changeListener = () -> {
    };

    public SpiritRingInventory() {
        super(SLOT_COUNT);
    }

    public void setChangeListener(Runnable changeListener) {
        // A null listener is replaced by a no-op, so onContentsChanged can always call run.
        this.changeListener = changeListener != null ? changeListener : () -> {
        };
    }

    @Override
    public int getSlotLimit(int slot) {
        return 1;
    }

    @Override
    public boolean isItemValid(int slot, ItemStack stack) {

        if (!(stack.getItem() instanceof SoulItem)) {
            return false;
        }

        if (!this.getStackInSlot(slot).isEmpty()) {
            return false;
        }

        // Insertion is accepted only at the first empty slot, which keeps the filled slots
        // contiguous from 0.
        int firstEmptySlot = getFirstEmptySlot();

        if (slot != firstEmptySlot) {
            return false;
        }

        if (slot == 0) {
            return true;
        }

        ItemStack previousStack = this.getStackInSlot(slot - 1);

        if (!(previousStack.getItem() instanceof SoulItem)) {
            return false;
        }

        int newTier = SoulItem.getTier(stack);
        int previousTier = SoulItem.getTier(previousStack);

        // With tiers 2 and 3 in slots 0 and 1, slot 2 takes tier 3 or higher and rejects tier 2.
        return newTier >= previousTier;
    }

    public int getFirstEmptySlot() {
        for (int i = 0; i < this.getSlots(); i++) {
            if (this.getStackInSlot(i).isEmpty()) {
                return i;
            }
        }

        // -1 means every slot is full.
        return -1;
    }

    public int getLastOccupiedSlot() {
        for (int i = this.getSlots() - 1; i >= 0; i--) {
            if (!this.getStackInSlot(i).isEmpty()) {
                return i;
            }
        }

        return -1;
    }

    public boolean canRemoveSlot(int slot) {
        // Only the highest filled slot may be emptied, so no gap opens; on an empty inventory the
        // -1 fails the slot >= 0 test.
        return slot >= 0 && slot == getLastOccupiedSlot();
    }

    public boolean destroyLastSoul() {
        int slot = getLastOccupiedSlot();

        if (slot == -1) {
            return false;
        }

        // Clearing the slot goes through onContentsChanged, so the listener runs.
        this.setStackInSlot(slot, ItemStack.EMPTY);
        return true;
    }

    @Override
    protected void onContentsChanged(int slot) {
        super.onContentsChanged(slot);
        changeListener.run();
    }
}
