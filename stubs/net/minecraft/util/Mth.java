// Stand-in for Minecraft: maths helpers.
package net.minecraft.util;

public class Mth {
    public static float m_14031_(float value) {
        // Exact sine; Minecraft's comes from a lookup table.
        return (float) Math.sin(value);
    }
}
