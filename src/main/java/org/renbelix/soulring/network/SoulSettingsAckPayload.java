/*
 * Empty client reply during configuration saying it received the soul settings. Its arrival ends
 * SyncSoulSettingsTask.
 */
package org.renbelix.soulring.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record SoulSettingsAckPayload() implements CustomPacketPayload {
    public static final SoulSettingsAckPayload INSTANCE = new SoulSettingsAckPayload();
    public static final Type<SoulSettingsAckPayload> TYPE =
            new Type<>(Identifier.fromNamespaceAndPath("s0uls", "soul_settings_ack"));
    /**
     * Unit codec: nothing is written, and decoding yields the shared INSTANCE.
     */
    public static final StreamCodec<FriendlyByteBuf, SoulSettingsAckPayload> STREAM_CODEC =
            StreamCodec.unit(INSTANCE);

    @Override
    public Type<SoulSettingsAckPayload> type() {
        return TYPE;
    }
}
