/** Stand-in for NeoForge's EntityRenderersEvent. */
package net.neoforged.neoforge.client.event;

import java.util.*;

import net.minecraft.client.renderer.entity.AvatarRenderer;
import net.minecraft.world.entity.player.PlayerModelType;
import net.neoforged.bus.api.Event;

public abstract class EntityRenderersEvent extends Event {
    public static class AddLayers extends EntityRenderersEvent {
        private final Map<PlayerModelType, AvatarRenderer> playerRenderers;

        public AddLayers(Map<PlayerModelType, AvatarRenderer> playerRenderers) {
            this.playerRenderers = playerRenderers;
        }

        public Set<PlayerModelType> getSkins() { return playerRenderers.keySet(); }

        public AvatarRenderer getPlayerRenderer(PlayerModelType skin) { return playerRenderers.get(skin); }
    }
}
