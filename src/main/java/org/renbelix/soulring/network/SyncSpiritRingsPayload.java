/*
 * Server-to-client list of the zero-based soul tiers in a player's ring, keyed by that player's
 * entity id. ModNetworking builds it from the ring inventory.
 */
package org.renbelix.soulring.network;

import io.netty.buffer.ByteBuf;

import java.util.List;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record SyncSpiritRingsPayload(int playerId, List<Integer> rings) implements CustomPacketPayload {
    public static final Type<SyncSpiritRingsPayload> TYPE =
            new Type<>(Identifier.fromNamespaceAndPath("s0uls", "sync_spirit_rings"));
    /**
     * The id and each list element are variable-length ints, and the list length has no cap.
     */
    public static final StreamCodec<ByteBuf, SyncSpiritRingsPayload> STREAM_CODEC =
            StreamCodec.composite(
                    ByteBufCodecs.VAR_INT, SyncSpiritRingsPayload::playerId,
                    ByteBufCodecs.VAR_INT.apply(ByteBufCodecs.list()), SyncSpiritRingsPayload::rings,
                    SyncSpiritRingsPayload::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
