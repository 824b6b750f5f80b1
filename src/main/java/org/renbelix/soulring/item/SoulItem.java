/*
 * Defines the soul item, whose tier and mob are stored as data components on the stack. The
 * tooltip shows a colored Roman tier and a description. For a mob known to ClientSoulSettings, it
 * also adds the bonus line. That bonus is the base value times the tier multiplier, with the
 * attribute's translated name. The item name is taken from the mob's entity type.
 */
package org.renbelix.soulring.item;

import java.util.Locale;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;

import org.renbelix.soulring.client.ClientSoulSettings;
import org.renbelix.soulring.config.ConfiguredSoulMob;
import org.renbelix.soulring.registry.ModDataComponents;
import org.renbelix.soulring.ring.SpiritRingTier;
import org.renbelix.soulring.soul.SoulAttributeDefinition;
import org.jetbrains.annotations.NotNull;

public class SoulItem extends Item {
    public SoulItem(Properties properties) {
        super(properties);
    }

    /**
     * A stack without the tier component counts as tier 1.
     */
    public static int getTier(ItemStack stack) {
        return stack.getOrDefault(ModDataComponents.SOUL_TIER.get(), 1);
    }

    /**
     * Tiers outside 1 to 6 are shown as plain numbers, for example "7" or "0".
     */
    private static String getRomanTier(int tier) {
        return switch (tier) {
            case 1 -> "I";
            case 2 -> "II";
            case 3 -> "III";
            case 4 -> "IV";
            case 5 -> "V";
            case 6 -> "VI";
            default -> Integer.toString(tier);
        };
    }

    public static Identifier getMob(ItemStack stack) {
        return stack.get(ModDataComponents.SOUL_MOB.get());
    }

    /**
     * Any tier other than 2 to 6, such as 0 or 7, falls back to TIER_1 for the color. The Roman
     * text still shows the raw number.
     */
    public static SpiritRingTier getRingTier(ItemStack stack) {
        int tier = getTier(stack);
        return switch (tier) {
            case 2 -> SpiritRingTier.TIER_2;
            case 3 -> SpiritRingTier.TIER_3;
            case 4 -> SpiritRingTier.TIER_4;
            case 5 -> SpiritRingTier.TIER_5;
            case 6 -> SpiritRingTier.TIER_6;
            default -> SpiritRingTier.TIER_1;
        };
    }

    /**
     * Whole numbers are shown without decimals, and other values with two. For example, 3.0
     * becomes "3" and 2.25 becomes "2.25".
     */
    private static String formatValue(double value) {
        if (value == Math.floor(value)) {
            return Integer.toString((int) value);
        }
        return String.format(Locale.ROOT, "%.2f", value);
    }

    @Override
    public void appendHoverText(@NotNull ItemStack stack, @NotNull TooltipContext context, @NotNull TooltipDisplay display, @NotNull Consumer<Component> tooltip, @NotNull TooltipFlag flag) {
        super.appendHoverText(stack, context, display, tooltip, flag);

        int tier = getTier(stack);
        SpiritRingTier ringTier = getRingTier(stack);
        // Clears the alpha byte, so only the RGB part is used as the text color.
        int tierColor = ringTier.getColor() & 0x00FFFFFF;
        Identifier mobId = getMob(stack);

        tooltip.accept(Component.literal("Tier: " + getRomanTier(tier)).withStyle(style -> style.withColor(tierColor)));
        tooltip.accept(Component.translatable("menu.s0uls.item_desc").withStyle(ChatFormatting.GRAY));
        // An empty component adds a blank spacer line before the bonus line.
        tooltip.accept(Component.literal(""));

        if (mobId != null) {
            // The bonus comes from ClientSoulSettings, not SoulMobConfig. No bonus line is shown
            // when that lookup returns nothing.
            ConfiguredSoulMob mob = ClientSoulSettings.getMob(mobId);
            if (mob != null) {
                double multiplier = ClientSoulSettings.getTierMultiplier(tier);
                // For example, a base of 2.0 with a multiplier of 1.5 gives 3.0, shown as "+3"
                // followed by the attribute name.
                double value = mob.baseValue() * multiplier;

                // The definition is built only to resolve the attribute holder. If the attribute
                // does not resolve, the bonus line is left out.
                SoulAttributeDefinition definition = new SoulAttributeDefinition(mob.attributeId(), mob.baseValue());
                Holder<Attribute> attribute = definition.attribute();
                if (attribute != null) {
                    Component attributeName = Component.translatable(attribute.value().getDescriptionId());
                    tooltip.accept(
                            Component.literal("+").append(Component.literal(formatValue(value))).append(" ").append(attributeName)
                                    .withStyle(ChatFormatting.GREEN)
                    );
                }
            }
        }
    }

    /**
     * Names the soul after its mob ("[EntityName] Soul"), or falls back to the item's
     * description when no mob is set.
     */
    @Override
    public Component getName(ItemStack stack) {
        Identifier mobId = getMob(stack);
        if (mobId == null) {
            return Component.translatable(this.getDescriptionId());
        }

        EntityType<?> entityType = BuiltInRegistries.ENTITY_TYPE.getValue(mobId);
        // Builds a name such as "Zombie Soul" from the entity type's name, a space and the
        // translated "item.s0uls.soul" key.
        return Component.empty()
                .append(entityType.getDescription())
                .append(" ")
                .append(Component.translatable("item.s0uls.soul"));
    }
}
