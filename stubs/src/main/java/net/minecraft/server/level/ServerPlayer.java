/** Stand-in for Minecraft's ServerPlayer. */
package net.minecraft.server.level;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.Holder;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.sounds.*;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.*;

public class ServerPlayer extends Player {
    private static int containerCounter;
    public final ServerGamePacketListenerImpl connection = new ServerGamePacketListenerImpl(this);
    private final String name;

    public ServerPlayer(Level level, String name) {
        super(level);
        this.name = name;
    }

    public String getName() { return name; }

    public void setGameMode(GameType gameMode) { this.gameMode = gameMode; }

    @Override
    public void playSound(SoundEvent sound, float volume, float pitch) {
        connection.send(new ClientboundSoundPacket(Holder.direct(sound), SoundSource.PLAYERS, getX(), getY(), getZ(),
                volume, pitch, getRandom().nextLong()));
    }

    public void openMenu(SimpleMenuProvider provider) {
        // Ids here come from one static counter that never wraps, unlike Minecraft's per-player 1
        // to 100 cycle; the screen opens directly, with no packet.
        containerMenu = provider.constructor().createMenu(++containerCounter, getInventory(), this);
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.player == this) {
            minecraft.setScreen(MenuScreens.create(containerMenu.getType(), containerMenu.containerId, getInventory(), provider.title()));
        }
    }
}
