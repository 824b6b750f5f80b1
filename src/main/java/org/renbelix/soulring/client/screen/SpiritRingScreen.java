/*
 * Draws the spirit ring container screen and lets the player press and hold the left button on the
 * last filled ring slot to destroy its soul. A press on that slot sends a start payload to the
 * server. Releasing the button, closing the screen, moving off the slot, or a change in which slot
 * is last filled all go through cancelSoulHold, which sends a stop payload. While the hold lasts,
 * each frame shakes the slot and deepens a red overlay in step with elapsed time over
 * SpiritRingMenu.SOUL_REMOVAL_HOLD_MS. The three hold fields are always set or reset together.
 */
package org.renbelix.soulring.client.screen;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Util;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;

import org.renbelix.soulring.menu.SpiritRingMenu;
import org.renbelix.soulring.network.RemoveLastSoulPayload;
import org.lwjgl.glfw.GLFW;

public class SpiritRingScreen extends AbstractContainerScreen<SpiritRingMenu> {

    /**
     * Hold state: holdingSoul is true from a press on the last filled slot until cancelSoulHold,
     * heldSlotIndex is -1 whenever no hold is active, and holdStartTime is the millisecond clock
     * at the press.
     */
    private boolean holdingSoul     = false;
    private long    holdStartTime   = 0L;
    private int     heldSlotIndex   = -1;

    private static final Identifier TEXTURE =
            Identifier.fromNamespaceAndPath("s0uls", "textures/gui/s0uls_menu_orbital.png");

    public SpiritRingScreen(SpiritRingMenu menu, Inventory playerInv, Component title) {
        super(menu, playerInv, title, SpiritRingMenu.IMAGE_WIDTH, SpiritRingMenu.IMAGE_HEIGHT);
    }

    // Only the last filled ring slot (0..8) can be held to destroy its soul.
    private int getLastSoulSlotIndex() {
        // Scans downward so the highest filled index wins; with slots 0 to 3 filled it returns 3,
        // and with all nine empty it returns -1.
        for (int i = 8; i >= 0; i--)
            if (this.menu.slots.get(i).hasItem()) return i;
        return -1;
    }

    /**
     * Hit box is the 16x16 slot area in screen coordinates, with the right and bottom edges
     * excluded; leftPos 100 and slot.x 8 cover x 108 through 123.
     */
    private boolean isMouseOverSlot(Slot slot, double mouseX, double mouseY) {
        int sx = this.leftPos + slot.x;
        int sy = this.topPos  + slot.y;
        return mouseX >= sx && mouseX < sx + 16
                && mouseY >= sy && mouseY < sy + 16;
    }

    // Tells the server the hold has stopped and resets the local hold state.
    private void cancelSoulHold() {
        // The stop payload goes out only if a hold was active and a connection exists, so calling
        // this with no hold just resets the fields.
        if (this.holdingSoul && this.minecraft != null && this.minecraft.getConnection() != null)
            ClientPacketDistributor.sendToServer(new RemoveLastSoulPayload(this.menu.containerId,
                    this.heldSlotIndex, false));
        this.holdingSoul = false;
        this.heldSlotIndex = -1;
        this.holdStartTime = 0L;
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClicked) {
        // A left press on the last filled slot starts the hold and returns true, so the default
        // slot click does not run; any other press falls through to super.
        if (event.button() == GLFW.GLFW_MOUSE_BUTTON_LEFT) {
            int lastSlot = getLastSoulSlotIndex();
            if (lastSlot >= 0) {
                Slot s = this.menu.slots.get(lastSlot);
                if (isMouseOverSlot(s, event.x(), event.y())) {
                    this.holdingSoul  = true;
                    this.heldSlotIndex = lastSlot;
                    this.holdStartTime = Util.getMillis();
                    ClientPacketDistributor.sendToServer(new RemoveLastSoulPayload(this.menu.containerId,
                            lastSlot, true));
                    return true;
                }
            }
        }
        return super.mouseClicked(event, doubleClicked);
    }

    @Override
    public boolean mouseReleased(MouseButtonEvent event) {
        // Only a left release during an active hold is consumed; every other release goes to
        // super.
        if (event.button() == GLFW.GLFW_MOUSE_BUTTON_LEFT && this.holdingSoul) {
            cancelSoulHold();
            return true;
        }
        return super.mouseReleased(event);
    }

    @Override
    public void removed() {
        // Ends any hold when the screen closes, so the stop payload is sent even if the button is
        // still down.
        cancelSoulHold();
        super.removed();
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor gfx, int mouseX, int mouseY, float partialTick) {
        super.extractBackground(gfx, mouseX, mouseY, partialTick);
        // The texture is drawn as one region whose size equals the image size, so it maps one to
        // one from UV 0,0.
        gfx.blit(RenderPipelines.GUI_TEXTURED, TEXTURE,
                this.leftPos, this.topPos, 0.0F, 0.0F,
                this.imageWidth, this.imageHeight,
                this.imageWidth, this.imageHeight);
        // Every slot in the menu gets the framed background, not only the ring slots.
        for (Slot slot : this.menu.slots)
            renderSlotBackground(gfx, slot);
    }

