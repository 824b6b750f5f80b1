/** Stand-in for Minecraft's AbstractContainerMenu: slots, the carried stack, pickup and shift-click. */
package net.minecraft.world.inventory;

import java.util.*;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final List<Slot> slots = new ArrayList<>();
    public final int containerId;
    private final MenuType<?> menuType;
    private ItemStack carried = ItemStack.EMPTY;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() { return menuType; }

    protected Slot addSlot(Slot slot) {
        slot.index = slots.size();
        slots.add(slot);
        return slot;
    }

    public ItemStack getCarried() { return carried; }

    public abstract ItemStack quickMoveStack(Player player, int index);

    public abstract boolean stillValid(Player player);

    /**
     * The button is ignored and a carried stack only goes into an empty slot; Minecraft also
     * splits on right-click and merges or swaps with filled slots.
     */
    public void clicked(int slotId, int button, ClickType clickType, Player player) {
        Slot slot = slots.get(slotId);
        if (clickType == ClickType.QUICK_MOVE) {
            quickMoveStack(player, slotId);
        } else if (carried.isEmpty()) {
            if (slot.hasItem() && slot.mayPickup(player)) {
                carried = slot.getItem();
                slot.set(ItemStack.EMPTY);
            }
        } else if (!slot.hasItem() && slot.mayPlace(carried)) {
            int count = Math.min(carried.getCount(), slot.getMaxStackSize());
            slot.set(carried.copyWithCount(count));
            carried.shrink(count);
        }
    }
}
