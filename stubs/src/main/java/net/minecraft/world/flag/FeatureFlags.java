/** Stand-in for Minecraft's feature flags. */
package net.minecraft.world.flag;

public enum FeatureFlags {
    DEFAULT_FLAGS
}
