/*
 * Checks that DateTimeAdapter writes a Joda DateTime as an ISO-8601 string with milliseconds and
 * offset. It reads that string back to the same instant and reads an empty string as null.
 */
package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.Test;

public class DateTimeAdapterTest {

    private final Gson gson = new GsonBuilder().serializeNulls()
            .registerTypeAdapter(DateTime.class, new DateTimeAdapter()).create();

    @Test
    public void readsAndWritesIsoAndMapsEmptyToNull() {
        DateTime time = new DateTime(2024, 5, 1, 10, 15, 30, 0, DateTimeZone.forOffsetHours(3));
        String json = gson.toJson(time, DateTime.class);
        assertEquals("\"2024-05-01T10:15:30.000+03:00\"", json);
        // Comparing millis checks only the instant, whatever zone the parsed value ends up in.
        assertEquals(time.getMillis(), gson.fromJson(json, DateTime.class).getMillis());
        assertNull(gson.fromJson("\"\"", DateTime.class));
    }
}
