// Stand-in for Minecraft: a literal or translatable text with its style; a translatable key's %s and %d
// take the arguments in turn. Formats are not kept: the console prints plain text.
package net.minecraft.network.chat;

import java.util.function.UnaryOperator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private static final Pattern ARGUMENT = Pattern.compile("%[sd]");

    private final String text;
    private final String key;
    private final Object[] args;
    private Style style = new Style();

    MutableComponent(String text, String key, Object[] args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    @Override
    public String getString() {
        if (key == null) {
            return text;
        }
        // Positional %1$s and an escaped %% are not handled here, though Minecraft's translations
        // support both.
        Matcher matcher = ARGUMENT.matcher(Language.getOrDefault(key));
        StringBuilder result = new StringBuilder();
        int next = 0;
        while (matcher.find()) {
            Object arg = next < args.length ? args[next++] : "";
            matcher.appendReplacement(result, Matcher.quoteReplacement(
                    arg instanceof Component component ? component.getString() : String.valueOf(arg)));
        }
        return matcher.appendTail(result).toString();
    }

    public MutableComponent m_130940_(ChatFormatting format) {
        return this;
    }

    public MutableComponent m_130944_(ChatFormatting... formats) {
        return this;
    }

    public MutableComponent m_130938_(UnaryOperator<Style> change) {
        style = change.apply(style);
        return this;
    }
}
