/*
 * Tests the Retrofit converters built by JsonConverterFactory from a Gson instance. Responses are
 * read into objects with that Gson's settings and must hold exactly one JSON value; the body is
 * closed both on success and on failure. Requests are written as UTF-8 JSON bodies. TrackedBody is
 * an in-memory ResponseBody that records close so the tests can check it.
 */
package converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.lang.annotation.Annotation;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.junit.Test;

import retrofit2.Converter;

public class JsonConverterFactoryTest {

    static final class Box {
        String value;
    }

    /**
     * ResponseBody over a fixed UTF-8 buffer that records when close is called.
     */
    static final class TrackedBody extends ResponseBody {
        final Buffer source;
        boolean closed;

        TrackedBody(String json) {
            source = new Buffer().writeUtf8(json);
        }

        @Override
        public MediaType contentType() {
            return null;
        }

        @Override
        public long contentLength() {
            return source.size();
        }

        @Override
        public BufferedSource source() {
            return source;
        }

        @Override
        public void close() {
            closed = true;
            // The base close still closes the source returned above.
            super.close();
        }
    }

    private static final Annotation[] NONE = new Annotation[0];

    @Test
    public void responsesUseTheConfiguredGsonAndMustBeFullyConsumed() throws Exception {
        // Upper-camel naming maps the JSON key Value onto the field value, which only works if the
        // factory uses this Gson rather than a default one.
        Gson gson = new GsonBuilder().setLenient()
                .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).create();
        Converter<ResponseBody, ?> converter = new JsonConverterFactory(gson)
                .responseBodyConverter(Box.class, NONE, null);

        TrackedBody body = new TrackedBody("{\"Value\":\"x\"}");
        assertEquals("x", ((Box) converter.convert(body)).value);
        // The body is closed after a successful read.
        assertTrue(body.closed);

        // A second value after the object must be rejected, not ignored.
        TrackedBody trailing = new TrackedBody("{\"Value\":\"x\"} 5");
        try {
            converter.convert(trailing);
            fail();
        } catch (JsonParseException expected) {
            assertEquals("JSON document was not fully consumed.", expected.getMessage());
        }
        // The body is closed even when conversion fails.
        assertTrue(trailing.closed);
    }

    @SuppressWarnings("unchecked")
    @Test
    public void requestsAreWrittenAsJsonBodies() throws Exception {
        // The factory method returns a wildcard converter type, hence the unchecked cast.
        Converter<Box, RequestBody> converter = (Converter<Box, RequestBody>) new JsonConverterFactory(new Gson())
                .requestBodyConverter(Box.class, NONE, NONE, null);
        Box box = new Box();
        // A non-ASCII character checks that the body is UTF-8 encoded.
        box.value = "\u0101";
        RequestBody body = converter.convert(box);
        assertEquals(MediaType.get("application/json; charset=UTF-8"), body.contentType());
        Buffer out = new Buffer();
        body.writeTo(out);
        // Default Gson keeps the field name as value, and the character is written as itself
        // rather than escaped.
        assertEquals("{\"value\":\"\u0101\"}", out.readUtf8());
    }
}
