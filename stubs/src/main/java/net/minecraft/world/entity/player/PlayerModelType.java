/** Stand-in for Minecraft's PlayerModelType: the player skin models. */
package net.minecraft.world.entity.player;

public enum PlayerModelType {
    WIDE,
    SLIM
}
