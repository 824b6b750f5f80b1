/*
 * Defines a JEI recipe category that shows, for one mob, a source icon, an arrow, and one output
 * slot per soul tier. setRecipe builds the slots and their tooltips, which give each tier's chance
 * and its total chance. draw paints the clipped mob name, a tier number above each soul slot, the
 * global drop chance, and a wrapped modifiers note. Chances come from SoulDropChances and
 * ClientSoulSettings, and percent formats them.
 */
package org.renbelix.soulring.compat.jei;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

import org.renbelix.soulring.client.ClientSoulSettings;
import org.renbelix.soulring.item.SoulItem;
import org.renbelix.soulring.loot.SoulDropChances;
import org.renbelix.soulring.registry.ModItems;

public final class SoulDropCategory implements IRecipeCategory<SoulDropRecipe> {
    public static final RecipeType<SoulDropRecipe> TYPE =
            RecipeType.create("s0uls", "soul_drops", SoulDropRecipe.class);

    /**
     * Layout: soul slots start at x 50 and sit 18 pixels apart, all on row y 25, and the mob name
     * is clipped to the 160 pixel width.
     */
    private static final int WIDTH = 160;
    private static final int HEIGHT = 112;
    private static final int FIRST_SOUL_X = 50;
    private static final int SLOT_SPACING = 18;
    private static final int SLOT_Y = 25;

    private final IDrawable icon;
    private final IDrawable arrow;

    public SoulDropCategory(IGuiHelper guiHelper) {
        this.icon = guiHelper.createDrawableItemLike(ModItems.SOUL.get());
        this.arrow = guiHelper.getRecipeArrow();
    }

    @Override
    public RecipeType<SoulDropRecipe> getRecipeType() {
        return TYPE;
    }

    @Override
    public Component getTitle() {
        return Component.translatable("jei.s0uls.category.soul_drops");
    }

    @Override
    public int getWidth() {
        return WIDTH;
    }

    @Override
    public int getHeight() {
        return HEIGHT;
    }

    @Override
    public IDrawable getIcon() {
        return icon;
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, SoulDropRecipe recipe, IFocusGroup focuses) {
            // The source slot at x 4 is display only, and its tooltip is replaced by the mob name,
            // the mob id and a translated symbol line.
            builder.addSlot(RecipeIngredientRole.RENDER_ONLY, 4, SLOT_Y)
                    .addItemStack(recipe.sourceIcon())
                    .setStandardSlotBackground()
                    .addRichTooltipCallback((slot, tooltip) -> {
                        tooltip.clear();
                        tooltip.add(recipe.mobName());
                        tooltip.add(Component.literal(recipe.mobId().toString()));
                        tooltip.add(Component.translatable("jei.s0uls.source_symbol"));
                    });

        // Soul slot i sits at x = 50 + 18 * i, so i = 3 lands at x 104.
        for (int i = 0; i < recipe.souls().size(); i++) {
            ItemStack soul = recipe.souls().get(i);
            int tier = SoulItem.getTier(soul);
            double tierChance = SoulDropChances.getTierChance(tier);
            builder.addOutputSlot(FIRST_SOUL_X + i * SLOT_SPACING, SLOT_Y)
                    .addItemStack(soul)
                    .setStandardSlotBackground()
                    .addRichTooltipCallback((slot, tooltip) -> {
                        // The tier and its chance are captured when the slot is built, while the
                        // global drop chance is read each time the tooltip is built; with a drop
                        // chance of 0.1 and a tier chance of 0.25, the total shows as 2.5%.
                        tooltip.add(Component.translatable("jei.s0uls.tier_chance", tier, percent(tierChance)));
                        tooltip.add(Component.translatable(
                                "jei.s0uls.total_chance",
                                percent(ClientSoulSettings.getDropChance() * tierChance)
                        ));
                    });
        }
    }

    @Override
    public void draw(SoulDropRecipe recipe, IRecipeSlotsView slots, GuiGraphicsExtractor graphics, double mouseX, double mouseY) {
        Font font = Minecraft.getInstance().font;

        Component title = recipe.mobName();
        String clippedTitle = font.plainSubstrByWidth(title.getString(), WIDTH);
        graphics.text(font, clippedTitle, 0, 0, 0xFF333333, false);

        // The arrow sits at x 24, between the source slot at x 4 and the first soul slot at x 50,
        // one pixel below the slot row.
        arrow.draw(graphics, 24, SLOT_Y + 1);

        for (int i = 0; i < recipe.souls().size(); i++) {
            String tier = Integer.toString(SoulItem.getTier(recipe.souls().get(i)));
            // x is the slot's center, 8 pixels into the 16 pixel slot, and half the text width is
            // subtracted so the tier number is centered 11 pixels above the slot.
            int x = FIRST_SOUL_X + i * SLOT_SPACING + 8;
            graphics.text(font, tier, x - font.width(tier) / 2, SLOT_Y - 11, 0xFF333333, false);
        }

        graphics.text(font,
                Component.translatable("jei.s0uls.drop_chance", percent(ClientSoulSettings.getDropChance())),
                0,
                53,
                0xFF333333,
                false
        );

        graphics.textWithWordWrap(
                font,
                Component.translatable("jei.s0uls.modifiers"),
                0,
                79,
                WIDTH,
                0xFF666666
        );
    }

    @Override
    public Identifier getRegistryName(SoulDropRecipe recipe) {
        // Gives one name per mob, so minecraft:zombie becomes s0uls:soul_drops/minecraft/zombie.
        return Identifier.fromNamespaceAndPath(
                "s0uls",
                "soul_drops/" + recipe.mobId().getNamespace() + "/" + recipe.mobId().getPath()
        );
    }

    private static String percent(double chance) {
        // Locale.ROOT keeps '.' as the decimal separator whatever the user's locale. The pattern
        // allows up to four decimals with a literal percent sign, so 0.025 prints as 2.5% and
        // 0.0000001 prints as 0%.
        DecimalFormat format = new DecimalFormat("0.####'%'", DecimalFormatSymbols.getInstance(Locale.ROOT));
        return format.format(chance * 100.0);
    }
}
