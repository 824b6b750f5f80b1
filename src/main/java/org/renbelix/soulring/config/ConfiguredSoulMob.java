/*
 * Holds one mob's soul settings: its attribute and the base bonus per tier.
 */
package org.renbelix.soulring.config;

import net.minecraft.resources.Identifier;

public record ConfiguredSoulMob(Identifier mobId, Identifier attributeId, double baseValue) {
}
