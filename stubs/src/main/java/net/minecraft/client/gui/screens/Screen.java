/** Stand-in for Minecraft's Screen: its widgets, mouse events and drawing. */
package net.minecraft.client.gui.screens;

import java.util.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component title;
    protected Minecraft minecraft;
    public int width;
    public int height;
    private final List<Button> children = new ArrayList<>();

    protected Screen(Component title) { this.title = title; }

    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.width = width;
        this.height = height;
        children.clear();
        init();
    }

    protected void init() {
    }

    public <T extends Button> T addRenderableWidget(T widget) {
        children.add(widget);
        return widget;
    }

    public List<Button> children() { return children; }

    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClicked) {
        for (Button child : children) {
            if (child.mouseClicked(event, doubleClicked)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Always false here; Minecraft's screens pass the release on to the child being dragged.
     */
    public boolean mouseReleased(MouseButtonEvent event) { return false; }

    public void removed() {
    }

    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        children.forEach(child -> child.extractRenderState(graphics, mouseX, mouseY, partialTick));
    }
}
