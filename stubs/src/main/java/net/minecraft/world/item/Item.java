/** Stand-in for Minecraft's Item. */
package net.minecraft.world.item;

import java.util.function.Consumer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.component.TooltipDisplay;

public class Item {
    private final String descriptionId;

    public Item(Properties properties) {
        this.descriptionId = "item." + properties.id.getNamespace() + "." + properties.id.getPath();
    }

    public String getDescriptionId() { return descriptionId; }

    public Component getName(ItemStack stack) { return Component.translatable(descriptionId); }

    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display,
                                Consumer<Component> tooltip, TooltipFlag flag) {
    }

    public interface TooltipContext {
        TooltipContext EMPTY = new TooltipContext() {
        };
    }

    public static class Properties {
        private Identifier id;

        /**
         * The size is ignored here; Minecraft stores it as the item's max stack size component.
         */
        public Properties stacksTo(int maxStackSize) { return this; }

        public Properties setId(Identifier id) {
            this.id = id;
            return this;
        }
    }
}
