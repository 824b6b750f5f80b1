/*
 * Checks the packets that keep clients in step with the server. Settings payloads go out on join
 * and after a config reload, and ring payloads reach the owner and the players tracking them. The
 * test also covers how the client store renders and clears rings, and the payload's check on the
 * tier multiplier count. The sent helper pulls custom payloads of one type out of the packets a
 * fake connection has queued.
 */
package org.renbelix.soulring;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.netty.buffer.Unpooled;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import host.ExampleHost;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.protocol.common.ClientboundCustomPayloadPacket;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import org.renbelix.soulring.client.ClientSoulSettings;
import org.renbelix.soulring.client.ClientSpiritRingData;
import org.renbelix.soulring.config.SoulMobConfig;
import org.renbelix.soulring.network.SoulSettingsPayload;
import org.renbelix.soulring.network.SyncSpiritRingsPayload;
import org.renbelix.soulring.registry.ModAttachments;
import org.renbelix.soulring.ring.SpiritRingTier;

class SyncTest {
    @TempDir
    Path dir;

    private static <T> List<T> sent(ServerPlayer player, Class<T> type) {
        // The record pattern unpacks the custom payload packet so only payloads of the asked type
        // are kept, in send order.
        return player.connection.sent.stream()
                .filter(packet -> packet instanceof ClientboundCustomPayloadPacket(var payload) && type.isInstance(payload))
                .map(packet -> type.cast(((ClientboundCustomPayloadPacket) packet).payload())).toList();
    }

    @Test
    void joiningSyncsSettingsAndAReloadResendsThem() throws Exception {
        ExampleHost host = TestHost.boot(dir);
        ServerPlayer first = host.join("First");
        ServerPlayer second = host.join("Second");
        // Each joining player receives exactly one settings payload.
        assertEquals(1, sent(first, SoulSettingsPayload.class).size());
        Path other = Files.createDirectories(dir.resolve("other"));
        Files.writeString(other.resolve("s0uls-mobs.toml"), "[mobs.wolf]\nattribute = \"minecraft:attack_speed\"\nbase_value = 1.0\n");
        // Loading a mob file from another directory leaves the client-side settings at the values
        // from join, 19 mobs and a 0.15 drop chance; the real directory is then reloaded to
        // restore server state.
        SoulMobConfig.load(other);
        assertEquals(19, ClientSoulSettings.getMobs().size());
        assertEquals(0.15, ClientSoulSettings.getDropChance());
        SoulMobConfig.load(dir.resolve("config"));

        first.getData(ModAttachments.RING_INVENTORY).setStackInSlot(0, TestHost.soul("minecraft:zombie", 1, 1));
        Files.writeString(dir.resolve("config/s0uls-common.toml"), "soul_drop_chance = 0.5\n[tier_multipliers]\ntier_1 = 3.0\n");
        // A reload resends settings to connected players and recomputes bonuses: the tier 1
        // multiplier of 3.0 turns the zombie's 2.0 into +6, so max health becomes 26.
        host.reloadConfig();
        assertEquals(0.5, sent(second, SoulSettingsPayload.class).getLast().dropChance());
        assertEquals(0.5, ClientSoulSettings.getDropChance());
        assertEquals(3.0, ClientSoulSettings.getTierMultiplier(1));
        assertEquals(20.0 + 2.0 * 3.0, TestHost.maxHealth(first));
    }

    @Test
    void ringsReachOwnerAndObserversAndAreDrawnAroundThePlayer() throws Exception {
        ExampleHost host = TestHost.boot(dir);
        ServerPlayer owner = host.join("Owner");
        ServerPlayer observer = host.join("Observer");
        host.startTracking(observer, owner);
        assertEquals(1, sent(owner, SyncSpiritRingsPayload.class).size());
        // Once the observer starts tracking the owner, it receives the owner's ring list, empty at
        // that point.
        assertEquals(new SyncSpiritRingsPayload(owner.getId(), List.of()), sent(observer, SyncSpiritRingsPayload.class).getLast());

        var rings = owner.getData(ModAttachments.RING_INVENTORY);
        rings.setStackInSlot(0, TestHost.soul("minecraft:zombie", 1, 1));
        rings.setStackInSlot(1, TestHost.soul("minecraft:zombie", 3, 1));
        // Tiers travel as zero-based indices, so tiers 1 and 3 are sent as 0 and 2, to the owner
        // and to the observer alike.
        SyncSpiritRingsPayload expected = new SyncSpiritRingsPayload(owner.getId(), List.of(0, 2));
        assertEquals(expected, sent(owner, SyncSpiritRingsPayload.class).getLast());
        assertEquals(expected, sent(observer, SyncSpiritRingsPayload.class).getLast());
        int before = sent(owner, SyncSpiritRingsPayload.class).size();
        // Changing dimension sends the ring list again; the client store decodes the indices back
        // into TIER_1 and TIER_3.
        host.changeDimension(owner);
        assertEquals(List.of(0, 2), sent(owner, SyncSpiritRingsPayload.class).get(before).rings());
        assertEquals(List.of(SpiritRingTier.TIER_1, SpiritRingTier.TIER_3), ClientSpiritRingData.getRings(owner.getId()));

        SubmitNodeCollector drawn = host.render(owner, 10.0F);
        assertEquals(4, drawn.submitted.size());
        assertEquals(4 * 96 * 4, drawn.vertices.colors.size());
        // Only the two ring colours appear among the submitted vertex colours once alpha is masked
        // off.
        assertEquals(Set.of(SpiritRingTier.TIER_1.getColor() & 0xFFFFFF, SpiritRingTier.TIER_3.getColor() & 0xFFFFFF),
                drawn.vertices.colors.stream().map(color -> color & 0xFFFFFF).collect(Collectors.toSet()));
        // The observer has no rings, so nothing is drawn around it.
        assertTrue(host.render(observer, 10.0F).submitted.isEmpty());

        host.startTracking(owner, observer);
        observer.getData(ModAttachments.RING_INVENTORY).setStackInSlot(0, TestHost.soul("minecraft:zombie", 6, 1));
        assertEquals(List.of(SpiritRingTier.TIER_6), ClientSpiritRingData.getRings(observer.getId()));
        // Logging out clears only that player's rings from the client store; the owner's two
        // remain until it logs out as well.
        host.logout(observer);
        assertTrue(ClientSpiritRingData.getRings(observer.getId()).isEmpty());
        assertEquals(2, ClientSpiritRingData.getRings(owner.getId()).size());
        host.logout(owner);
        assertTrue(ClientSpiritRingData.getRings(owner.getId()).isEmpty());
    }

    @Test
    void settingsPayloadRefusesAWrongMultiplierCount() {
        // The constructor refuses a single multiplier.
        assertThrows(IllegalArgumentException.class, () -> new SoulSettingsPayload(0.1, List.of(1.0), List.of()));
        for (int count : new int[]{5, 7}) {
            // Builds the wire form by hand: drop chance, multiplier count, that many doubles, then
            // a zero count for an empty second list; counts of 5 and 7 must both fail to decode.
            FriendlyByteBuf buf = new FriendlyByteBuf();
            ByteBufCodecs.DOUBLE.encode(buf, 0.1);
            ByteBufCodecs.VAR_INT.encode(buf, count);
            for (int i = 0; i < count; i++) {
                ByteBufCodecs.DOUBLE.encode(buf, 1.0);
            }
            ByteBufCodecs.VAR_INT.encode(buf, 0);
            assertThrows(IllegalArgumentException.class, () -> SoulSettingsPayload.STREAM_CODEC.decode(buf));
        }
    }
}
