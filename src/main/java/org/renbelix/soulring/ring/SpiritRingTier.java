package org.renbelix.soulring.ring;

/**
 * The six soul and ring tiers, rarest last. Colours are opaque ARGB.
 */
public enum SpiritRingTier {
    TIER_1(1, 0xFFFFFFFF),
    TIER_2(2, 0xFFFFD800),
    TIER_3(3, 0xFF9B30FF),
    TIER_4(4, 0xFF1A1A1A),
    TIER_5(5, 0xFFE01010),
    TIER_6(6, 0xFFFFA500);

    private final int level;
    private final int color;

    SpiritRingTier(int level, int color) {
        this.level = level;
        this.color = color;
    }

    public int getLevel() {
        return level;
    }

    public int getColor() {
        return color;
    }
}
