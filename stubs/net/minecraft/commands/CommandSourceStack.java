// Stand-in for Minecraft: who runs a command (the player, on the server); what it is told is printed.
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.standin.GameHost;

public class CommandSourceStack {
    private final MinecraftServer server;

    public CommandSourceStack(MinecraftServer server) {
        this.server = server;
    }

    public MinecraftServer m_81377_() {
        return server;
    }

    public boolean m_6761_(int level) {
        return GameHost.permissionLevel >= level;
    }

    /**
     * Ignores allowLogging, which in Minecraft also tells operators.
     */
    public void m_288197_(Supplier<Component> message, boolean allowLogging) {
        GameHost.out.println("[chat] " + message.get().getString());
    }

    public void m_81352_(Component message) {
        GameHost.out.println("[chat] " + message.getString());
    }
}
