/** Stand-in for NeoForge's RegisterMenuScreensEvent. */
package net.neoforged.neoforge.client.event;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.world.inventory.*;
import net.neoforged.bus.api.Event;

public class RegisterMenuScreensEvent extends Event {
    public <M extends AbstractContainerMenu> void register(MenuType<M> type, MenuScreens.ScreenConstructor<M> constructor) {
        MenuScreens.register(type, constructor);
    }
}
