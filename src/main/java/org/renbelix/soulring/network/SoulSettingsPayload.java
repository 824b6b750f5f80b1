/*
 * Server-to-client snapshot of the soul settings: drop chance, one attribute multiplier per
 * SpiritRingTier value in enum order, and the configured soul mobs. fromServerConfig builds it
 * from the live config. The compact constructor copies both lists and rejects a multiplier list of
 * the wrong length.
 */
package org.renbelix.soulring.network;

import java.util.Arrays;
import java.util.List;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

import org.renbelix.soulring.config.ConfiguredSoulMob;
import org.renbelix.soulring.config.SoulMobConfig;
import org.renbelix.soulring.config.SoulRingConfig;
import org.renbelix.soulring.ring.SpiritRingTier;
import org.renbelix.soulring.soul.SoulAttributes;

public record SoulSettingsPayload(double dropChance, List<Double> tierMultipliers, List<ConfiguredSoulMob> mobs)
        implements CustomPacketPayload {
    public static final Type<SoulSettingsPayload> TYPE =
            new Type<>(Identifier.fromNamespaceAndPath("s0uls", "soul_settings"));

    private static final int TIER_COUNT = SpiritRingTier.values().length;
    /**
     * Each mob is encoded as its mob id, attribute id and base value, in that order.
     */
    private static final StreamCodec<FriendlyByteBuf, ConfiguredSoulMob> MOB_CODEC =
            StreamCodec.composite(
                    Identifier.STREAM_CODEC, ConfiguredSoulMob::mobId,
                    Identifier.STREAM_CODEC, ConfiguredSoulMob::attributeId,
                    ByteBufCodecs.DOUBLE, ConfiguredSoulMob::baseValue,
                    ConfiguredSoulMob::new);
    /**
     * The decoder refuses multiplier lists longer than TIER_COUNT, and shorter ones then fail the
     * constructor's exact-size check. The mob list has no cap.
     */
    public static final StreamCodec<FriendlyByteBuf, SoulSettingsPayload> STREAM_CODEC =
            StreamCodec.composite(
                    ByteBufCodecs.DOUBLE, SoulSettingsPayload::dropChance,
                    ByteBufCodecs.DOUBLE.apply(ByteBufCodecs.list(TIER_COUNT)),
                    SoulSettingsPayload::tierMultipliers,
                    MOB_CODEC.apply(ByteBufCodecs.list()), SoulSettingsPayload::mobs,
                    SoulSettingsPayload::new);

    public SoulSettingsPayload {
        // Copies are taken before the size check, so later changes to the caller's lists cannot
        // reach the record. List.copyOf also throws on null elements.
        tierMultipliers = List.copyOf(tierMultipliers);
        mobs = List.copyOf(mobs);
        if (tierMultipliers.size() != TIER_COUNT) {
            throw new IllegalArgumentException("Expected a multiplier for every soul tier");
        }
    }

    static SoulSettingsPayload fromServerConfig() {
        // Order follows SpiritRingTier.values(), so index 0 holds the first declared tier.
        List<Double> multipliers = Arrays.stream(SpiritRingTier.values())
                .map(tier -> SoulAttributes.getTierMultiplier(tier.getLevel()))
                .toList();
        return new SoulSettingsPayload(
                SoulRingConfig.SOUL_DROP_CHANCE.get(), multipliers, List.copyOf(SoulMobConfig.getMobs().values()));
    }

    @Override
    public Type<SoulSettingsPayload> type() {
        return TYPE;
    }
}
