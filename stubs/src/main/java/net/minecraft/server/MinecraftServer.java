/** Stand-in for Minecraft's MinecraftServer: runs tasks at once, on the calling thread. */
package net.minecraft.server;

import net.minecraft.server.players.PlayerList;

public class MinecraftServer {
    private final PlayerList playerList = new PlayerList();

    public void execute(Runnable task) { task.run(); }

    public PlayerList getPlayerList() { return playerList; }
}
