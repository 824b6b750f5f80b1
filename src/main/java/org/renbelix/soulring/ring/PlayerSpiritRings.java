/*
 * Keeps an ordered list of spirit rings, capped at nine, and exposes it read-only so that every
 * addition must pass the cap check.
 */
package org.renbelix.soulring.ring;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PlayerSpiritRings {

    public static final int MAX_RINGS = 9;

    private final List<SpiritRingData> rings = new ArrayList<>();

    public List<SpiritRingData> getRings() {
        return Collections.unmodifiableList(rings);
    }

    public int size() {
        return rings.size();
    }

    public boolean canAddRing() {
        return rings.size() < MAX_RINGS;
    }

    /**
     * Returns false without changing the list once nine rings are held; null or repeated rings are
     * stored.
     */
    public boolean addRing(SpiritRingData ring) {
        if (!canAddRing()) {
            return false;
        }

        rings.add(ring);
        return true;
    }

    public void clear() {
        rings.clear();
    }
}
