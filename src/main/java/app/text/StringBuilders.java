package app.text;

/**
 * StringBuilder started from two pieces of text.
 */
public final class StringBuilders {

    private StringBuilders() {
    }

    /** A builder holding first followed by second. */
    public static StringBuilder of(String first, String second) {
        StringBuilder builder = new StringBuilder(first);
        builder.append(second);
        return builder;
    }
}
