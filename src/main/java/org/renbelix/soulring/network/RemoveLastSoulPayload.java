/*
 * Client-to-server report that a soul-removal hold on a ring slot started or ended. It is tagged
 * with the menu's container id so the server can ignore it when another menu is open.
 */
package org.renbelix.soulring.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record RemoveLastSoulPayload(int containerId, int slot, boolean holding) implements CustomPacketPayload {
    public static final Type<RemoveLastSoulPayload> TYPE =
            new Type<>(Identifier.fromNamespaceAndPath("s0uls", "remove_last_soul"));
    /**
     * Encoded in field order as two variable-length ints and a boolean.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, RemoveLastSoulPayload> STREAM_CODEC =
            StreamCodec.composite(
                    ByteBufCodecs.VAR_INT, RemoveLastSoulPayload::containerId,
                    ByteBufCodecs.VAR_INT, RemoveLastSoulPayload::slot,
                    ByteBufCodecs.BOOL, RemoveLastSoulPayload::holding,
                    RemoveLastSoulPayload::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
