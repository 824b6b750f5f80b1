/** Stand-in for Minecraft's player renderer: submits each of its layers. */
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.*;

import net.minecraft.client.model.player.PlayerModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;

public class AvatarRenderer implements RenderLayerParent<AvatarRenderState, PlayerModel> {
    private final List<RenderLayer<AvatarRenderState, PlayerModel>> layers = new ArrayList<>();

    public boolean addLayer(RenderLayer<AvatarRenderState, PlayerModel> layer) { return layers.add(layer); }

    public void submit(AvatarRenderState state, SubmitNodeCollector collector) {
        // Layers get a new pose stack, fixed light and zero rotations, not the entity's.
        layers.forEach(layer -> layer.submit(new PoseStack(), collector, 15728880, state, 0.0F, 0.0F));
    }
}
