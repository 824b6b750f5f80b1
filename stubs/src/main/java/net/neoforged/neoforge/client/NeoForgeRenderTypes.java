/** Stand-in for NeoForge's NeoForgeRenderTypes; a texture missing from the class path throws. */
package net.neoforged.neoforge.client;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Util;

public final class NeoForgeRenderTypes {
    private NeoForgeRenderTypes() {
    }

    public static RenderType getUnlitTranslucent(Identifier texture) {
        Util.asset(texture);
        return new RenderType(texture);
    }
}
