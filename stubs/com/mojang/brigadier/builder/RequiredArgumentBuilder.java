// Stand-in for Brigadier: a typed argument of a command.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.List;

public class RequiredArgumentBuilder<S, T> extends ArgumentBuilder<S, RequiredArgumentBuilder<S, T>> {
    private final String name;
    private final ArgumentType<T> type;
    private SuggestionProvider<S> suggestionsProvider;

    public RequiredArgumentBuilder(String name, ArgumentType<T> type) {
        this.name = name;
        this.type = type;
    }

    public RequiredArgumentBuilder<S, T> suggests(SuggestionProvider<S> provider) {
        this.suggestionsProvider = provider;
        return this;
    }

    @Override
    protected RequiredArgumentBuilder<S, T> getThis() {
        return this;
    }

    @Override
    public int parse(String input, int cursor, CommandContext<S> context) {
        StringReader reader = new StringReader(input, cursor);
        try {
            context.putArgument(name, type.parse(reader));
        } catch (CommandSyntaxException e) {
            return -1;
        }
        return reader.getCursor();
    }

    @Override
    public List<String> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
        // With no provider nothing is offered, while Brigadier falls back to the argument type's
        // own suggestions.
        return suggestionsProvider == null ? List.of() : suggestionsProvider.getSuggestions(context, builder).join().getList();
    }
}
