// Stand-in for Minecraft's ChatFormatting: the colours the tooltips use.
package net.minecraft;

public enum ChatFormatting {
    GOLD, BLUE, GRAY, DARK_GRAY
}
