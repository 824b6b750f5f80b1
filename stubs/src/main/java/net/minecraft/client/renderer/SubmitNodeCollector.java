/** Stand-in for Minecraft's SubmitNodeCollector: runs custom geometry into one recording VertexConsumer. */
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.*;
import java.util.*;
import java.util.function.BiConsumer;

public class SubmitNodeCollector {
    public final VertexConsumer vertices = new VertexConsumer();
    public final List<RenderType> submitted = new ArrayList<>();

    public void submitCustomGeometry(PoseStack poseStack, RenderType renderType,
                                     BiConsumer<PoseStack.Pose, VertexConsumer> renderer) {
        submitted.add(renderType);
        // Runs the renderer at once; Minecraft defers submitted geometry.
        renderer.accept(poseStack.last(), vertices);
    }
}
