/** Stand-in for Minecraft's ConfigurationTask. */
package net.minecraft.server.network;

import java.util.function.Consumer;
import net.minecraft.network.protocol.Packet;
import net.minecraft.resources.Identifier;

public interface ConfigurationTask {
    void start(Consumer<Packet<?>> sender);

    Type type();

    record Type(Identifier id) {
    }
}
