/*
 * Holds a client-side map from player id to that player's spirit ring tiers; setting an empty list
 * drops the entry, so absent ids read back as an empty list.
 */
package org.renbelix.soulring.client;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.renbelix.soulring.ring.SpiritRingTier;

public final class ClientSpiritRingData {
    private static final Map<Integer, List<SpiritRingTier>> PLAYER_RINGS = new HashMap<>();

    private ClientSpiritRingData() {
    }

    public static void setRings(int playerId, List<SpiritRingTier> rings) {
        if (rings.isEmpty()) {
            PLAYER_RINGS.remove(playerId);
        } else {
            // List.copyOf stores an unmodifiable list and throws on null elements.
            PLAYER_RINGS.put(playerId, List.copyOf(rings));
        }
    }

    public static List<SpiritRingTier> getRings(int playerId) {
        return PLAYER_RINGS.getOrDefault(playerId, List.of());
    }

    public static void clear() {
        PLAYER_RINGS.clear();
    }
}
