// Stand-in for Minecraft: the style of a text; the console prints plain text, so the style keeps nothing.
package net.minecraft.network.chat;

public class Style {
    public Style m_131142_(ClickEvent clickEvent) {
        return this;
    }

    public Style m_131144_(HoverEvent hoverEvent) {
        return this;
    }
}
