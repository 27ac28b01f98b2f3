// Stand-in for Minecraft: what hovering over a text shows (the console has no hovering).
package net.minecraft.network.chat;

public class HoverEvent {
    public <T> HoverEvent(Action<T> action, T value) {
    }

    public static class Action<T> {
        public static final Action<Component> f_130831_ = new Action<>();
    }
}
