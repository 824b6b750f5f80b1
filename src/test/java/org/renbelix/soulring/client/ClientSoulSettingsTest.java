/*
 * Checks that ClientSoulSettings answers from the local common config until a SoulSettingsPayload
 * is applied. After that it answers from the payload's drop chance, tier multipliers and mob list,
 * and clear brings back the local drop chance. A second test sends ClientPayloadHandler a ring
 * sync that holds ordinals with no matching tier.
 */
package org.renbelix.soulring.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.resources.Identifier;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import org.renbelix.soulring.TestHost;
import org.renbelix.soulring.config.ConfiguredSoulMob;
import org.renbelix.soulring.config.SoulMobConfig;
import org.renbelix.soulring.network.SoulSettingsPayload;
import org.renbelix.soulring.network.SyncSpiritRingsPayload;
import org.renbelix.soulring.ring.SpiritRingTier;

class ClientSoulSettingsTest {
    @TempDir
    Path dir;

    @Test
    void localConfigWithoutSnapshotAndFirstMultiplierOutOfRange() throws Exception {
        // The local config sets the drop chance to 0.25 and tier 6's multiplier to 9.0, and no
        // server payload has arrived yet.
        TestHost.boot(dir, "s0uls-common.toml", "soul_drop_chance = 0.25\n[tier_multipliers]\ntier_6 = 9.0\n");
        Identifier zombie = Identifier.parse("zombie");
        assertEquals(0.25, ClientSoulSettings.getDropChance());
        assertEquals(9.0, ClientSoulSettings.getTierMultiplier(6));
        assertEquals(SoulMobConfig.get(zombie), ClientSoulSettings.getMob(zombie));

        ConfiguredSoulMob wolf = new ConfiguredSoulMob(Identifier.parse("wolf"), Identifier.parse("attack_speed"), 1.0);
        ClientSoulSettings.apply(new SoulSettingsPayload(0.5, List.of(2.0, 3.0, 4.0, 5.0, 6.0, 7.0), List.of(wolf)));
        assertEquals(0.5, ClientSoulSettings.getDropChance());
        // Multipliers are indexed from tier 1: tier 3 reads index 2 of [2, 3, 4, 5, 6, 7], which
        // gives 4.0.
        assertEquals(4.0, ClientSoulSettings.getTierMultiplier(3));
        // Tiers outside 1 to 6, here 0 and 7, fall back to the first multiplier, 2.0.
        assertEquals(2.0, ClientSoulSettings.getTierMultiplier(0));
        assertEquals(2.0, ClientSoulSettings.getTierMultiplier(7));
        // The payload's mob list replaces the local one, so zombie, which the payload leaves out,
        // gives null.
        assertNull(ClientSoulSettings.getMob(zombie));
        assertEquals(wolf, ClientSoulSettings.getMob(wolf.mobId()));

        ClientSoulSettings.clear();
        // clear drops the payload values, so the local 0.25 is read again.
        assertEquals(0.25, ClientSoulSettings.getDropChance());
    }

    @Test
    void unknownTierOrdinalsAreDropped() {
        // For player 5, ordinals 0 and 5 map to TIER_1 and TIER_6, while 9 and -1 match no tier
        // and are skipped. The context is null, so this path in the handler must not use it.
        ClientPayloadHandler.handleSpiritRings(new SyncSpiritRingsPayload(5, List.of(0, 9, -1, 5)), null);
        assertEquals(List.of(SpiritRingTier.TIER_1, SpiritRingTier.TIER_6), ClientSpiritRingData.getRings(5));
    }
}
