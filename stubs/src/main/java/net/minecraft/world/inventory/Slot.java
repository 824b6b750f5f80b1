/** Stand-in for Minecraft's menu Slot over a player inventory slot. */
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.ItemStack;

public class Slot {
    private final Inventory container;
    private final int slot;
    public int index;
    public final int x;
    public final int y;

    public Slot(Inventory container, int slot, int x, int y) {
        this.container = container;
        this.slot = slot;
        this.x = x;
        this.y = y;
    }

    public ItemStack getItem() { return container.getItem(slot); }

    public boolean hasItem() { return !getItem().isEmpty(); }

    public void set(ItemStack stack) {
        container.setItem(slot, stack);
        setChanged();
    }

    /**
     * Does nothing here; Minecraft's slot marks its container changed.
     */
    public void setChanged() {
    }

    public boolean mayPlace(ItemStack stack) { return true; }

    public boolean mayPickup(Player player) { return true; }

    public int getMaxStackSize() { return 99; }
}
