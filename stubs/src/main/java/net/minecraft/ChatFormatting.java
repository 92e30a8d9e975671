// Stand-in for Minecraft's ChatFormatting.
package net.minecraft;

public enum ChatFormatting {
    YELLOW, GRAY, GREEN, RED
}
