/** Stand-in for Minecraft's MenuType. */
package net.minecraft.world.inventory;

import java.util.function.BiFunction;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.flag.FeatureFlags;

public class MenuType<T extends AbstractContainerMenu> {
    private final BiFunction<Integer, Inventory, T> factory;

    /**
     * The flags are ignored here; Minecraft's menu type keeps them.
     */
    public MenuType(BiFunction<Integer, Inventory, T> factory, FeatureFlags flags) { this.factory = factory; }

    public T create(int containerId, Inventory inventory) { return factory.apply(containerId, inventory); }
}
