/*
 * Keeps each server player's spirit ring inventory in step with attributes and clients. On login
 * and respawn, a change listener is attached to the inventory. Each change then recomputes the
 * attribute bonuses and sends the inventory to the client. Observers receive a player's inventory
 * when they start tracking that player, and the player receives their own after a dimension
 * change. Each tick, an open ring menu is asked to process soul removal.
 */
package org.renbelix.soulring.event;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

import org.renbelix.soulring.inventory.SpiritRingInventory;
import org.renbelix.soulring.menu.SpiritRingMenu;
import org.renbelix.soulring.network.ModNetworking;
import org.renbelix.soulring.registry.ModAttachments;
import org.renbelix.soulring.soul.SoulAttributeManager;

@EventBusSubscriber(modid = "s0uls")
public final class PlayerSoulEvents {
    private PlayerSoulEvents() {
    }

    @SubscribeEvent
    public static void onStartTracking(PlayerEvent.StartTracking event) {
        // The event entity is the player who begins to see the target. Only player-to-player
        // tracking sends the target's ring data to that observer.
        if (event.getEntity() instanceof ServerPlayer observer && event.getTarget() instanceof ServerPlayer target) {
            ModNetworking.syncRingInventoryTo(target, observer);
        }
    }

    @SubscribeEvent
    public static void onDimensionChanged(PlayerEvent.PlayerChangedDimensionEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // Sends the player their own inventory again after a dimension change.
            ModNetworking.syncRingInventoryTo(player, player);
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // Soul removal ticks only while the player has the ring menu open.
            if (player.containerMenu instanceof SpiritRingMenu menu) {
                menu.tickSoulRemoval(player);
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            setupPlayer(player);
        }
    }

    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            setupPlayer(player);
        }
    }

    /**
     * Runs on both login and respawn, so the listener is set again each time on the current player
     * object. refresh and sync run once right away, so the state is correct before any change
     * happens.
     */
    private static void setupPlayer(ServerPlayer player) {
        SpiritRingInventory inventory = player.getData(ModAttachments.RING_INVENTORY);
        inventory.setChangeListener(() -> {
            SoulAttributeManager.refresh(player);
            ModNetworking.syncRingInventory(player);
        });
        SoulAttributeManager.refresh(player);
        ModNetworking.syncRingInventory(player);
    }
}
