/** Stand-in for Minecraft's Level: the server's or the client's. */
package net.minecraft.world.level;

import net.minecraft.core.RegistryAccess;

public class Level {
    private final boolean clientSide;

    public Level(boolean clientSide) { this.clientSide = clientSide; }

    public boolean isClientSide() { return clientSide; }

    public RegistryAccess registryAccess() { return new RegistryAccess(); }
}
