/** Stand-in for JEI's IRecipeRegistration. */
package mezz.jei.api.registration;

import java.util.List;
import mezz.jei.api.recipe.RecipeType;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public interface IRecipeRegistration {
    <T> void addRecipes(RecipeType<T> type, List<T> recipes);

    void addItemStackInfo(List<ItemStack> stacks, Component... lines);
}
