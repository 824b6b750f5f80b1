/** Stand-in for NeoForge's PacketDistributor. */
package net.neoforged.neoforge.network;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public final class PacketDistributor {
    private PacketDistributor() {
    }

    /**
     * Takes one payload; NeoForge's sendToPlayer also accepts further payloads as varargs.
     */
    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        player.connection.send(payload.toVanillaClientbound());
    }

    public static void sendToPlayersTrackingEntityAndSelf(Entity entity, CustomPacketPayload payload) {
        if (entity instanceof ServerPlayer player) {
            sendToPlayer(player, payload);
        }
        entity.seenBy.forEach(observer -> sendToPlayer(observer, payload));
    }
}
