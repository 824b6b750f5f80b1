/*
 * Client handlers for two server payloads. One stores the server's soul settings and may
 * acknowledge them. The other turns tier ordinals into SpiritRingTier values and stores them for a
 * player id in ClientSpiritRingData.
 */
package org.renbelix.soulring.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.ConnectionProtocol;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.renbelix.soulring.network.SoulSettingsAckPayload;
import org.renbelix.soulring.network.SoulSettingsPayload;
import org.renbelix.soulring.network.SyncSpiritRingsPayload;
import org.renbelix.soulring.ring.SpiritRingTier;

public final class ClientPayloadHandler {
    private ClientPayloadHandler() {}

    public static void handleSoulSettings(SoulSettingsPayload payload, IPayloadContext context) {
        ClientSoulSettings.apply(payload);
        // An acknowledgement is sent only during the configuration phase; settings that arrive
        // during play are applied with no reply.
        if (context.protocol() == ConnectionProtocol.CONFIGURATION) {
            context.reply(SoulSettingsAckPayload.INSTANCE);
        }
    }

    public static void handleSpiritRings(SyncSpiritRingsPayload payload, IPayloadContext context) {
        List<SpiritRingTier> result = new ArrayList<>();
        SpiritRingTier[] values = SpiritRingTier.values();
        for (int ordinal : payload.rings()) {
            // Out-of-range ordinals are skipped instead of throwing, so with three tiers the list
            // [0, 5, 2] becomes tiers 0 and 2.
            if (ordinal >= 0 && ordinal < values.length) {
                result.add(values[ordinal]);
            }
        }
        ClientSpiritRingData.setRings(payload.playerId(), result);
    }
}
