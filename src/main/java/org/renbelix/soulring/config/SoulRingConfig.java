/*
 * Declares the NeoForge config spec for the global soul drop chance and six per-tier multipliers.
 * The multipliers scale a mob's base_value into its final bonus. All values are built once, in the
 * static initializer, and the spec is finished last.
 */
package org.renbelix.soulring.config;

import net.neoforged.neoforge.common.ModConfigSpec;

public final class SoulRingConfig {
    /**
     * Built only after every value is defined. Values defined after build() would not be part of
     * the spec.
     */
    public static final ModConfigSpec SPEC;

    public static final ModConfigSpec.DoubleValue SOUL_DROP_CHANCE;
    public static final ModConfigSpec.DoubleValue TIER_1_MULTIPLIER;
    public static final ModConfigSpec.DoubleValue TIER_2_MULTIPLIER;
    public static final ModConfigSpec.DoubleValue TIER_3_MULTIPLIER;
    public static final ModConfigSpec.DoubleValue TIER_4_MULTIPLIER;
    public static final ModConfigSpec.DoubleValue TIER_5_MULTIPLIER;
    public static final ModConfigSpec.DoubleValue TIER_6_MULTIPLIER;

    static {
        ModConfigSpec.Builder builder = new ModConfigSpec.Builder();

        // A probability clamped to the range 0.0 to 1.0. The default is 0.15.
        SOUL_DROP_CHANCE = builder
                .comment("Global chance for an allowed mob to drop a Soul.", "0.15 = 15%, 1.0 = 100%, 0.0 = disabled.")
                .defineInRange("soul_drop_chance", 0.15, 0.0, 1.0);

        // push opens the "tier_multipliers" section, so the six keys below are stored as
        // tier_multipliers.tier_1 and so on.
        builder
                .comment(
                        "Multipliers applied to the mob's base_value for each soul tier.",
                        "Final bonus = base_value * tier multiplier. 0.0 disables the bonus for that tier."
                )
                .push("tier_multipliers");

        // Multipliers have no upper bound, but they cannot be negative. For example, a base of 2.0
        // at tier 4 gives a bonus of 2.0 × 3.0 = 6.0.
        TIER_1_MULTIPLIER = builder.defineInRange("tier_1", 1.0, 0.0, Double.MAX_VALUE);
        TIER_2_MULTIPLIER = builder.defineInRange("tier_2", 1.5, 0.0, Double.MAX_VALUE);
        TIER_3_MULTIPLIER = builder.defineInRange("tier_3", 2.0, 0.0, Double.MAX_VALUE);
        TIER_4_MULTIPLIER = builder.defineInRange("tier_4", 3.0, 0.0, Double.MAX_VALUE);
        TIER_5_MULTIPLIER = builder.defineInRange("tier_5", 4.5, 0.0, Double.MAX_VALUE);
        TIER_6_MULTIPLIER = builder.defineInRange("tier_6", 7.0, 0.0, Double.MAX_VALUE);

        // Closes the section. It must be paired with the push above before build.
        builder.pop();
        SPEC = builder.build();
    }

    private SoulRingConfig() {
    }
}
