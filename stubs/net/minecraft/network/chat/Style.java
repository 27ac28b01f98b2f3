// Stand-in for Minecraft: the formats and click and hover events of a text.
package net.minecraft.network.chat;

import java.util.EnumSet;
import java.util.Set;

import net.minecraft.ChatFormatting;

public class Style {
    public final Set<ChatFormatting> formats = EnumSet.noneOf(ChatFormatting.class);
    public ClickEvent clickEvent;
    public HoverEvent hoverEvent;

    Style withFormat(ChatFormatting format) {
        formats.add(format);
        return this;
    }

    public Style m_131142_(ClickEvent clickEvent) {
        this.clickEvent = clickEvent;
        return this;
    }

    public Style m_131144_(HoverEvent hoverEvent) {
        this.hoverEvent = hoverEvent;
        return this;
    }
}
