/*
 * Stores a CharSequence as a small JSON object holding the string and whether it was styled.
 * Decode then rebuilds a Spanned from HTML or returns the plain string. JSON errors escape
 * unchecked.
 */
package app.converters;

import android.text.Spanned;

import androidx.core.text.HtmlCompat;

import org.json.JSONException;
import org.json.JSONObject;

/** Converter to persist and restore [CharSequence] */
public final class TextConverter implements Converter<CharSequence, String> {
    public static final TextConverter INSTANCE = new TextConverter();

    private static final String VALUE_KEY = "value";
    private static final String IS_TEXT_KEY = "isText";

    @Override
    public String encode(CharSequence value) {
        try {
            // Only Spanned input is converted to HTML; any other CharSequence is stored as given.
            boolean isText = value instanceof Spanned;
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(VALUE_KEY, isText
                    ? HtmlCompat.toHtml((Spanned) value, HtmlCompat.TO_HTML_PARAGRAPH_LINES_INDIVIDUAL)
                    : value);
            jsonObject.put(IS_TEXT_KEY, isText);
            return jsonObject.toString();
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public CharSequence decode(String value) {
        try {
            JSONObject jsonObject = new JSONObject(value);
            String stringVal = jsonObject.getString(VALUE_KEY);
            CharSequence text = stringVal;
            // A false flag returns the stored string itself, with no HTML parsing.
            if (jsonObject.getBoolean(IS_TEXT_KEY)) {
                text = HtmlCompat.fromHtml(stringVal, 63);
            }
            return text;
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The RuntimeException return type never yields a value; it only lets call sites write
        // throw, so the compiler sees every path end.
        throw (T) thrown;
    }
}
