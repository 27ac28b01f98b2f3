// Stand-in for Brigadier: reads a command line from a cursor.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class StringReader {
    private final String string;
    private int cursor;

    public StringReader(String string, int cursor) {
        this.string = string;
        this.cursor = cursor;
    }

    public int getCursor() {
        return cursor;
    }

    /** A word of letters, digits and _-.+, or a "quoted phrase" where \ escapes the next character. */
    public String readString() throws CommandSyntaxException {
        StringBuilder result = new StringBuilder();
        // Only a double quote opens a quoted string here, and any character may follow a
        // backslash; Brigadier also takes a single quote and escapes only the quote or backslash.
        if (cursor < string.length() && string.charAt(cursor) == '"') {
            for (cursor++; cursor < string.length(); cursor++) {
                char c = string.charAt(cursor);
                if (c == '"') {
                    cursor++;
                    return result.toString();
                }
                if (c == '\\' && cursor + 1 < string.length()) {
                    c = string.charAt(++cursor);
                }
                result.append(c);
            }
            throw new CommandSyntaxException("Unclosed quoted string");
        }
        while (cursor < string.length() && isAllowedInUnquotedString(string.charAt(cursor))) {
            result.append(string.charAt(cursor++));
        }
        // Brigadier returns an empty string here instead of throwing.
        if (result.length() == 0) {
            throw new CommandSyntaxException("Expected string");
        }
        return result.toString();
    }

    private static boolean isAllowedInUnquotedString(char c) {
        return c >= '0' && c <= '9' || c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z'
                || c == '_' || c == '-' || c == '.' || c == '+';
    }
}
