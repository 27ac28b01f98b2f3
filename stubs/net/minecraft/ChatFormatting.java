// Stand-in for Minecraft: chat colours and styles.
package net.minecraft;

public enum ChatFormatting {
    DARK_GRAY, GRAY, GREEN, AQUA, RED, GOLD, YELLOW, WHITE, BOLD, ITALIC
}
