/** Stand-in for Minecraft's player Inventory: 36 slots, hotbar first. */
package net.minecraft.world.entity.player;

import java.util.*;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final Player player;
    private final List<ItemStack> items = new ArrayList<>(Collections.nCopies(36, ItemStack.EMPTY));

    public Inventory(Player player) { this.player = player; }

    /**
     * Slots past 35 throw here; Minecraft gives armour, offhand or an empty stack for them.
     */
    public ItemStack getItem(int slot) { return items.get(slot); }

    public void setItem(int slot, ItemStack stack) { items.set(slot, stack); }
}
