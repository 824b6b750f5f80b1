/** Stand-in for a player's connection: keeps what was sent to the player and hands payloads to their handlers. */
package net.minecraft.server.network;

import java.util.*;

import net.minecraft.client.Minecraft;
import net.minecraft.network.ConnectionProtocol;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.common.ClientboundCustomPayloadPacket;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class ServerGamePacketListenerImpl {
    public final ServerPlayer player;
    public ConnectionProtocol protocol = ConnectionProtocol.CONFIGURATION;
    public final List<Packet<?>> sent = new ArrayList<>();
    public final Set<ConfigurationTask.Type> pendingTasks = new HashSet<>();

    public ServerGamePacketListenerImpl(ServerPlayer player) { this.player = player; }

    /**
     * Packets are kept in sent and custom payloads handed to their handlers in this process, where
     * Minecraft's listener writes them to the player's network connection.
     */
    public void send(Packet<?> packet) {
        sent.add(packet);
        // Every payload makes the codec round trip; the one client handles what its own player gets, and
        // acks every connection's configuration.
        if (packet instanceof ClientboundCustomPayloadPacket(CustomPacketPayload payload)) {
            boolean handled = player == Minecraft.getInstance().player || protocol == ConnectionProtocol.CONFIGURATION;
            PayloadRegistrar.deliver(payload, true, handled ? new Context(true) : null);
        }
    }

    public void handle(CustomPacketPayload payload) { PayloadRegistrar.deliver(payload, false, new Context(false)); }

    private final class Context implements IPayloadContext {
        private final boolean clientSide;

        Context(boolean clientSide) { this.clientSide = clientSide; }

        public ServerPlayer player() { return player; }

        public ConnectionProtocol protocol() { return protocol; }

        public void reply(CustomPacketPayload payload) {
            if (clientSide) {
                handle(payload);
            } else { send(payload.toVanillaClientbound()); }
        }

        public void finishCurrentTask(ConfigurationTask.Type type) { pendingTasks.remove(type); }
    }
}
