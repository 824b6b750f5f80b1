/** Stand-in for NeoForge's PayloadRegistrar: each payload type's codec, direction and handler. */
package net.neoforged.neoforge.network.registration;

import java.util.*;
import java.util.function.BiConsumer;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public class PayloadRegistrar {
    private static final Map<Identifier, Entry<?>> ENTRIES = new HashMap<>();

    private record Entry<T>(StreamCodec<? super RegistryFriendlyByteBuf, T> codec, boolean toClient,
                            BiConsumer<T, IPayloadContext> handler) {
        void deliver(Object payload, IPayloadContext context) {
            RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
            @SuppressWarnings("unchecked") T typed = (T) payload;
            codec.encode(buf, typed);
            T decoded = codec.decode(buf);
            if (context != null) {
                handler.accept(decoded, context);
            }
        }
    }

    public <T extends CustomPacketPayload> void commonToClient(CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, BiConsumer<T, IPayloadContext> handler) {
        // One static map serves every registrar and phase, and an id registered again replaces the
        // earlier entry, whereas NeoForge rejects duplicate payload registrations.
        ENTRIES.put(type.id(), new Entry<>(codec, true, handler));
    }

    public <T extends CustomPacketPayload> void playToClient(CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, BiConsumer<T, IPayloadContext> handler) {
        commonToClient(type, codec, handler);
    }

    public <T extends CustomPacketPayload> void playToServer(CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, BiConsumer<T, IPayloadContext> handler) {
        ENTRIES.put(type.id(), new Entry<>(codec, false, handler));
    }

    public <T extends CustomPacketPayload> void configurationToServer(CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, BiConsumer<T, IPayloadContext> handler) {
        playToServer(type, codec, handler);
    }

    public static Map<Identifier, ?> registered() { return ENTRIES; }

    // Encodes the payload with its codec, decodes it and, given a context, calls the receiving side's handler.
    public static void deliver(CustomPacketPayload payload, boolean toClient, IPayloadContext context) {
        Entry<?> entry = ENTRIES.get(payload.type().id());
        if (entry == null || entry.toClient() != toClient) {
            throw new IllegalStateException("No " + (toClient ? "clientbound" : "serverbound") + " payload " + payload.type().id());
        }
        entry.deliver(payload, context);
    }
}
