/*
 * Converts Joda DateTime values to and from a JSON object that carries the timestamp under a
 * single "rfc3339" key. A JSON null under that key stands for a null DateTime in both directions.
 */
package lv.lmt.straume.common.api.model.deserializer;

import java.lang.reflect.Type;
import java.util.Objects;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import org.joda.time.DateTime;

public final class DateObjectDeserializer implements JsonDeserializer<DateTime>, JsonSerializer<DateTime> {
    @Override
    public DateTime deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        JsonElement rfc3339 = jsonElement.getAsJsonObject().get("rfc3339");
        // A missing key fails here with a NullPointerException, whereas an explicit JSON null
        // passes and yields null.
        Objects.requireNonNull(rfc3339);
        return rfc3339 instanceof JsonNull ? null : DateTime.parse(jsonElement.getAsJsonObject().get("rfc3339").getAsString());
    }

    @Override
    public JsonElement serialize(DateTime dateTime, Type type, JsonSerializationContext jsonSerializationContext) {
        String formatted;
        JsonObject jsonObject = new JsonObject();
        if (dateTime == null) {
            formatted = null;
        } else {
            // ZZ prints the zone offset with a colon, such as +02:00, and milliseconds are
            // dropped.
            formatted = dateTime.toString("yyyy-MM-dd'T'HH:mm:ssZZ");
        }
        jsonObject.add("rfc3339", formatted == null ? JsonNull.INSTANCE : new JsonPrimitive(formatted));
        return jsonObject;
    }
}
