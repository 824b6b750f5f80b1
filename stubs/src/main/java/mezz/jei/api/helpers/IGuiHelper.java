/** Stand-in for JEI's IGuiHelper. */
package mezz.jei.api.helpers;

import mezz.jei.api.gui.drawable.IDrawable;
import net.minecraft.world.item.Item;

public interface IGuiHelper {
    IDrawable createDrawableItemLike(Item item);

    IDrawable getRecipeArrow();
}
