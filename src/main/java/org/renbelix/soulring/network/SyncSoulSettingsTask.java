/*
 * Configuration task that sends the current soul settings as soon as it starts. It stays pending
 * until ModNetworking finishes it on the client's acknowledgement.
 */
package org.renbelix.soulring.network;

import java.util.function.Consumer;

import net.minecraft.network.protocol.Packet;
import net.minecraft.resources.Identifier;
import net.minecraft.server.network.ConfigurationTask;

final class SyncSoulSettingsTask implements ConfigurationTask {
    static final Type TYPE =
            new Type(Identifier.fromNamespaceAndPath("s0uls", "sync_soul_settings"));

    @Override
    public void start(Consumer<Packet<?>> sender) {
        // Wrapped as a vanilla clientbound packet because the sender accepts raw packets.
        sender.accept(SoulSettingsPayload.fromServerConfig().toVanillaClientbound());
    }

    @Override
    public Type type() {
        return TYPE;
    }
}
