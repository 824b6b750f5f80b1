/*
 * Draws flat horizontal rings around a player, one per spirit ring tier stored for that entity id
 * in ClientSpiritRingData. submit derives each ring's radius, its height with a small bob, and a
 * pulsing alpha from the entity's age. It then queues two rings per tier: a wide faint band and a
 * thin bright line just above it. renderRing builds each ring as a circle of textured quads at
 * full brightness, colored from the tier.
 */
package org.renbelix.soulring.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.player.PlayerModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.Identifier;
import net.neoforged.neoforge.client.NeoForgeRenderTypes;

import org.renbelix.soulring.Soulring;
import org.renbelix.soulring.client.ClientSpiritRingData;
import org.renbelix.soulring.ring.SpiritRingTier;

public class SpiritRingRenderLayer extends RenderLayer<AvatarRenderState, PlayerModel> {

    /**
     * Quads per ring; the circle gets smoother as this grows, at four vertices per segment.
     */
    private static final int SEGMENTS = 96;
    private static final Identifier RING_TEXTURE = Identifier.fromNamespaceAndPath(Soulring.MODID, "textures/effect/ring.png");

    public SpiritRingRenderLayer(RenderLayerParent<AvatarRenderState, PlayerModel> renderer) {
        super(renderer);
    }

    @Override
    public void submit(PoseStack poseStack, SubmitNodeCollector collector, int packedLight,
                       AvatarRenderState state, float yRot, float xRot) {
        var rings = ClientSpiritRingData.getRings(state.id);
        if (rings.isEmpty()) {
            return;
        }

        float time = state.ageInTicks;

        for (int i = 0; i < rings.size(); i++) {
            SpiritRingTier tier = rings.get(i);

            // Each later ring adds 0.1 to the radius and -0.05 to the height: ring 0 is radius 0.5
            // at 1.35, ring 2 is radius 0.7 at 1.25. The bob adds up to ±0.035, phase-shifted per
            // ring so the rings do not move in step.
            float baseRadius = 0.5f + i * 0.1f;
            float bob = (float) Math.sin(time * 0.08f + i * 0.9f) * 0.035f;
            float height = 1.35f - i * 0.05f + bob;

            // The sine is mapped from [-1, 1] to [0, 1], so fillAlpha swings between 35 and 70.
            float pulse = ((float) Math.sin(time * 0.12f + i * 0.8f) + 1.0f) * 0.5f;
            int fillAlpha = 35 + (int) (pulse * 35.0f);

            submitRing(poseStack, collector, baseRadius, height, tier.getColor(), 0.24f, fillAlpha);
            // The thin line uses a fixed alpha of 240 and is raised by 0.001 so it does not share
            // a plane with the fill band, which would make the two z-fight.
            submitRing(poseStack, collector, baseRadius, height + 0.001f, tier.getColor(), 0.08f, 240);
        }
    }

    private static void submitRing(PoseStack poseStack, SubmitNodeCollector collector,
                                   float radius, float height, int color, float thickness, int alpha) {
        collector.submitCustomGeometry(
                poseStack,
                NeoForgeRenderTypes.getUnlitTranslucent(RING_TEXTURE),
                (pose, vertexConsumer) -> renderRing(pose, vertexConsumer, radius, height, color, thickness, alpha)
        );
    }

    private static void renderRing(PoseStack.Pose pose, VertexConsumer consumer,
                                   float radius, float height, int color, float thickness, int alpha) {
        // Color is read as 0xRRGGBB; any bits above the low 24 are ignored.
        int red = (color >> 16) & 0xFF;
        int green = (color >> 8) & 0xFF;
        int blue = color & 0xFF;

        // Thickness is split evenly around the radius: radius 0.5 with thickness 0.24 gives a band
        // from 0.38 to 0.62.
        float innerRadius = radius - thickness / 2.0f;
        float outerRadius = radius + thickness / 2.0f;

        for (int i = 0; i < SEGMENTS; i++) {
            double angle1 = 2.0D * Math.PI * i / SEGMENTS;
            double angle2 = 2.0D * Math.PI * (i + 1) / SEGMENTS;

            float x1a = (float) Math.cos(angle1) * innerRadius;
            float z1a = (float) Math.sin(angle1) * innerRadius;
            float x1b = (float) Math.cos(angle1) * outerRadius;
            float z1b = (float) Math.sin(angle1) * outerRadius;
            float x2a = (float) Math.cos(angle2) * innerRadius;
            float z2a = (float) Math.sin(angle2) * innerRadius;
            float x2b = (float) Math.cos(angle2) * outerRadius;
            float z2b = (float) Math.sin(angle2) * outerRadius;

            // u goes from 0 to 1 once around the ring, and v is 0 on the inner edge and 1 on the
            // outer edge, so the texture wraps along the band.
            float u1 = i / (float) SEGMENTS;
            float u2 = (i + 1) / (float) SEGMENTS;

            // Vertices go inner, outer, next outer, next inner, giving one quad per segment with
            // the same winding throughout.
            addVertex(consumer, pose, x1a, height, z1a, red, green, blue, alpha, u1, 0.0f);
            addVertex(consumer, pose, x1b, height, z1b, red, green, blue, alpha, u1, 1.0f);
            addVertex(consumer, pose, x2b, height, z2b, red, green, blue, alpha, u2, 1.0f);
            addVertex(consumer, pose, x2a, height, z2a, red, green, blue, alpha, u2, 0.0f);
        }
    }

    private static void addVertex(VertexConsumer consumer, PoseStack.Pose pose,
                                  float x, float y, float z, int red, int green, int blue, int alpha,
                                  float u, float v) {
        consumer.addVertex(pose, x, y, z)
                .setColor(red, green, blue, alpha)
                .setUv(u, v)
                .setOverlay(OverlayTexture.NO_OVERLAY)
                // full brightness
                .setLight(15728880)
                .setNormal(pose, 0.0f, 1.0f, 0.0f);
    }
}
