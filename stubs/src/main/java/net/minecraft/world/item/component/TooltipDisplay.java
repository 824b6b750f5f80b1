/** Stand-in for Minecraft's TooltipDisplay. */
package net.minecraft.world.item.component;

public enum TooltipDisplay {
    DEFAULT
}
