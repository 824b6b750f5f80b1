/** Stand-in for Minecraft's player inventory screen; its own slots are left out. */
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

public class InventoryScreen extends AbstractContainerScreen<AbstractContainerMenu> {
    public InventoryScreen(Player player) {
        // A new slotless menu, where Minecraft uses the player's inventory menu.
        super(new AbstractContainerMenu(null, 0) {
            public ItemStack quickMoveStack(Player clicker, int index) { return ItemStack.EMPTY; }

            public boolean stillValid(Player clicker) { return true; }
        }, player.getInventory(), Component.translatable("container.crafting"), 176, 166);
    }
}
