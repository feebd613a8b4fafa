/*
 * Serializes a map from plural categories to plain or styled text into a JSON string and back.
 * Encoding writes the values into a nested object keyed by enum name, plus one isText flag for the
 * whole map. Decoding reads that flag to decide whether every value is parsed back from HTML. JSON
 * errors escape as unchecked exceptions through sneakyThrow.
 */
package app.converters;

import android.text.Spanned;

import androidx.core.text.HtmlCompat;

import i18n.PluralCategory;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Converter to persist and restore a [Map] of [PluralCategory] keys and [Object] values
 */
public final class MapConverter implements Converter<Map<PluralCategory, Object>, String> {
    public static final MapConverter INSTANCE = new MapConverter();

    private static final String VALUE_KEY = "value";
    private static final String IS_TEXT_KEY = "isText";

    @Override
    public String encode(Map<PluralCategory, Object> value) {
        try {
            // A single Spanned value marks the whole map as text, because the flag is stored once
            // rather than per entry.
            boolean isTextMap = false;
            for (Map.Entry<PluralCategory, Object> entry : value.entrySet()) {
                if (entry.getValue() instanceof Spanned) {
                    isTextMap = true;
                    break;
                }
            }

            JSONObject jsonObject = new JSONObject();
            JSONObject mapObj = new JSONObject();
            for (Map.Entry<PluralCategory, Object> entry : value.entrySet()) {
                Object entryValue = entry.getValue();
                if (entryValue instanceof Spanned) {
                    // Styled text is stored as HTML so its markup survives the round trip through
                    // a plain string.
                    entryValue = HtmlCompat.toHtml((Spanned) entryValue,
                            HtmlCompat.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE);
                }
                // Keys are stored by enum name, which decode turns back into categories with
                // valueOf.
                mapObj.put(entry.getKey().name(), entryValue);
            }
            jsonObject.put(VALUE_KEY, mapObj);
            jsonObject.put(IS_TEXT_KEY, isTextMap);
            return jsonObject.toString();
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public Map<PluralCategory, Object> decode(String value) {
        try {
            JSONObject jsonObject = new JSONObject(value);
            JSONObject mapObj = jsonObject.getJSONObject(VALUE_KEY);
            boolean isTextMap = jsonObject.getBoolean(IS_TEXT_KEY);

            Map<PluralCategory, Object> map = new LinkedHashMap<>();
            // names() is null for an empty object, so an encoded empty map decodes to an empty
            // map.
            JSONArray names = mapObj.names();
            if (names != null) {
                for (int index = 0; index < names.length(); index++) {
                    String pluralString = names.getString(index);
                    String stringVal = mapObj.getString(pluralString);
                    Object text = stringVal;
                    // When the flag is set, each value goes through fromHtml, plain ones too: a
                    // map of ONE to bold x and OTHER to y decodes with both values parsed as HTML.
                    if (isTextMap) {
                        text = HtmlCompat.fromHtml(stringVal, 63);
                    }
                    // A name that matches no category makes valueOf throw
                    // IllegalArgumentException.
                    PluralCategory pluralKey = PluralCategory.valueOf(pluralString);

                    map.put(pluralKey, text);
                }
            }
            return map;
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
