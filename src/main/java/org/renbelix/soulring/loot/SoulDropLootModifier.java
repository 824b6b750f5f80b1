/*
 * Global loot modifier that may add one soul item to a killed mob's drops. The mob must first pass
 * a drop roll. Its chance is the configured base plus 0.02 per Looting level on the attacker's
 * main-hand item. A tier is then rolled through SoulDropChances using the context's luck. The
 * stack is tagged with that tier and the mob's entity-type id, but only if that type is listed in
 * SoulMobConfig. The existing drops are always returned, with the soul appended when one is
 * granted.
 */
package org.renbelix.soulring.loot;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.common.loot.LootModifier;

import org.renbelix.soulring.config.SoulMobConfig;
import org.renbelix.soulring.config.SoulRingConfig;
import org.renbelix.soulring.registry.ModDataComponents;
import org.renbelix.soulring.registry.ModItems;

/**
 * CODEC carries only the shared conditions and priority, so loot-modifier data for this type needs
 * no extra fields.
 */
public class SoulDropLootModifier extends LootModifier {
    public static final MapCodec<SoulDropLootModifier> CODEC = RecordCodecBuilder.mapCodec(instance ->
            LootModifier.codecStart(instance).apply(instance, SoulDropLootModifier::new));

    public SoulDropLootModifier(LootItemCondition[] conditions, int priority) {
        super(conditions, priority);
    }

    @Override
    protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
        Entity entity = context.getOptionalParameter(LootContextParams.THIS_ENTITY);
        // Victims that are not Mobs, and contexts with no entity, leave the loot untouched.
        if (!(entity instanceof Mob)) {
            return generatedLoot;
        }

        Entity attacker = context.getOptionalParameter(LootContextParams.ATTACKING_ENTITY);
        int lootingLevel = 0;
        if (attacker instanceof LivingEntity livingAttacker) {
            Holder.Reference<Enchantment> looting = context.getLevel().registryAccess()
                    .lookupOrThrow(Registries.ENCHANTMENT)
                    .getOrThrow(Enchantments.LOOTING);
            // Only the main-hand item counts, and an item without Looting gives level 0.
            lootingLevel = EnchantmentHelper.getItemEnchantmentLevel(looting,
                    livingAttacker.getMainHandItem());
        }

        double baseDropChance = SoulRingConfig.SOUL_DROP_CHANCE.get();
        // The chance is not capped. A base of 0.05 with Looting III gives 0.11, and any total of 1
        // or more always passes.
        double dropChance = baseDropChance + lootingLevel * 0.02D;
        RandomSource random = context.getRandom();
        if (random.nextDouble() >= dropChance) {
            return generatedLoot;
        }

        float luck = context.getLuck();
        float randomRoll = random.nextFloat();
        int soulTier = SoulDropChances.rollTier(randomRoll, luck);

        Identifier entityTypeId = BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType());
        // The tier is rolled before this check, so unlisted mobs that pass the chance roll still
        // consume two random values.
        if (!SoulMobConfig.contains(entityTypeId)) {
            return generatedLoot;
        }

        ItemStack soul = new ItemStack(ModItems.SOUL.get());
        soul.set(ModDataComponents.SOUL_TIER.get(), soulTier);
        soul.set(ModDataComponents.SOUL_MOB.get(), entityTypeId);
        generatedLoot.add(soul);
        return generatedLoot;
    }

    @Override
    public MapCodec<? extends IGlobalLootModifier> codec() {
        return CODEC;
    }
}
