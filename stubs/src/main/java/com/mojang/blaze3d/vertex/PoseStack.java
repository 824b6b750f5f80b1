/** Stand-in for Blaze3D's PoseStack. */
package com.mojang.blaze3d.vertex;

public class PoseStack {
    private final Pose pose = new Pose();

    /**
     * One empty Pose with no matrices; Blaze3D's stack also pushes and pops.
     */
    public Pose last() { return pose; }

    public static final class Pose {
    }
}
