/*
 * Resets client-side soul state at lifecycle edges. Logging out drops the server settings snapshot
 * and all ring data. Unloading a client level drops all ring data. A player leaving a client level
 * is given an empty ring list.
 */
package org.renbelix.soulring.client;

import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.event.entity.EntityLeaveLevelEvent;
import net.neoforged.neoforge.event.level.LevelEvent;

import org.renbelix.soulring.Soulring;

@EventBusSubscriber(modid = Soulring.MODID, value = Dist.CLIENT)
public final class ClientSoulEvents {
    private ClientSoulEvents() {}

    @SubscribeEvent
    public static void onLogout(ClientPlayerNetworkEvent.LoggingOut event) {
        ClientSoulSettings.clear();
        ClientSpiritRingData.clear();
    }

    @SubscribeEvent
    public static void onEntityLeave(EntityLeaveLevelEvent event) {
        if (event.getLevel().isClientSide() && event.getEntity() instanceof Player player) {
            // An empty list is stored rather than the entry being removed; the render layer
            // returns early on an empty list, so no rings are drawn for this player.
            ClientSpiritRingData.setRings(player.getId(), List.of());
        }
    }

    @SubscribeEvent
    public static void onLevelUnload(LevelEvent.Unload event) {
        if (event.getLevel().isClientSide()) {
            ClientSpiritRingData.clear();
        }
    }
}
