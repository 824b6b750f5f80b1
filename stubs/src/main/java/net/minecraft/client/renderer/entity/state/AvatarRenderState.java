/** Stand-in for Minecraft's AvatarRenderState. */
package net.minecraft.client.renderer.entity.state;

public class AvatarRenderState {
    public int id;
    public float ageInTicks;
}
