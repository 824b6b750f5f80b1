/** Stand-in for Blaze3D's VertexConsumer: records each vertex's ARGB colour. */
package com.mojang.blaze3d.vertex;

import java.util.*;

public class VertexConsumer {
    public final List<Integer> colors = new ArrayList<>();

    /**
     * Only a colour slot is kept; Blaze3D's buffers also store the position.
     */
    public VertexConsumer addVertex(PoseStack.Pose pose, float x, float y, float z) {
        colors.add(0);
        return this;
    }

    public VertexConsumer setColor(int red, int green, int blue, int alpha) {
        colors.set(colors.size() - 1, alpha << 24 | red << 16 | green << 8 | blue);
        return this;
    }

    public VertexConsumer setUv(float u, float v) { return this; }

    public VertexConsumer setOverlay(int overlay) { return this; }

    public VertexConsumer setLight(int light) { return this; }

    public VertexConsumer setNormal(PoseStack.Pose pose, float x, float y, float z) { return this; }
}
