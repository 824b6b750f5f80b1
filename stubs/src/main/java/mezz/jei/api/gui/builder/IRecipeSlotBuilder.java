/** Stand-in for JEI's IRecipeSlotBuilder; a tooltip callback gets the slot and the tooltip's lines. */
package mezz.jei.api.gui.builder;

import java.util.List;
import java.util.function.BiConsumer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public interface IRecipeSlotBuilder {
    IRecipeSlotBuilder addItemStack(ItemStack stack);

    IRecipeSlotBuilder setStandardSlotBackground();

    IRecipeSlotBuilder addRichTooltipCallback(BiConsumer<IRecipeSlotBuilder, List<Component>> callback);
}
