// Stand-in for Minecraft: draws a GUI frame, recording each text drawn with its position.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class GuiGraphics {
    public record DrawnText(String text, int x, int y, int colour) {
    }

    public final List<DrawnText> texts = new ArrayList<>();

    public void m_280653_(Font font, Component text, int centerX, int y, int colour) {
        String string = text.getString();
        m_280488_(font, string, centerX - font.width(string) / 2, y, colour);
    }

    public int m_280488_(Font font, String text, int x, int y, int colour) {
        texts.add(new DrawnText(text, x, y, colour));
        return x + font.width(text);
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int colour) {
        // a filled box: nothing to record
    }
}
