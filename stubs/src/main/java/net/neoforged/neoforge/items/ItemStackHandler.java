/** Stand-in for NeoForge's ItemStackHandler. */
package net.neoforged.neoforge.items;

import com.google.gson.*;
import java.util.*;

import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.common.util.INBTSerializable;

public class ItemStackHandler implements INBTSerializable {
    protected final List<ItemStack> stacks;

    public ItemStackHandler(int size) { stacks = new ArrayList<>(Collections.nCopies(size, ItemStack.EMPTY)); }

    public int getSlots() { return stacks.size(); }

    public ItemStack getStackInSlot(int slot) { return stacks.get(slot); }

    public void setStackInSlot(int slot, ItemStack stack) {
        stacks.set(slot, stack);
        onContentsChanged(slot);
    }

    public int getSlotLimit(int slot) { return 99; }

    public boolean isItemValid(int slot, ItemStack stack) { return true; }

    protected void onContentsChanged(int slot) {
    }

    @Override
    public JsonObject serializeNBT() {
        JsonArray items = new JsonArray();
        stacks.forEach(stack -> items.add(stack.save()));
        JsonObject saved = new JsonObject();
        saved.add("Items", items);
        return saved;
    }

    @Override
    public void deserializeNBT(JsonObject saved) {
        JsonArray items = saved.getAsJsonArray("Items");
        // Restores stacks by array position with no size check or resizing, whereas NeoForge reads
        // a Size entry and each stack's Slot index.
        for (int slot = 0; slot < items.size(); slot++) {
            stacks.set(slot, ItemStack.parse(items.get(slot).getAsJsonObject()));
        }
    }
}
