/** Stand-in for Minecraft's AbstractContainerScreen: centres the image, draws slots, clicks the server's menu. */
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.*;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    protected final T menu;
    public int leftPos;
    public int topPos;
    protected final int imageWidth;
    protected final int imageHeight;

    protected AbstractContainerScreen(T menu, Inventory inventory, Component title, int imageWidth, int imageHeight) {
        super(title);
        this.menu = menu;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }

    public T getMenu() { return menu; }

    @Override
    protected void init() {
        leftPos = (width - imageWidth) / 2;
        topPos = (height - imageHeight) / 2;
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        extractBackground(graphics, mouseX, mouseY, partialTick);
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
        graphics.pose().pushMatrix();
        graphics.pose().translate(leftPos, topPos);
        menu.slots.forEach(slot -> extractSlot(graphics, slot, mouseX, mouseY));
        extractLabels(graphics, mouseX - leftPos, mouseY - topPos);
        graphics.pose().popMatrix();
    }

    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
    }

    protected void extractLabels(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
    }

    protected void extractSlot(GuiGraphicsExtractor graphics, Slot slot, int mouseX, int mouseY) {
        graphics.item(slot.getItem(), slot.x, slot.y);
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClicked) {
        if (super.mouseClicked(event, doubleClicked)) {
            return true;
        }
        for (Slot slot : menu.slots) {
            double x = event.x() - leftPos - slot.x;
            double y = event.y() - topPos - slot.y;
            // Only the 16 by 16 square counts as a hit; Minecraft also accepts one pixel around
            // it.
            if (x >= 0 && y >= 0 && x < 16 && y < 16) {
                // Clicks the player's open menu directly, where Minecraft sends the click to the
                // server through the game mode.
                minecraft.player.containerMenu.clicked(slot.index, event.button(),
                        event.hasShiftDown() ? ClickType.QUICK_MOVE : ClickType.PICKUP, minecraft.player);
                return true;
            }
        }
        return false;
    }
}
