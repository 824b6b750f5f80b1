package org.renbelix.soulring;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;

/**
 * NeoForge creative tab event subscriber. Add your items in
 * {@link #addCreative(BuildCreativeModeTabContentsEvent)}.
 */
@EventBusSubscriber(modid = Soulring.MODID)
public final class ModCreativeTabs {

    private ModCreativeTabs() {
    }

    /**
     * Runs once for each creative tab as it is built; the body is empty, so no tab gains entries.
     */
    @SubscribeEvent
    public static void addCreative(BuildCreativeModeTabContentsEvent event) {
    }
}
