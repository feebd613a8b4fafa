/*
 * Joins prefix, value in decimal and suffix into a new StringBuilder.
 */
package app.player.core;

public final class LogMessages {

    public static StringBuilder seek(String prefix, long value, String suffix) {
        return new StringBuilder().append(prefix).append(value).append(suffix);
    }
}
