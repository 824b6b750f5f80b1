/** Stand-in for Minecraft's ContextKey: a typed loot parameter name. */
package net.minecraft.util.context;

public record ContextKey<T>(String name) {
}
