/** Stand-in for Minecraft's ChatFormatting: the colours the mod uses. */
package net.minecraft;

public enum ChatFormatting {
    GRAY(0xAAAAAA),
    GREEN(0x55FF55);

    private final int color;

    ChatFormatting(int color) { this.color = color; }

    public int getColor() { return color; }
}
