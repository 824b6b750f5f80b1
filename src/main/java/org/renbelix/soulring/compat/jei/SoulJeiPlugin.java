/*
 * Hooks the soul drops into JEI. It adds a subtype interpreter so souls with different mobs or
 * tiers count as distinct items, one extra ingredient per configured mob, the drop category with a
 * recipe and info pages per mob, and, once the runtime is ready, it removes soul stacks bound to
 * no mob. createRecipes rebuilds the list from ClientSoulSettings' mob keys on every call, and
 * both the ingredient step and the recipe step call it.
 */
package org.renbelix.soulring.compat.jei;

import com.mojang.logging.LogUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.registration.IExtraIngredientRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import mezz.jei.api.registration.ISubtypeRegistration;
import mezz.jei.api.runtime.IJeiRuntime;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

import org.renbelix.soulring.client.ClientSoulSettings;
import org.renbelix.soulring.item.SoulItem;
import org.renbelix.soulring.registry.ModItems;

@JeiPlugin
public final class SoulJeiPlugin implements IModPlugin {
    @Override
    public Identifier getPluginUid() {
        return Identifier.fromNamespaceAndPath("s0uls", "jei_plugin");
    }

    @Override
    public void registerItemSubtypes(ISubtypeRegistration registration) {
        registration.registerSubtypeInterpreter(ModItems.SOUL.get(), new SoulSubtypeInterpreter());
    }

    @Override
    public void registerExtraIngredients(IExtraIngredientRegistration registration) {
        // Only each mob's first tier stack is added, so each mob appears once in the ingredient
        // list; the logged count is the number of mobs.
        List<ItemStack> souls = createRecipes().stream()
                .map(recipe -> recipe.souls().getFirst())
                .toList();
        registration.addExtraItemStacks(souls);
        LogUtils.getLogger().info("Registered {} soul groups with JEI", souls.size());
    }

    @Override
    public void registerCategories(IRecipeCategoryRegistration registration) {
        registration.addRecipeCategories(new SoulDropCategory(registration.getJeiHelpers().getGuiHelper()));
    }

    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        List<SoulDropRecipe> recipes = createRecipes();
        registration.addRecipes(SoulDropCategory.TYPE, recipes);

        for (SoulDropRecipe recipe : recipes) {
            // The same info text is attached to every tier's stack for that mob.
            registration.addItemStackInfo(
                    recipe.souls(),
                    Component.translatable("jei.s0uls.info.source", recipe.mobName()),
                    Component.translatable("jei.s0uls.info.obtain"),
                    Component.translatable("jei.s0uls.info.equip"),
                    Component.translatable("jei.s0uls.info.config")
            );
        }
    }

    @Override
    public void onRuntimeAvailable(IJeiRuntime runtime) {
        // Finds soul stacks with no mob bound and removes them from the ingredient list; the
        // removal call is skipped when there are none.
        List<ItemStack> unboundSouls = runtime.getIngredientManager().getAllItemStacks().stream()
                .filter(stack -> stack.is(ModItems.SOUL.get()) && SoulItem.getMob(stack) == null)
                .toList();
        if (!unboundSouls.isEmpty()) {
            runtime.getIngredientManager().removeIngredientsAtRuntime(VanillaTypes.ITEM_STACK, unboundSouls);
        }
    }

    private static List<SoulDropRecipe> createRecipes() {
        List<SoulDropRecipe> recipes = new ArrayList<>();
        // Sorting by the string form gives a stable order, so minecraft:cow comes before
        // minecraft:zombie.
        List<Identifier> mobs = ClientSoulSettings.getMobs().keySet().stream()
                .sorted(Comparator.comparing(Identifier::toString))
                .toList();

        for (Identifier mobId : mobs) {
            // Ids missing from the entity registry are logged and skipped, so later calls to
            // mobName and sourceIcon only see registered mobs.
            if (!BuiltInRegistries.ENTITY_TYPE.containsKey(mobId)) {
                LogUtils.getLogger().warn("Skipping unknown mob {} in the JEI soul list", mobId);
                continue;
            }
            recipes.add(SoulDropRecipe.create(mobId));
        }

        return recipes;
    }
}
