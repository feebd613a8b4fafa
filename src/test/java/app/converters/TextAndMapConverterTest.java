/*
 * Round-trips TextConverter and MapConverter through their JSON form under Robolectric, because
 * decoded marked text is Android Spanned. Both decode an object with a value and an isText flag.
 * With the flag set, strings are parsed as HTML into spans, and without it they stay plain.
 */
package app.converters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.text.SpannableString;
import android.text.Spanned;

import i18n.PluralCategory;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TextAndMapConverterTest {

    @Test
    public void textKeepsPlainStringsAndRebuildsMarkedTextFromHtml() throws Exception {
        TextConverter c = TextConverter.INSTANCE;
        // A plain String comes back unchanged and without spans even when it looks like HTML, so
        // its tags are kept as literal text.
        CharSequence plain = c.decode(c.encode("<b>a</b>"));
        assertEquals("<b>a</b>", plain);
        assertFalse(plain instanceof Spanned);

        assertTrue(new JSONObject(c.encode(new SpannableString("s"))).getBoolean("isText"));
        // With isText true the value is parsed as HTML, so the tags become spans and only the text
        // remains.
        CharSequence text = c.decode("{\"value\":\"<b>a</b>\",\"isText\":true}");
        assertTrue(text instanceof Spanned);
        assertEquals("a", text.toString());
    }

    @Test
    public void textWithoutTheFlagFailsWithTheJsonException() {
        try {
            // A missing isText field makes decode throw, and the test requires the JSONException
            // itself to escape.
            TextConverter.INSTANCE.decode("{\"value\":\"a\"}");
            fail();
        } catch (Exception e) {
            assertTrue(e instanceof JSONException);
        }
    }

    @Test
    public void mapRoundTripsByCategoryName() {
        Map<PluralCategory, Object> map = new LinkedHashMap<>();
        map.put(PluralCategory.ONE, "a");
        map.put(PluralCategory.OTHER, "b");
        // Keys are written by category name and read back as PluralCategory values, so the decoded
        // map equals the original.
        assertEquals(map, MapConverter.INSTANCE.decode(MapConverter.INSTANCE.encode(map)));
        // An empty value object decodes to an empty map.
        assertTrue(MapConverter.INSTANCE.decode("{\"value\":{},\"isText\":false}").isEmpty());
    }

    @Test
    public void mapValuesAreHtmlWhenFlaggedAndUnknownCategoriesFail() {
        Map<PluralCategory, Object> map =
                MapConverter.INSTANCE.decode("{\"value\":{\"FEW\":\"<i>x</i>\"},\"isText\":true}");
        Object few = map.get(PluralCategory.FEW);
        assertTrue(few instanceof Spanned);
        assertEquals("x", few.toString());
        try {
            // SOME is no PluralCategory name, so decoding fails with IllegalArgumentException
            // instead of skipping the entry.
            MapConverter.INSTANCE.decode("{\"value\":{\"SOME\":\"x\"},\"isText\":false}");
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
