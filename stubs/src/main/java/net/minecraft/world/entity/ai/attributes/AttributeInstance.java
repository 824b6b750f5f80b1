/** Stand-in for Minecraft's AttributeInstance: the base value plus modifiers kept by id. */
package net.minecraft.world.entity.ai.attributes;

import java.util.*;

import net.minecraft.resources.Identifier;

public class AttributeInstance {
    private final double baseValue;
    private final Map<Identifier, AttributeModifier> modifiers = new LinkedHashMap<>();

    public AttributeInstance(Attribute attribute) { this.baseValue = attribute.getDefaultValue(); }

    public void addTransientModifier(AttributeModifier modifier) {
        if (modifiers.putIfAbsent(modifier.id(), modifier) != null) {
            throw new IllegalArgumentException("Modifier is already applied on this attribute: " + modifier.id());
        }
    }

    public void removeModifier(Identifier id) { modifiers.remove(id); }

    public double getValue() {
        // No clamp to the attribute's range here, unlike Minecraft's value.
        return baseValue + modifiers.values().stream().mapToDouble(AttributeModifier::amount).sum();
    }
}
