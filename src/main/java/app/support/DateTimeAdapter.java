package app.support;

import java.lang.reflect.Type;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.joda.time.DateTime;

import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

/**
 * JSON adapter for [DateTime] values.
 *
 * Reads and writes `DateTime` as a string using `formatter`. An empty string reads as null,
 * and a null value is written as an empty string.
 */
public final class DateTimeAdapter implements JsonSerializer, JsonDeserializer {

    /**
     * One formatter instance is shared by both directions.
     */
    public static final DateTimeFormatter formatter = ISODateTimeFormat.dateTime();

    @Override
    public Object deserialize(@NotNull JsonElement json, @NotNull Type type, @NotNull JsonDeserializationContext context) {
        Intrinsics.checkNotNullParameter(json, "json");
        String dateAsString = json.getAsString();
        Intrinsics.checkNotNullExpressionValue(dateAsString, "dateAsString");
        // An empty string reads as null instead of reaching the parser.
        return dateAsString.length() > 0 ? formatter.parseDateTime(dateAsString) : null;
    }

    @Override
    public JsonElement serialize(Object src, @NotNull Type type, @NotNull JsonSerializationContext context) {
        DateTime value = (DateTime) src;
        String output = "";
        // A null value writes an empty string, which reads back as null.
        if (value != null) {
            output = formatter.print(value);
        }

        return new JsonPrimitive(output);
    }
}
