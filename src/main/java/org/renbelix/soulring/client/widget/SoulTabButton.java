/*
 * Adds a 20x18 button at offset (126, 62) from the inventory screen's origin that shows a soul
 * item icon and uses its translated label as a tooltip, while clicks go to the given onPress.
 */
package org.renbelix.soulring.client.widget;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

import org.renbelix.soulring.registry.ModItems;

public class SoulTabButton extends Button {
    private final InventoryScreen screen;
    private final ItemStack soulIcon = new ItemStack(ModItems.SOUL.get());

    public SoulTabButton(InventoryScreen screen, OnPress onPress) {
        super(
                screen.leftPos + 126,
                screen.topPos + 62,
                20, 18,
                Component.translatable("menu.s0uls.spirit_rings"),
                onPress, DEFAULT_NARRATION
        );
        this.screen = screen;
        this.setTooltip(Tooltip.create(this.getMessage()));
    }

    @Override
    protected void extractContents(GuiGraphicsExtractor gfx, int mouseX, int mouseY, float partialTick) {
        int gx = this.screen.leftPos;
        int gy = this.screen.topPos;
        // Position is re-read from the screen on every render, so the button stays aligned if
        // leftPos or topPos changes after it was built.
        this.setX(gx + 126);
        this.setY(gy + 62);
        // Counts as hovered only when the mouse is inside both the current scissor area and the
        // button bounds.
        this.isHovered = gfx.containsPointInScissor(mouseX, mouseY) && this.isMouseOver(mouseX, mouseY);
        // The 16x16 icon sits 2 pixels in and 1 down inside the 20x18 button.
        gfx.item(this.soulIcon, this.getX() + 2, this.getY() + 1);
    }
}
