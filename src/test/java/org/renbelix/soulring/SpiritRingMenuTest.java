/*
 * Drives the spirit ring menu through a fake client screen and server player. It covers opening
 * the menu from the soul tab, shift-click insertion rules, and the hold-to-destroy removal of the
 * last soul. Cancelled removals, respawn and the inventory's own slot rules are covered too. The
 * system clock is replaced with the test's now field, so hold times advance only when a test adds
 * to it and calls host.tick. Max health is read after each change to confirm that ring bonuses are
 * applied and removed.
 */
package org.renbelix.soulring;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import host.ExampleHost;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Util;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import org.renbelix.soulring.client.screen.SpiritRingScreen;
import org.renbelix.soulring.client.widget.SoulTabButton;
import org.renbelix.soulring.inventory.SpiritRingInventory;
import org.renbelix.soulring.item.SoulItem;
import org.renbelix.soulring.menu.SpiritRingMenu;
import org.renbelix.soulring.registry.ModAttachments;

class SpiritRingMenuTest {
    @TempDir
    Path dir;
    private ExampleHost host;
    private ServerPlayer player;
    /**
     * Milliseconds returned by the patched clock; a start above zero keeps the first recorded
     * press time nonzero.
     */
    private long now = 1_000L;

    @BeforeEach
    void join() throws Exception {
        host = TestHost.boot(dir);
        player = host.join("Dev");
        // Util.timeSource is swapped for the field so a test moves time forward only through now,
        // without sleeping.
        Util.timeSource = () -> now;
    }

    private SpiritRingScreen openRingMenu() {
        InventoryScreen inventory = host.openInventory();
        Button tab = inventory.children().getFirst();
        assertInstanceOf(SoulTabButton.class, tab);
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        inventory.extractRenderState(graphics, 0, 0, 0.0F);
        // The tab must be the inventory's first child and draw only the soul item, 128 and 63
        // pixels from the inventory's top-left corner.
        assertEquals(List.of("item s0uls:soul " + (inventory.leftPos + 128) + " " + (inventory.topPos + 63)), graphics.drawn);
        inventory.mouseClicked(new MouseButtonEvent(tab.getX() + 1, tab.getY() + 1, 0, 0), false);
        // Clicking just inside the tab's corner opens the ring screen, which becomes the client's
        // current screen.
        return assertInstanceOf(SpiritRingScreen.class, Minecraft.getInstance().screen);
    }

    private static MouseButtonEvent on(SpiritRingScreen screen, Slot slot, int modifiers) {
        // Aims one pixel inside the slot's top-left corner, offset by the screen's position; a
        // modifiers value of 1 is used for shift-clicks.
        return new MouseButtonEvent(screen.leftPos + slot.x + 1, screen.topPos + slot.y + 1, 0, modifiers);
    }

    private void shiftClick(SpiritRingScreen screen, int menuSlot) {
        screen.mouseClicked(on(screen, screen.getMenu().slots.get(menuSlot), 1), false);
    }

    private SpiritRingInventory rings() {
        return player.getData(ModAttachments.RING_INVENTORY);
    }

    private double maxHealth() {
        return TestHost.maxHealth(player);
    }

    private long sounds(SoundEvent sound) {
        // Counts sound packets sent to this player that play the given sound, used to tell refused
        // moves and destroyed souls apart.
        return player.connection.sent.stream()
                .filter(packet -> packet instanceof ClientboundSoundPacket played && played.sound().value() == sound).count();
    }

    @Test
    void soulTabOpensTheMenuOnTheOwnRingInventory() {
        SpiritRingScreen screen = openRingMenu();
        // The server menu and client screen share a container id and both read the player's
        // attached ring inventory, so a stack set on the attachment shows up as the same instance
        // in both menus.
        SpiritRingMenu menu = assertInstanceOf(SpiritRingMenu.class, player.containerMenu);
        assertEquals(menu.containerId, screen.getMenu().containerId);
        rings().setStackInSlot(0, TestHost.soul("minecraft:zombie", 1, 1));
        assertSame(rings().getStackInSlot(0), menu.slots.get(0).getItem());
        assertSame(rings().getStackInSlot(0), screen.getMenu().slots.get(0).getItem());

        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        screen.extractRenderState(graphics, 0, 0, 0.0F);
        // The background texture is drawn at the screen's corner with a 176 by 216 size.
        assertTrue(graphics.drawn.contains("blit s0uls:textures/gui/s0uls_menu_orbital.png "
                + screen.leftPos + " " + screen.topPos + " 176 216"), graphics.drawn.toString());
    }

