/*
 * Maps a uniform roll in [0, 1) to a soul tier from 1 to 6 and gives each tier's base probability.
 * Each luck point lowers the roll by 0.02, which favours rarer tiers.
 */
package org.renbelix.soulring.loot;

public final class SoulDropChances {

    private static final float[] UPPER_BOUNDS = {1.0F, 0.4F, 0.15F, 0.05F, 0.01F, 0.001F};

    private SoulDropChances() {
    }

    public static int rollTier(float randomRoll, float luck) {
        float adjustedRoll = Math.max(0.0F, randomRoll - luck * 0.02F);
        // Checks the rarest tier first. A roll of 0.12 with luck 1 becomes 0.10, misses 0.001,
        // 0.01 and 0.05, and passes 0.15, which gives tier 3.
        for (int tier = UPPER_BOUNDS.length; tier >= 2; tier--) {
            if (adjustedRoll < UPPER_BOUNDS[tier - 1]) {
                return tier;
            }
        }
        return 1;
    }

    public static double getTierChance(int tier) {
        if (tier < 1 || tier > UPPER_BOUNDS.length) {
            throw new IllegalArgumentException("Invalid soul tier: " + tier);
        }

        float lowerBound = tier == UPPER_BOUNDS.length ? 0.0F : UPPER_BOUNDS[tier];
        return (double) UPPER_BOUNDS[tier - 1] - lowerBound;
    }
}
