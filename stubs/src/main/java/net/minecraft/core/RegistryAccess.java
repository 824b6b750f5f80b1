/** Stand-in for Minecraft's RegistryAccess: every registry is the built-in one. */
package net.minecraft.core;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;

public final class RegistryAccess {
    public <T> Registry<T> lookupOrThrow(ResourceKey<? extends Registry<T>> key) {
        return BuiltInRegistries.byKey(key);
    }
}
