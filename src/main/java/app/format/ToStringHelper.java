package app.format;

/**
 * The last step of a generated toString: the final value and the closing character.
 */
public final class ToStringHelper {

    private ToStringHelper() {
    }

    public static String appendValue(StringBuilder builder, Object value, char end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }
}
