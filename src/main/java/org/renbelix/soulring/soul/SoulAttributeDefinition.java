/*
 * Pairs a configured attribute id with its base bonus and looks the id up in the built-in
 * attribute registry.
 */
package org.renbelix.soulring.soul;

import javax.annotation.Nullable;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.ai.attributes.Attribute;

/** Resolved metadata for one absorbable mob type. */
public record SoulAttributeDefinition(Identifier attributeId, double baseValue) {
    /**
     * Returns null when no attribute is registered under the id, so callers must check before use.
     */
    @Nullable
    public Holder<Attribute> attribute() {
        return BuiltInRegistries.ATTRIBUTE.get(attributeId).orElse(null);
    }
}
