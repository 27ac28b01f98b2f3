// Stand-in for Minecraft: what clicking a text does (the console has no clicks on chat text).
package net.minecraft.network.chat;

public class ClickEvent {
    public ClickEvent(Action action, String value) {
    }

    public enum Action {
        OPEN_FILE
    }
}
