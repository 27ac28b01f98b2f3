// Stand-in for Minecraft: the client, with its player, font, GUI of 640 x 360 and render buffers.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraftforge.standin.GameHost;

public class Minecraft {
    public static final int GUI_WIDTH = 640;
    public static final int GUI_HEIGHT = 360;

    private static Minecraft instance;

    public LocalPlayer f_91074_;
    public final Font f_91062_ = new Font();
    public Screen screen;
    private final RenderBuffers renderBuffers = new RenderBuffers();

    public Minecraft() {
        instance = this;
    }

    public static Minecraft m_91087_() {
        return instance;
    }

    public RenderBuffers m_91269_() {
        return renderBuffers;
    }

    public void m_91152_(Screen screen) {
        this.screen = screen;
        // Minecraft also tells the old screen it was removed, and turns null into the title or
        // death screen when needed.
        if (screen != null) {
            screen.init(this, GUI_WIDTH, GUI_HEIGHT);
            GameHost.out.println("[screen] opened " + screen.getClass().getSimpleName());
        } else {
            GameHost.out.println("[screen] closed");
        }
    }

    public void execute(Runnable task) {
        task.run();
    }
}