    @Test
    void shiftClickSlotsOneSoulAtATimeInTierOrder() {
        SpiritRingScreen screen = openRingMenu();
        // Three tier 1 souls, one tier 2 soul and a non-soul block sit in the player's inventory.
        player.getInventory().setItem(9, TestHost.soul("minecraft:zombie", 1, 3));
        player.getInventory().setItem(10, TestHost.soul("minecraft:zombie", 2, 1));
        player.getInventory().setItem(11, new ItemStack(Items.SPAWNER));

        shiftClick(screen, 9);
        shiftClick(screen, 10);
        // Only one soul moves per shift-click: the stack of three drops to two, and the tier 2
        // soul lands in the next ring slot.
        assertEquals(2, player.getInventory().getItem(9).getCount());
        assertTrue(player.getInventory().getItem(10).isEmpty());
        assertEquals(1, rings().getStackInSlot(0).getCount());
        assertEquals(2, SoulItem.getTier(rings().getStackInSlot(1)));
        // Max health is 20 plus the zombie's 2.0 scaled by 1.0 for the tier 1 soul and 1.5 for the
        // tier 2 soul.
        assertEquals(20.0 + 2.0 * 1.0 + 2.0 * 1.5, maxHealth());

        // Another tier 1 soul after a tier 2 is refused, as is the block; each refusal plays the
        // villager "no" sound, giving two in total.
        shiftClick(screen, 9);
        shiftClick(screen, 11);
        assertEquals(2, player.getInventory().getItem(9).getCount());
        assertTrue(rings().getStackInSlot(2).isEmpty());
        assertEquals(2, sounds(SoundEvents.VILLAGER_NO));

        ItemStack first = rings().getStackInSlot(0);
        screen.mouseClicked(on(screen, screen.getMenu().slots.get(0), 0), false);
        shiftClick(screen, 0);
        // Neither a plain click nor a shift-click takes a slotted soul out: the same stack stays
        // in ring slot 0 and nothing ends up on the cursor.
        assertSame(first, rings().getStackInSlot(0));
        assertTrue(player.containerMenu.getCarried().isEmpty());

        // A fresh login event must rebuild the same bonus, leaving max health at 25.
        host.bus.post(new PlayerEvent.PlayerLoggedInEvent(player));
        assertEquals(25.0, maxHealth());
    }

    @Test
    void holdingTheLastSoulDestroysItAfterTheHoldTime() {
        SpiritRingScreen screen = openRingMenu();
        rings().setStackInSlot(0, TestHost.soul("minecraft:zombie", 1, 1));
        rings().setStackInSlot(1, TestHost.soul("minecraft:zombie", 1, 1));
        Slot first = screen.getMenu().slots.get(0);
        Slot last = screen.getMenu().slots.get(1);

        // Holding the first of two souls for two seconds removes nothing, because only the last
        // filled slot may be removed.
        screen.mouseClicked(on(screen, first, 0), false);
        now += 2_000L;
        host.tick();
        screen.mouseClicked(on(screen, last, 0), false);
        now += 1_000L;
        host.tick();
        // Releasing after one second resets the hold, so the next second does not complete it.
        screen.mouseReleased(on(screen, last, 0));
        now += 1_000L;
        host.tick();
        screen.mouseClicked(on(screen, last, 0), false);
        // Rendering with the mouse at 0,0, away from the slot, drops the hold, so two seconds
        // later the soul is still there.
        screen.extractRenderState(new GuiGraphicsExtractor(), 0, 0, 0.0F);
        now += 2_000L;
        host.tick();
        assertFalse(rings().getStackInSlot(1).isEmpty());

        screen.mouseClicked(on(screen, last, 0), false);
        now += 900L;
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        screen.extractRenderState(graphics, screen.leftPos + last.x + 1, screen.topPos + last.y + 1, 0.0F);
        // While the hold is in progress over the slot, an overlay with this colour is drawn.
        assertTrue(graphics.drawn.stream().anyMatch(line -> line.endsWith("41ff3030")), graphics.drawn.toString());
        host.tick();
        assertFalse(rings().getStackInSlot(1).isEmpty());
        now += 900L;
        host.tick();
        // The soul is gone after 1800 ms of unbroken hold but not after 900 ms; only the last slot
        // empties, health falls to 20 plus the remaining tier 1 bonus of 2, and one hurt sound
        // plays.
        assertTrue(rings().getStackInSlot(1).isEmpty());
        assertFalse(rings().getStackInSlot(0).isEmpty());
        assertEquals(22.0, maxHealth());
        assertEquals(1, sounds(SoundEvents.ALLAY_HURT));
    }

