// Stand-in for Minecraft: a widget with a message and a box; a left click on an active one clicks it.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget implements GuiEventListener {
    public boolean f_93623_ = true;
    public final int x;
    public final int y;
    public final int width;
    public final int height;
    protected Component message;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public int m_252907_() {
        return y;
    }

    public Component getMessage() {
        return message;
    }

    protected abstract void onClick();

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // the console lists widgets with their messages
    }

    @Override
    public boolean isMouseOver(double mouseX, double mouseY) {
        // Minecraft's isMouseOver is also false for an inactive or hidden widget; here only the
        // box counts.
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (f_93623_ && button == 0 && isMouseOver(mouseX, mouseY)) {
            onClick();
            return true;
        }
        return false;
    }
}
