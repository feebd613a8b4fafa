/*
 * Builds a ContentLookupResult straight from the "id" integer and "contentType" string of a JSON
 * object, without going through the deserialization context.
 */
package lv.lmt.straume.common.api.model.deserializer;

import java.lang.reflect.Type;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import lv.lmt.straume.common.api.model.content.ContentLookupResult;
import lv.lmt.straume.common.api.model.section.Cta;

public final class ContentLookupResultDeserializer implements JsonDeserializer<Cta> {
    @Override
    public Cta deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        // A missing member makes get return null and the chained call throw, and a non-object
        // element throws at getAsJsonObject.
        int id = jsonElement.getAsJsonObject().get("id").getAsInt();
        String contentType = jsonElement.getAsJsonObject().get("contentType").getAsString();
        return new ContentLookupResult(id, contentType);
    }
}