    /**
     * Left empty so neither the title nor the inventory label is drawn.
     */
    @Override
    protected void extractLabels(GuiGraphicsExtractor gfx, int mouseX, int mouseY) {}

    private void renderSlotBackground(GuiGraphicsExtractor gfx, Slot slot) {
        int x = this.leftPos + slot.x;
        int y = this.topPos + slot.y;
        // Each fill paints over the ones before it, so the 18x18 frame ends with the 16x16 inner
        // fill covering the slot itself.
        gfx.fill(x - 1, y - 1, x + 17, y + 17, 0xFF17151F); // outer frame
        gfx.fill(x - 1, y - 1, x + 17, y     , 0xFFB4B0C2); // top highlight
        gfx.fill(x - 1, y    , x      , y + 17, 0xFFB4B0C2); // left highlight
        gfx.fill(x    , y + 16, x + 17, y + 17, 0xFF716B82); // bottom shadow
        gfx.fill(x + 16, y    , x + 17, y + 16, 0xFF716B82); // right shadow
        gfx.fill(x    , y    , x + 16, y + 16, 0xFF35343E); // inner fill
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor gfx, int mouseX, int mouseY, float partialTick) {
        // Hold checks run before the slots are drawn, so a hold cancelled this frame shows no
        // shake or overlay.
        updateSoulHold(mouseX, mouseY);
        super.extractRenderState(gfx, mouseX, mouseY, partialTick);
        // Drawn after super so the red overlay sits on top of the slot's item.
        renderDestroyEffect(gfx);
    }

    private void renderDestroyEffect(GuiGraphicsExtractor gfx) {
        if (!this.holdingSoul || this.heldSlotIndex < 0) return;
        Slot slot = this.menu.slots.get(this.heldSlotIndex);
        float t    = getDestroyProgress();
        int   x    = this.leftPos + slot.x;
        int   y    = this.topPos  + slot.y;
        // Alpha grows linearly up to 130 of 255, so the overlay never turns fully opaque; t = 0.5
        // gives 65, placed in the top byte above the red 0xFF3030.
        int   alpha = (int) (t * 130);
        gfx.fill(x, y, x + 16, y + 16, (alpha << 24) | 0xFF3030);
    }

    private void updateSoulHold(double mouseX, double mouseY) {
        if (!this.holdingSoul) return;
        int lastSlot = getLastSoulSlotIndex();
        // Cancels when the held slot is no longer the last filled one, for instance when its soul
        // is gone and a lower slot is now last.
        if (lastSlot != this.heldSlotIndex) {
            cancelSoulHold();
            return;
        }
        if (this.heldSlotIndex < 0) {
            cancelSoulHold();
            return;
        }
        Slot slot = this.menu.slots.get(this.heldSlotIndex);
        // Moving the cursor off the held slot cancels the hold, so the button must stay both
        // pressed and over the slot.
        if (!isMouseOverSlot(slot, mouseX, mouseY)) {
            cancelSoulHold();
            return;
        }
    }

    private float getDestroyProgress() {
        if (!this.holdingSoul) return 0f;
        // Progress is elapsed time over the hold duration, capped at 1; if the duration were 2000
        // ms, 500 ms elapsed would give 0.25.
        long elapsed = Util.getMillis() - this.holdStartTime;
        return Math.min(1f, (float) elapsed / SpiritRingMenu.SOUL_REMOVAL_HOLD_MS);
    }

    @Override
    protected void extractSlot(GuiGraphicsExtractor gfx, Slot slot, int mouseX, int mouseY) {
        // The shake amplitude grows with the square of progress: t = 0.5 gives 0.75 pixels and t =
        // 1 gives 3. The unequal sine and cosine rates trace a wobbling path, and the push/pop
        // keeps the offset to this one slot.
        if (this.holdingSoul && slot.index == this.heldSlotIndex) {
            float t   = getDestroyProgress();
            float amp = t * t * 3.0f;
            double time = Util.getMillis() * 0.045;
            float ox = (float) Math.sin(time * 1.7) * amp;
            float oy = (float) Math.cos(time * 2.3) * amp;
            gfx.pose().pushMatrix();
            gfx.pose().translate(ox, oy);
            super.extractSlot(gfx, slot, mouseX, mouseY);
            gfx.pose().popMatrix();
        } else {
            super.extractSlot(gfx, slot, mouseX, mouseY);
        }
    }
}
