/*
 * Adds a soul tab button to the player inventory screen each time that screen initializes.
 * Clicking the button sends a request to the server to open the spirit ring menu.
 */
package org.renbelix.soulring.client;

import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;

import org.renbelix.soulring.Soulring;
import org.renbelix.soulring.client.widget.SoulTabButton;
import org.renbelix.soulring.network.OpenSpiritRingMenuPayload;

@EventBusSubscriber(modid = Soulring.MODID, value = Dist.CLIENT)
public final class InventoryTabEvents {
    private InventoryTabEvents() {
    }

    @SubscribeEvent
    public static void onScreenInit(ScreenEvent.Init.Post event) {
        if (event.getScreen() instanceof InventoryScreen screen) {
            SoulTabButton soulButton = new SoulTabButton(screen, btn -> {
                ClientPacketDistributor.sendToServer(OpenSpiritRingMenuPayload.INSTANCE);
            });
            
            // Init.Post fires on every screen init, including resizes, so a new button is built
            // and added as a screen widget each time.
            event.addListener(soulButton);
        }
    }
}
