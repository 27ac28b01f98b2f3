// Stand-in for Minecraft: a player in a world; chat sent to it is printed.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraftforge.standin.GameHost;

public abstract class Player {
    private final Level level;
    private final String name;

    protected Player(Level level, String name) {
        this.level = level;
        this.name = name;
    }

    public Level m_9236_() {
        return level;
    }

    public void m_213846_(Component message) {
        GameHost.out.println("[chat] " + message.getString());
    }

    public Component m_7755_() {
        return Component.m_237113_(name);
    }
}
