package formatter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.reactivex.functions.Function;

/**
 * Turns ping's output into the response time it reports, e.g. "time=23.4 ms" gives "23.4 ms".
 * Output without a time (no reply) gives "-".
 */
public final class PingResultFormatter implements Function<String, String> {
    public static final PingResultFormatter INSTANCE = new PingResultFormatter();

    private static final Pattern TIME = Pattern.compile("time=(\\S+) ms");

    @Override
    public String apply(String output) {
        Matcher matcher = TIME.matcher(output);
        return matcher.find() ? matcher.group(1) + " ms" : "-";
    }
}
