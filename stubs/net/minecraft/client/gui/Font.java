// Stand-in for Minecraft: the GUI font, 6 pixels a character and 9 a line.
package net.minecraft.client.gui;

public class Font {
    public final int f_92710_ = 9;

    public int width(String text) {
        return text.length() * 6;
    }

    public String m_92834_(String text, int maxWidth) {
        return text.substring(0, Math.min(text.length(), Math.max(0, maxWidth / 6)));
    }
}
