/*
 * Reads soul mob settings from the config on every call and turns them into attribute definitions,
 * tier multipliers and the set of attributes that soul bonuses can touch. Nothing is cached, so
 * config changes show up on the next lookup.
 */
package org.renbelix.soulring.soul;

import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.ai.attributes.Attribute;

import org.renbelix.soulring.config.ConfiguredSoulMob;
import org.renbelix.soulring.config.SoulMobConfig;
import org.renbelix.soulring.config.SoulRingConfig;

/**
 * Runtime access to configured soul attributes and tier bonuses.
 */
public final class SoulAttributes {
    private SoulAttributes() {
    }

    @Nullable
    public static SoulAttributeDefinition get(Identifier mobId) {
        ConfiguredSoulMob mob = SoulMobConfig.get(mobId);
        return mob == null ? null : new SoulAttributeDefinition(mob.attributeId(), mob.baseValue());
    }

    /**
     * Tiers 2 to 6 each read their own config value; tier 1 and any other number, such as 0 or 7,
     * fall back to the tier 1 multiplier.
     */
    public static double getTierMultiplier(int tier) {
        return switch (tier) {
            case 6 -> SoulRingConfig.TIER_6_MULTIPLIER.get();
            case 5 -> SoulRingConfig.TIER_5_MULTIPLIER.get();
            case 4 -> SoulRingConfig.TIER_4_MULTIPLIER.get();
            case 3 -> SoulRingConfig.TIER_3_MULTIPLIER.get();
            case 2 -> SoulRingConfig.TIER_2_MULTIPLIER.get();
            default -> SoulRingConfig.TIER_1_MULTIPLIER.get();
        };
    }

    /**
     * Collects into a set so an attribute shared by several mobs appears once; ids that resolve to
     * no registered attribute are dropped.
     */
    public static Set<Holder<Attribute>> getAllAttributes() {
        return SoulMobConfig.getMobs().values().stream()
                .map(mob -> new SoulAttributeDefinition(mob.attributeId(), mob.baseValue()).attribute())
                .filter(Objects::nonNull)
                .collect(Collectors.toSet());
    }
}
