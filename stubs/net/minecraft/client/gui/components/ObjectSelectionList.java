// Stand-in for Minecraft: a list of rows, one selected; row i spans y from top + i * itemHeight - scroll for
// itemHeight, and x over getRowWidth() from getRowLeft(). The mouse wheel scrolls it half a row a notch.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

public abstract class ObjectSelectionList<E extends ObjectSelectionList.Entry<E>> implements GuiEventListener {
    protected final Minecraft minecraft;
    protected int f_93388_;
    protected int height;
    protected int top;
    protected int bottom;
    protected int left;
    protected final int itemHeight;
    private final List<E> entries = new ArrayList<>();
    private E selected;
    private double scroll;

    public ObjectSelectionList(Minecraft minecraft, int width, int height, int top, int bottom, int itemHeight) {
        this.minecraft = minecraft;
        this.f_93388_ = width;
        this.height = height;
        this.top = top;
        this.bottom = bottom;
        this.itemHeight = itemHeight;
    }

    public void m_93507_(int left) {
        this.left = left;
    }

    protected int m_7085_(E entry) {
        entries.add(entry);
        return entries.size() - 1;
    }

    public List<E> m_6702_() {
        return entries;
    }

    public void m_6987_(E entry) {
        selected = entry;
    }

    public E m_93511_() {
        return selected;
    }

    public int m_5759_() {
        return 220;
    }

    protected int m_5756_() {
        return f_93388_ / 2 + 124;
    }

    public int m_5747_() {
        // Minecraft's row left adds 2 pixels to this.
        return left + f_93388_ / 2 - m_5759_() / 2;
    }

    public String describe() {
        return "list " + left + "," + top + " " + f_93388_ + "x" + (bottom - top) + ", " + entries.size() + " rows, selected: "
                + (selected == null ? "none" : selected.m_142172_().getString()) + ", scrolled " + (int) scroll + " of "
                + maxScroll() + (maxScroll() > 0 ? ", scroll bar at x " + m_5756_() : "");
    }

    private int maxScroll() {
        return Math.max(0, entries.size() * itemHeight - (bottom - top));
    }

    private int rowTop(int row) {
        // Minecraft adds a 4-pixel top padding and a header height to each row's top, and leaves
        // that padding out of the scroll range.
        return top + row * itemHeight - (int) scroll;
    }

    private int rowAt(double mouseX, double mouseY) {
        int row = (int) Math.floor((mouseY - top + (int) scroll) / itemHeight);
        boolean inside = mouseX >= m_5747_() && mouseX < m_5747_() + m_5759_() && isMouseOver(mouseX, mouseY);
        return inside && row < entries.size() ? row : -1;
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Only rows lying wholly between top and bottom are drawn; Minecraft also draws rows cut
        // by an edge, clipped to the list.
        for (int i = 0; i < entries.size() && rowTop(i) + itemHeight <= bottom; i++) {
            if (rowTop(i) >= top) {
                entries.get(i).m_6311_(graphics, i, rowTop(i), m_5747_(), m_5759_(), itemHeight - 4,
                        mouseX, mouseY, rowAt(mouseX, mouseY) == i, partialTick);
            }
        }
    }

    @Override
    public boolean isMouseOver(double mouseX, double mouseY) {
        return mouseX >= left && mouseX < left + f_93388_ && mouseY >= top && mouseY < bottom;
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        int row = rowAt(mouseX, mouseY);
        return row >= 0 && entries.get(row).m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double delta) {
        scroll = Math.max(0, Math.min(maxScroll(), scroll - delta * itemHeight / 2));
        return true;
    }

    public abstract static class Entry<E extends Entry<E>> {
        public abstract Component m_142172_();

        public abstract void m_6311_(GuiGraphics graphics, int index, int top, int left, int width, int height,
                                     int mouseX, int mouseY, boolean isMouseOver, float partialTicks);

        public boolean m_6375_(double mouseX, double mouseY, int button) {
            return false;
        }
    }
}
