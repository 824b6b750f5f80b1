/*
 * Holds the soul settings last sent by the server and answers every query from that snapshot when
 * one is set. When none is set, it falls back to local SoulMobConfig and SoulRingConfig values.
 * apply replaces the snapshot and clear removes it, so after logout queries read local config
 * again.
 */
package org.renbelix.soulring.client;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.Identifier;

import org.renbelix.soulring.config.ConfiguredSoulMob;
import org.renbelix.soulring.config.SoulMobConfig;
import org.renbelix.soulring.config.SoulRingConfig;
import org.renbelix.soulring.network.SoulSettingsPayload;
import org.renbelix.soulring.soul.SoulAttributes;

public final class ClientSoulSettings {
    /**
     * Null until apply runs and again after clear; each getter checks it to choose between server
     * and local values.
     */
    private static Snapshot server;

    private ClientSoulSettings() {}

    static void apply(SoulSettingsPayload settings) {
        Map<Identifier, ConfiguredSoulMob> mobs = new HashMap<>();
        for (ConfiguredSoulMob mob : settings.mobs()) {
            mobs.put(mob.mobId(), mob);
        }
        // Mobs are keyed by mobId, so a later entry with the same id replaces an earlier one;
        // Map.copyOf stores an unmodifiable copy.
        server = new Snapshot(settings, Map.copyOf(mobs));
    }

    static void clear() {
        server = null;
    }

    public static Map<Identifier, ConfiguredSoulMob> getMobs() {
        return server == null ? SoulMobConfig.getMobs() : server.mobs();
    }

    public static ConfiguredSoulMob getMob(Identifier mobId) {
        return server == null ? SoulMobConfig.get(mobId) : server.mobs().get(mobId);
    }

    public static double getDropChance() {
        return server == null
                ? SoulRingConfig.SOUL_DROP_CHANCE.get()
                : server.settings().dropChance();
    }

    public static double getTierMultiplier(int tier) {
        if (server == null) {
            return SoulAttributes.getTierMultiplier(tier);
        }

        List<Double> multipliers = server.settings().tierMultipliers();
        // Tiers outside 1..size fall back to index 0: with three multipliers, tier 2 reads index
        // 1, and tier 0 or 4 reads index 0. At least one multiplier must be present, since index 0
        // is always the fallback.
        int index = tier >= 1 && tier <= multipliers.size() ? tier - 1 : 0;
        return multipliers.get(index);
    }

    private record Snapshot(
            SoulSettingsPayload settings,
            Map<Identifier, ConfiguredSoulMob> mobs
    ) {
    }
}
