/*
 * Empty client-to-server request to open the spirit ring menu. The shared INSTANCE stands for
 * every such packet.
 */
package org.renbelix.soulring.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record OpenSpiritRingMenuPayload() implements CustomPacketPayload {
    public static final OpenSpiritRingMenuPayload INSTANCE = new OpenSpiritRingMenuPayload();
    public static final Type<OpenSpiritRingMenuPayload> TYPE =
            new Type<>(Identifier.fromNamespaceAndPath("s0uls", "open_spirit_ring_menu"));
    /**
     * The unit codec writes no bytes and decodes to INSTANCE, so the packet's type alone carries
     * the request.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, OpenSpiritRingMenuPayload> STREAM_CODEC =
            StreamCodec.unit(INSTANCE);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
