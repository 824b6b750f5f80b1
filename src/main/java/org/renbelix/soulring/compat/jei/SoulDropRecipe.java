/*
 * Holds one mob id and one soul stack per SpiritRingTier, each tagged with that mob id and the
 * tier level through data components. It also supplies the mob's display name and an icon for the
 * JEI category.
 */
package org.renbelix.soulring.compat.jei;

import java.util.Arrays;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SpawnEggItem;

import org.renbelix.soulring.registry.ModDataComponents;
import org.renbelix.soulring.registry.ModItems;
import org.renbelix.soulring.ring.SpiritRingTier;

public record SoulDropRecipe (Identifier mobId, List<ItemStack> souls) {
    public static SoulDropRecipe create(Identifier mobId) {
        // Souls follow the order of SpiritRingTier.values(), so souls.get(0) is the first tier's
        // stack; toList returns a list that cannot be changed.
        List<ItemStack> souls = Arrays.stream(SpiritRingTier.values())
                .map(tier -> {
                    ItemStack soul = new ItemStack(ModItems.SOUL.get());
                    soul.set(ModDataComponents.SOUL_MOB.get(), mobId);
                    soul.set(ModDataComponents.SOUL_TIER.get(), tier.getLevel());
                    return soul;
                })
                .toList();
        return new SoulDropRecipe(mobId, souls);
    }

    public Component mobName() {
        return BuiltInRegistries.ENTITY_TYPE.getValue(mobId).getDescription();
    }

    public ItemStack sourceIcon() {
        EntityType<?> type = BuiltInRegistries.ENTITY_TYPE.getValue(mobId);
        // Uses the mob's spawn egg when one exists and a spawner item otherwise.
        return SpawnEggItem.byId(type)
                .map(ItemStack::new)
                .orElseGet(() -> new ItemStack(Items.SPAWNER));
    }
}
