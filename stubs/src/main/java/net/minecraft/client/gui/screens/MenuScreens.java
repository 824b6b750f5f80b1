/** Stand-in for Minecraft's MenuScreens: the screen made for each menu type. */
package net.minecraft.client.gui.screens;

import java.util.*;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.*;

public final class MenuScreens {
    private static final Map<MenuType<?>, ScreenConstructor<?>> SCREENS = new HashMap<>();

    public static <M extends AbstractContainerMenu> void register(MenuType<M> type, ScreenConstructor<M> constructor) {
        SCREENS.put(type, constructor);
    }

    @SuppressWarnings("unchecked")
    public static <M extends AbstractContainerMenu> Screen create(MenuType<M> type, int containerId, Inventory inventory,
                                                                  Component title) {
        ScreenConstructor<M> constructor = (ScreenConstructor<M>) SCREENS.get(type);
        // An unregistered type throws here, where Minecraft only logs a warning and opens nothing.
        if (constructor == null) {
            throw new IllegalStateException("No screen registered for menu type " + type);
        }
        return constructor.create(type.create(containerId, inventory), inventory, title);
    }

    public interface ScreenConstructor<M extends AbstractContainerMenu> {
        Screen create(M menu, Inventory inventory, Component title);
    }
}
