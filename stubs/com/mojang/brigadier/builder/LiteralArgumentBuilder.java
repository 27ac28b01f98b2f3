// Stand-in for Brigadier: a literal word of a command.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.List;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
    private final String literal;

    public LiteralArgumentBuilder(String literal) {
        this.literal = literal;
    }

    @Override
    protected LiteralArgumentBuilder<S> getThis() {
        return this;
    }

    @Override
    public int parse(String input, int cursor, CommandContext<S> context) {
        int end = cursor + literal.length();
        boolean matches = input.startsWith(literal, cursor) && (end == input.length() || input.charAt(end) == ' ');
        return matches ? end : -1;
    }

    @Override
    public List<String> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
        // This prefix test is case-sensitive; Brigadier lowercases both sides before comparing.
        return literal.startsWith(builder.getRemaining()) ? List.of(literal) : List.of();
    }
}