    @Test
    void removalIsCancelledBySpectatingAndByAChangedSlot() {
        // Built without a screen to call the server-side removal requests directly; the player
        // must have this as its open menu for ticks to act on it.
        SpiritRingMenu menu = new SpiritRingMenu(7, player.getInventory());
        player.containerMenu = menu;
        rings().setStackInSlot(0, TestHost.soul("minecraft:zombie", 1, 1));
        // Switching to spectator for a tick cancels the pending removal, so two seconds later the
        // soul remains.
        menu.updateSoulRemoval(0, true);
        player.setGameMode(GameType.SPECTATOR);
        host.tick();
        player.setGameMode(GameType.SURVIVAL);
        now += 2_000L;
        host.tick();
        assertFalse(rings().getStackInSlot(0).isEmpty());

        menu.updateSoulRemoval(0, true);
        // Replacing the stack in the slot while removal is pending cancels it.
        rings().setStackInSlot(0, TestHost.soul("minecraft:zombie", 1, 1));
        now += 2_000L;
        host.tick();
        assertFalse(rings().getStackInSlot(0).isEmpty());

        menu.updateSoulRemoval(0, true);
        // A request for slot 5 and a release for slot 3 do not disturb the pending removal of slot
        // 0, which completes after two seconds.
        menu.updateSoulRemoval(5, true);
        menu.updateSoulRemoval(3, false);
        now += 2_000L;
        host.tick();
        assertTrue(rings().getStackInSlot(0).isEmpty());
    }

    @Test
    void respawnKeepsRingsAndBonuses() {
        rings().setStackInSlot(0, TestHost.soul("minecraft:zombie", 3, 1));
        // After respawn the new player object has the same ring contents, and the tier 3 soul
        // still gives +4, for 24 max health.
        player = host.respawn(player);
        assertEquals("minecraft:zombie", SoulItem.getMob(rings().getStackInSlot(0)).toString());
        assertEquals(3, SoulItem.getTier(rings().getStackInSlot(0)));
        assertEquals(24.0, maxHealth());
    }

    @Test
    void ringInventoryFillsInOrderWithRisingTiers() {
        SpiritRingInventory inventory = new SpiritRingInventory();
        ItemStack tierTwo = TestHost.soul("minecraft:zombie", 2, 1);
        // Slots fill strictly in order: slot 1 is refused while slot 0 is empty, and a non-soul is
        // refused anywhere.
        assertFalse(inventory.isItemValid(1, tierTwo));
        assertFalse(inventory.isItemValid(0, new ItemStack(Items.SPAWNER)));
        assertTrue(inventory.isItemValid(0, tierTwo));
        inventory.setStackInSlot(0, tierTwo);
        assertFalse(inventory.isItemValid(0, tierTwo));
        // An occupied slot refuses any stack, and a soul of lower tier than the one before it is
        // refused, while an equal tier is accepted.
        assertFalse(inventory.isItemValid(1, TestHost.soul("minecraft:zombie", 1, 1)));
        assertEquals(1, inventory.getSlotLimit(0));
        for (int slot = 1; slot < 9; slot++) {
            assertTrue(inventory.isItemValid(slot, tierTwo));
            inventory.setStackInSlot(slot, tierTwo);
        }
        // With all nine slots full there is no free slot (-1), and only the last filled slot may
        // be removed.
        assertEquals(-1, inventory.getFirstEmptySlot());
        assertFalse(inventory.isItemValid(8, tierTwo));
        assertFalse(inventory.canRemoveSlot(7));
        assertTrue(inventory.canRemoveSlot(8));
        for (int slot = 8; slot >= 0; slot--) {
            // Destroying works back from the end, slot 8 to 0, and reports false once nothing is
            // left.
            assertTrue(inventory.destroyLastSoul());
            assertTrue(inventory.getStackInSlot(slot).isEmpty());
        }
        assertFalse(inventory.destroyLastSoul());
        assertFalse(inventory.canRemoveSlot(-1));
    }
}
