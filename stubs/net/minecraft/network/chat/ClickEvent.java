// Stand-in for Minecraft: what clicking a text does.
package net.minecraft.network.chat;

public class ClickEvent {
    public final Action action;
    public final String value;

    public ClickEvent(Action action, String value) {
        this.action = action;
        this.value = value;
    }

    public enum Action {
        OPEN_FILE
    }
}
