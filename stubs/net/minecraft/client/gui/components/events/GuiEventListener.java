// Stand-in for Minecraft: a part of a screen that is drawn and can be clicked or scrolled.
package net.minecraft.client.gui.components.events;

import net.minecraft.client.gui.GuiGraphics;

public interface GuiEventListener {
    void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick);

    boolean isMouseOver(double mouseX, double mouseY);

    boolean mouseClicked(double mouseX, double mouseY, int button);

    default boolean mouseScrolled(double mouseX, double mouseY, double delta) {
        return false;
    }
}
