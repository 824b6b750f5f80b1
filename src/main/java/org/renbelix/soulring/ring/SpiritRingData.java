/*
 * Record value holding a spirit ring's tier; equality compares tier.
 */
package org.renbelix.soulring.ring;

public record SpiritRingData(SpiritRingTier tier) {
}
