/** Stand-in for Minecraft's PlayerModel. */
package net.minecraft.client.model.player;

public class PlayerModel {
}
