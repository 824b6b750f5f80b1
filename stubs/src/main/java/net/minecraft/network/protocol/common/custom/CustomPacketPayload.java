/** Stand-in for Minecraft's CustomPacketPayload. */
package net.minecraft.network.protocol.common.custom;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.common.ClientboundCustomPayloadPacket;
import net.minecraft.resources.Identifier;

public interface CustomPacketPayload {
    Type<? extends CustomPacketPayload> type();

    default Packet<?> toVanillaClientbound() { return new ClientboundCustomPayloadPacket(this); }

    record Type<T extends CustomPacketPayload>(Identifier id) {
    }
}
