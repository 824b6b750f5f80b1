/** Stand-in for JEI itself: calls the plugins and records what they register. */
package mezz.jei.library;

import java.util.*;
import java.util.function.BiConsumer;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.gui.builder.*;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.helpers.*;
import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.api.ingredients.subtypes.ISubtypeInterpreter;
import mezz.jei.api.recipe.*;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.registration.*;
import mezz.jei.api.runtime.*;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.*;

public class RecordingJei implements ISubtypeRegistration, IExtraIngredientRegistration, IRecipeCategoryRegistration,
        IJeiHelpers, IGuiHelper, IRecipeRegistration, IJeiRuntime, IIngredientManager {
    public final Map<Item, ISubtypeInterpreter<ItemStack>> interpreters = new HashMap<>();
    public final List<ItemStack> extraStacks = new ArrayList<>();
    public final List<IRecipeCategory<?>> categories = new ArrayList<>();
    public final Map<RecipeType<?>, List<?>> recipes = new LinkedHashMap<>();
    public final Map<ItemStack, List<Component>> info = new LinkedHashMap<>();
    public final List<ItemStack> ingredients = new ArrayList<>();

    public static RecordingJei run(List<IModPlugin> plugins) {
        RecordingJei jei = new RecordingJei();
        // Only these phases run, in this order; JEI has more, such as catalysts and GUI handlers.
        plugins.forEach(plugin -> plugin.registerItemSubtypes(jei));
        plugins.forEach(plugin -> plugin.registerExtraIngredients(jei));
        plugins.forEach(plugin -> plugin.registerCategories(jei));
        plugins.forEach(plugin -> plugin.registerRecipes(jei));
        BuiltInRegistries.ITEM.keySet().forEach(id -> jei.ingredients.add(new ItemStack(BuiltInRegistries.ITEM.getValue(id))));
        jei.ingredients.removeIf(ItemStack::isEmpty);
        jei.ingredients.addAll(jei.extraStacks);
        plugins.forEach(plugin -> plugin.onRuntimeAvailable(jei));
        return jei;
    }

    @Override
    public void registerSubtypeInterpreter(Item item, ISubtypeInterpreter<ItemStack> interpreter) {
        interpreters.put(item, interpreter);
    }

    @Override
    public void addExtraItemStacks(Collection<ItemStack> stacks) { extraStacks.addAll(stacks); }

    @Override
    public void addRecipeCategories(IRecipeCategory<?>... added) { categories.addAll(List.of(added)); }

    @Override
    public IJeiHelpers getJeiHelpers() { return this; }

    @Override
    public IGuiHelper getGuiHelper() { return this; }

    @Override
    public IDrawable createDrawableItemLike(Item item) {
        return (graphics, x, y) -> graphics.item(new ItemStack(item), x, y);
    }

    /**
     * A grey 22 by 15 fill is drawn where JEI draws its arrow texture.
     */
    @Override
    public IDrawable getRecipeArrow() { return (graphics, x, y) -> graphics.fill(x, y, x + 22, y + 15, 0xFF8B8B8B); }

    /**
     * A second call for the same type replaces the first list, unlike JEI, which adds to it.
     */
    @Override
    public <T> void addRecipes(RecipeType<T> type, List<T> added) { recipes.put(type, added); }

    @Override
    public void addItemStackInfo(List<ItemStack> stacks, Component... lines) {
        stacks.forEach(stack -> info.put(stack, List.of(lines)));
    }

    @Override
    public IIngredientManager getIngredientManager() { return this; }

    @Override
    public Collection<ItemStack> getAllItemStacks() { return List.copyOf(ingredients); }

    /**
     * The type argument is ignored here.
     */
    @Override
    public <V> void removeIngredientsAtRuntime(IIngredientType<V> type, Collection<V> removed) {
        ingredients.removeAll(removed);
    }

    public static <T> Layout layout(IRecipeCategory<T> category, T recipe) {
        Layout layout = new Layout();
        // Focuses are null here, where JEI passes a focus group.
        category.setRecipe(layout, recipe, null);
        return layout;
    }

    public static <T> GuiGraphicsExtractor draw(IRecipeCategory<T> category, T recipe) {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        category.draw(recipe, null, graphics, 0.0, 0.0);
        return graphics;
    }

    public static class Layout implements IRecipeLayoutBuilder {
        public final List<Slot> slots = new ArrayList<>();

        @Override
        public IRecipeSlotBuilder addSlot(RecipeIngredientRole role, int x, int y) {
            Slot slot = new Slot(role, x, y);
            slots.add(slot);
            return slot;
        }
    }

    public static class Slot implements IRecipeSlotBuilder {
        public final RecipeIngredientRole role;
        public final int x;
        public final int y;
        public final List<ItemStack> stacks = new ArrayList<>();
        private final List<BiConsumer<IRecipeSlotBuilder, List<Component>>> callbacks = new ArrayList<>();

        Slot(RecipeIngredientRole role, int x, int y) {
            this.role = role;
            this.x = x;
            this.y = y;
        }

        @Override
        public IRecipeSlotBuilder addItemStack(ItemStack stack) {
            stacks.add(stack);
            return this;
        }

        /**
         * No background is drawn; JEI gives the slot its standard frame.
         */
        @Override
        public IRecipeSlotBuilder setStandardSlotBackground() { return this; }

        @Override
        public IRecipeSlotBuilder addRichTooltipCallback(BiConsumer<IRecipeSlotBuilder, List<Component>> callback) {
            callbacks.add(callback);
            return this;
        }

        public List<Component> tooltip() {
            List<Component> lines = new ArrayList<>(List.of(stacks.getFirst().getHoverName()));
            callbacks.forEach(callback -> callback.accept(this, lines));
            return lines;
        }
    }
}
