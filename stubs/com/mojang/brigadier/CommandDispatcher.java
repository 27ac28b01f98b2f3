// Stand-in for Brigadier: runs and completes command lines over the registered command tree.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.ArrayList;
import java.util.List;

public class CommandDispatcher<S> {
    private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

    /**
     * This stub just appends the builder, whereas real Brigadier builds a node, merges it into the
     * root by name and returns it.
     */
    public void register(LiteralArgumentBuilder<S> command) {
        roots.add(command);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        CommandContext<S> context = new CommandContext<>(source);
        ArgumentBuilder<S, ?> node = parse(input, context);
        if (node == null || node.getCommand() == null) {
            throw new CommandSyntaxException("Unknown or incomplete command");
        }
        return node.getCommand().run(context);
    }

    /** The completions of the last word of input. */
    public List<String> getCompletionSuggestions(String input, S source) throws CommandSyntaxException {
        // This stub returns plain strings at once, whereas real Brigadier takes ParseResults and
        // gives a CompletableFuture of Suggestions.
        int start = input.lastIndexOf(' ') + 1;
        CommandContext<S> context = new CommandContext<>(source);
        ArgumentBuilder<S, ?> node = start == 0 ? null : parse(input.substring(0, start - 1), context);
        List<String> result = new ArrayList<>();
        for (ArgumentBuilder<S, ?> child : node == null ? roots : node.getChildren()) {
            if (child.canUse(source)) {
                result.addAll(child.listSuggestions(context, new SuggestionsBuilder(input, start)));
            }
        }
        return result;
    }

    private ArgumentBuilder<S, ?> parse(String input, CommandContext<S> context) throws CommandSyntaxException {
        ArgumentBuilder<S, ?> node = null;
        int cursor = 0;
        while (cursor < input.length()) {
            if (node != null && input.charAt(cursor++) != ' ') {
                throw new CommandSyntaxException("Expected whitespace");
            }
            ArgumentBuilder<S, ?> next = null;
            // This stub takes the first child in list order that matches, whereas real Brigadier
            // tries each relevant child and keeps the best parse.
            for (ArgumentBuilder<S, ?> child : node == null ? roots : node.getChildren()) {
                int end = child.canUse(context.getSource()) ? child.parse(input, cursor, context) : -1;
                if (end >= 0) {
                    next = child;
                    cursor = end;
                    break;
                }
            }
            if (next == null) {
                throw new CommandSyntaxException("Unknown or incomplete command");
            }
            node = next;
        }
        return node;
    }
}
