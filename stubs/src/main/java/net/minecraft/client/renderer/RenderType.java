/** Stand-in for Minecraft's RenderType: the texture drawn with. */
package net.minecraft.client.renderer;

import net.minecraft.resources.Identifier;

public record RenderType(Identifier texture) {
}
