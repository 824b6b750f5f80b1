/*
 * Registers the mod's items under "s0uls" through a deferred item register that takes effect once
 * register receives the mod event bus. The soul item stacks to 64.
 */
package org.renbelix.soulring.registry;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.renbelix.soulring.item.SoulItem;
import org.renbelix.soulring.item.SpiritRingItem;
import org.renbelix.soulring.ring.SpiritRingTier;

public final class ModItems {
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("s0uls");

    public static final DeferredItem<SoulItem> SOUL = ITEMS.registerItem(
            "soul",
            SoulItem::new,
            properties -> properties.stacksTo(64));

    /**
     * Builds a ring item that stacks to one and is given the tier passed in at registration.
     */
    private static DeferredItem<SpiritRingItem> registerRing(String name, SpiritRingTier tier) {
        return ITEMS.registerItem(
                name,
                properties -> new SpiritRingItem(properties, tier),
                properties -> properties.stacksTo(1));
    }

    private ModItems() {
    }

    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
