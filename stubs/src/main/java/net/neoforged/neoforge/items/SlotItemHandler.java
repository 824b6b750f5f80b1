/** Stand-in for NeoForge's SlotItemHandler: a menu slot over an ItemStackHandler slot. */
package net.neoforged.neoforge.items;

import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class SlotItemHandler extends Slot {
    private final ItemStackHandler handler;
    private final int handlerSlot;

    public SlotItemHandler(ItemStackHandler handler, int slot, int x, int y) {
        super(null, slot, x, y);
        this.handler = handler;
        this.handlerSlot = slot;
    }

    @Override
    public ItemStack getItem() { return handler.getStackInSlot(handlerSlot); }

    @Override
    public void set(ItemStack stack) { handler.setStackInSlot(handlerSlot, stack); }

    /**
     * Empty stacks are not refused here, unlike NeoForge's SlotItemHandler, which returns false
     * for them.
     */
    @Override
    public boolean mayPlace(ItemStack stack) { return handler.isItemValid(handlerSlot, stack); }

    @Override
    public int getMaxStackSize() { return handler.getSlotLimit(handlerSlot); }
}
