/*
 * Registers the spirit ring menu type under "s0uls" with the default feature flags, creating
 * SpiritRingMenu instances through its constructor reference. Registration happens when register
 * passes the deferred register to the mod event bus.
 */
package org.renbelix.soulring.registry;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.renbelix.soulring.menu.SpiritRingMenu;

public final class ModMenus {
    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(Registries.MENU, "s0uls");

    public static final Supplier<MenuType<SpiritRingMenu>> SPIRIT_RING_MENU =
            MENUS.register("spirit_ring_menu", () -> new MenuType<>(SpiritRingMenu::new, FeatureFlags.DEFAULT_FLAGS));

    private ModMenus() {
    }

    public static void register(IEventBus eventBus) {
        MENUS.register(eventBus);
    }
}
