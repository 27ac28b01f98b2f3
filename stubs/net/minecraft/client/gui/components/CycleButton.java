// Stand-in for Minecraft: a button that cycles through values; its message reads "label: VALUE".
package net.minecraft.client.gui.components;

import java.util.List;
import java.util.function.Function;

import net.minecraft.network.chat.Component;

public class CycleButton<T> extends AbstractWidget {
    private final Component label;
    private final List<T> values;
    private final Function<T, String> valueText;
    private final OnValueChange<T> onValueChange;
    private int index;

    private CycleButton(int x, int y, int width, int height, Component label, Builder<T> builder,
                        OnValueChange<T> onValueChange) {
        super(x, y, width, height, label);
        this.label = label;
        this.values = builder.values;
        this.valueText = builder.valueText;
        this.onValueChange = onValueChange;
        this.index = Math.max(0, values.indexOf(builder.initialValue));
        updateMessage();
    }

    public static Builder<Boolean> m_168919_() {
        return new Builder<>(List.of(Boolean.TRUE, Boolean.FALSE), value -> value ? "ON" : "OFF");
    }

    public T getValue() {
        return values.get(index);
    }

    private void updateMessage() {
        message = Component.m_237113_(label.getString() + ": " + valueText.apply(getValue()));
    }

    @Override
    protected void onClick() {
        // This always steps forward; Minecraft's cycle button steps back while shift is held.
        index = (index + 1) % values.size();
        updateMessage();
        onValueChange.onValueChange(this, getValue());
    }

    public interface OnValueChange<T> {
        void onValueChange(CycleButton<T> button, T value);
    }

    public static class Builder<T> {
        private final List<T> values;
        private final Function<T, String> valueText;
        private T initialValue;

        Builder(List<T> values, Function<T, String> valueText) {
            this.values = values;
            this.valueText = valueText;
            this.initialValue = values.get(0);
        }

        public Builder<T> m_168948_(T value) {
            this.initialValue = value;
            return this;
        }

        public CycleButton<T> m_168936_(int x, int y, int width, int height, Component label,
                                        OnValueChange<T> onValueChange) {
            return new CycleButton<>(x, y, width, height, label, this, onValueChange);
        }
    }
}
