/** Stand-in for NeoForge's IPayloadContext. */
package net.neoforged.neoforge.network.handling;

import net.minecraft.network.ConnectionProtocol;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.network.ConfigurationTask;
import net.minecraft.world.entity.player.Player;

/**
 * Declares only a few of NeoForge's members; enqueueWork, for one, is absent.
 */
public interface IPayloadContext {
    Player player();

    ConnectionProtocol protocol();

    void reply(CustomPacketPayload payload);

    void finishCurrentTask(ConfigurationTask.Type type);
}
