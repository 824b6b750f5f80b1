/** Stand-in for Minecraft's Button, the only widget kind here. */
package net.minecraft.client.gui.components;

import java.util.function.UnaryOperator;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public class Button {
    protected static final UnaryOperator<Component> DEFAULT_NARRATION = message -> message;
    private int x;
    private int y;
    private final int width;
    private final int height;
    private final Component message;
    private final OnPress onPress;
    protected boolean isHovered;
    private Tooltip tooltip;

    /**
     * The narration argument is ignored here, while Minecraft keeps it to build the narrated
     * message.
     */
    protected Button(int x, int y, int width, int height, Component message, OnPress onPress,
                     UnaryOperator<Component> narration) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
        this.onPress = onPress;
    }

    public int getX() { return x; }

    public int getY() { return y; }

    public void setX(int x) { this.x = x; }

    public void setY(int y) { this.y = y; }

    public Component getMessage() { return message; }

    public void setTooltip(Tooltip tooltip) { this.tooltip = tooltip; }

    public boolean isMouseOver(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    public void onPress() { onPress.onPress(this); }

    /**
     * Presses on a left click in bounds with no active or visible check and no sound, unlike
     * Minecraft.
     */
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClicked) {
        if (event.button() == 0 && isMouseOver(event.x(), event.y())) {
            onPress();
            return true;
        }
        return false;
    }

    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        extractContents(graphics, mouseX, mouseY, partialTick);
    }

    protected void extractContents(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
    }

    public interface OnPress {
        void onPress(Button button);
    }
}
