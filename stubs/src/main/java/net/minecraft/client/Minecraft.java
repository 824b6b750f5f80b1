/** Stand-in for Minecraft's client: the local player, the open screen and the font. */
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.common.NeoForge;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public final Font font = new Font();
    public ServerPlayer player;
    public Screen screen;

    public static Minecraft getInstance() { return INSTANCE; }

    public ServerGamePacketListenerImpl getConnection() { return player == null ? null : player.connection; }

    public void setScreen(Screen next) {
        if (screen != null) {
            screen.removed();
        }
        screen = next;
        if (next != null) {
            // Every screen gets a fixed 427 by 240 size here, where Minecraft uses the window's
            // scaled size.
            next.init(this, 427, 240);
            NeoForge.EVENT_BUS.post(new ScreenEvent.Init.Post(next));
        }
    }
}
