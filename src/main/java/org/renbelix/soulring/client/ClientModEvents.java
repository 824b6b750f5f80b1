/*
 * Client-only event subscriber, registered on the mod's event bus through the annotation, that
 * hooks the spirit ring into rendering. It binds the ring menu type to the screen that displays
 * it, and adds the ring render layer to the player renderer of every skin model.
 */
package org.renbelix.soulring.client;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

import org.renbelix.soulring.Soulring;
import org.renbelix.soulring.client.render.SpiritRingRenderLayer;
import org.renbelix.soulring.client.screen.SpiritRingScreen;
import org.renbelix.soulring.registry.ModMenus;

@EventBusSubscriber(modid = Soulring.MODID, value = Dist.CLIENT)
public final class ClientModEvents {
    private ClientModEvents() {
    }

    @SubscribeEvent
    public static void registerScreens(RegisterMenuScreensEvent event) {
        // The constructor reference is the factory that builds a screen each time the server opens
        // a menu of this type.
        event.register(ModMenus.SPIRIT_RING_MENU.get(), SpiritRingScreen::new);
    }

    @SubscribeEvent
    public static void addLayers(EntityRenderersEvent.AddLayers event) {
        // Every player skin model gets the ring layer.
        for (var skin : event.getSkins()) {
            var renderer = event.getPlayerRenderer(skin);
            // Each layer is built with the renderer it is attached to, so every skin model gets
            // its own layer instance.
            renderer.addLayer(new SpiritRingRenderLayer(renderer));
        }
    }
}
