/** Stand-in for Minecraft's GuiGraphicsExtractor: records what is drawn, one line a call. */
package net.minecraft.client.gui;

import java.util.*;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Util;
import net.minecraft.world.item.ItemStack;
import org.joml.Matrix3x2fStack;

public class GuiGraphicsExtractor {
    public final List<String> drawn = new ArrayList<>();
    private final Matrix3x2fStack pose = new Matrix3x2fStack(16);

    public Matrix3x2fStack pose() { return pose; }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        drawn.add(String.format("fill %d %d %d %d %08x", x1, y1, x2, y2, color));
    }

    public void blit(String pipeline, Identifier texture, int x, int y, float u, float v, int width, int height,
                     int textureWidth, int textureHeight) {
        Util.asset(texture);
        drawn.add("blit " + texture + " " + x + " " + y + " " + width + " " + height);
    }

    public void text(Font font, String text, int x, int y, int color, boolean shadow) { drawn.add("text " + text); }

    public void text(Font font, Component text, int x, int y, int color, boolean shadow) {
        text(font, text.getString(), x, y, color, shadow);
    }

    public void textWithWordWrap(Font font, Component text, int x, int y, int width, int color) {
        // Draws one unwrapped line and ignores the width, unlike Minecraft, which splits the text
        // across lines.
        text(font, text.getString(), x, y, color, false);
    }

    public void item(ItemStack stack, int x, int y) {
        if (!stack.isEmpty()) {
            Identifier id = BuiltInRegistries.ITEM.getKey(stack.getItem());
            if (!id.getNamespace().equals("minecraft")) {
                Util.asset(id.withPath("items/" + id.getPath() + ".json"));
            }
            drawn.add("item " + id + " " + x + " " + y);
        }
    }

    /**
     * Always true here, ignoring any scissor area, which Minecraft tests the point against.
     */
    public boolean containsPointInScissor(int x, int y) { return true; }
}
