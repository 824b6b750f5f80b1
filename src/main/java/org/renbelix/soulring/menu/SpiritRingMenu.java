/*
 * Menu for the spirit ring: ring slots laid out on a circle, then the player's main inventory and
 * hotbar. Shift-clicking a soul from the player's slots puts a single copy into the first empty
 * ring slot. Ring slots cannot be shift-clicked out. Removing a soul needs a hold instead.
 * updateSoulRemoval records which slot and stack are held and when. tickSoulRemoval cancels the
 * hold if any of these changed; once the hold has lasted long enough, it destroys the last soul
 * and plays a sound to that player.
 */
package org.renbelix.soulring.menu;

import net.minecraft.core.Holder;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Util;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.renbelix.soulring.inventory.SpiritRingInventory;
import org.renbelix.soulring.item.SoulItem;
import org.renbelix.soulring.registry.ModAttachments;
import org.renbelix.soulring.registry.ModMenus;

public class SpiritRingMenu extends AbstractContainerMenu {
    public static final int IMAGE_WIDTH = 176;
    public static final int IMAGE_HEIGHT = 216;
    public static final long SOUL_REMOVAL_HOLD_MS = 1800L;
    private final SpiritRingInventory ringInventory;
    /**
     * Pending-removal state. Slot -1 means no hold is in progress, and removalStack is kept to
     * detect the slot's contents being swapped mid-hold.
     */
    private int removalSlot = -1;
    private ItemStack removalStack = ItemStack.EMPTY;
    private long removalStartedAt;

    public SpiritRingMenu(int containerId, Inventory playerInventory) {
        this(containerId, playerInventory,
                playerInventory.player.getData(ModAttachments.RING_INVENTORY));
    }

    public SpiritRingMenu(int containerId, Inventory playerInventory, SpiritRingInventory ringInventory) {
        super(ModMenus.SPIRIT_RING_MENU.get(), containerId);
        this.ringInventory = ringInventory;
        addRingSlots();
        addPlayerInventory(playerInventory);
        addPlayerHotbar(playerInventory);
    }

    private void addRingSlots() {
        for (int slot = 0; slot < SpiritRingInventory.SLOT_COUNT; slot++) {
            // Slots sit on a radius-40 circle centred at (88, 65), starting at the top and going
            // clockwise. The -8 turns the centre into the 16-pixel slot's top-left corner, so slot
            // 0 lands at (80, 17).
            double angle = -Math.PI / 2 + slot * Math.PI * 2 / SpiritRingInventory.SLOT_COUNT;
            int x = (int) Math.round(88 + Math.cos(angle) * 40) - 8;
            int y = (int) Math.round(65 + Math.sin(angle) * 40) - 8;
            addSlot(new SpiritRingSlot(ringInventory, slot, x, y));
        }
    }

    private void addPlayerInventory(Inventory inventory) {
        int startX = 8;
        int startY = 134;
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                // Player inventory indices 9 to 35 are the main grid and 0 to 8 are the hotbar
                // added below it. After the ring slots, menu indices therefore run through the
                // grid and then the hotbar.
                addSlot(new Slot(inventory, column + row * 9 + 9, startX + column * 18, startY + row * 18));
            }
        }
    }

    private void addPlayerHotbar(Inventory inventory) {
        int startX = 8;
        int startY = 192;
        for (int column = 0; column < 9; column++) {
            addSlot(new Slot(inventory, column, startX + column * 18, startY));
        }
    }

    private void playInvalidSound(Player player) {
        player.playSound(SoundEvents.VILLAGER_NO, 1.0F, 1.0F);
    }

    public void updateSoulRemoval(int slot, boolean holding) {
        // A new hold on any removable slot restarts the timer and replaces an earlier hold. A
        // release cancels only when it is for the slot being held.
        if (holding && ringInventory.canRemoveSlot(slot)) {
            removalSlot = slot;
            removalStack = ringInventory.getStackInSlot(slot);
            removalStartedAt = Util.getMillis();
        } else if (!holding && removalSlot == slot) {
            cancelSoulRemoval();
        }
    }

    public void tickSoulRemoval(ServerPlayer player) {
        if (removalSlot < 0) {
            return;
        }
        // This is a reference comparison, so any replacement of the slot's stack, even by an equal
        // one, cancels the hold.
        if (player.isSpectator()
                || !ringInventory.canRemoveSlot(removalSlot)
                || ringInventory.getStackInSlot(removalSlot) != removalStack) {
            cancelSoulRemoval();
            return;
        }
        if (Util.getMillis() - removalStartedAt < SOUL_REMOVAL_HOLD_MS) {
            return;
        }

        // State is cleared before destroying, so the removal fires once per hold. The sound goes
        // only to this player, and only when destroyLastSoul reports success.
        cancelSoulRemoval();
        if (ringInventory.destroyLastSoul()) {
            player.connection.send(new ClientboundSoundPacket(
                    Holder.direct(SoundEvents.ALLAY_HURT), SoundSource.PLAYERS,
                    player.getX(), player.getY(), player.getZ(), 1.0F, 1.0F,
                    player.getRandom().nextLong()));
        }
    }

    private void cancelSoulRemoval() {
        removalSlot = -1;
        removalStack = ItemStack.EMPTY;
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = slots.get(index);
        if (!slot.hasItem()) {
            return ItemStack.EMPTY;
        }

        ItemStack stack = slot.getItem();
        ItemStack original = stack.copy();
        // Shift-clicks from ring slots do nothing.
        if (index < SpiritRingInventory.SLOT_COUNT) {
            return ItemStack.EMPTY;
        }
        if (!(stack.getItem() instanceof SoulItem)) {
            playInvalidSound(player);
            return ItemStack.EMPTY;
        }

        int targetSlot = ringInventory.getFirstEmptySlot();
        if (targetSlot == -1) {
            playInvalidSound(player);
            return ItemStack.EMPTY;
        }
        if (!ringInventory.isItemValid(targetSlot, stack)) {
            playInvalidSound(player);
            return ItemStack.EMPTY;
        }

        // Exactly one soul moves per call. The source stack shrinks and its slot is either cleared
        // or marked changed, and the copy taken beforehand is returned to signal that a move
        // happened.
        ItemStack oneSoul = stack.copyWithCount(1);
        ringInventory.setStackInSlot(targetSlot, oneSoul);
        stack.shrink(1);

        if (stack.isEmpty()) {
            slot.set(ItemStack.EMPTY);
        } else {
            slot.setChanged();
        }
        return original;
    }

    @Override
    public boolean stillValid(Player player) {
        return true;
    }
}
