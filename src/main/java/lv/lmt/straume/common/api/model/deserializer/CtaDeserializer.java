/*
 * Chooses the concrete Cta class for a JSON object from its "type" string. PromotionLink and Page
 * have their own classes, and every other value is handed to the context as Content, so
 * content-type resolution happens wherever Content is handled.
 */
package lv.lmt.straume.common.api.model.deserializer;

import java.lang.reflect.Type;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import lv.lmt.straume.common.api.model.Page;
import lv.lmt.straume.common.api.model.content.Content;
import lv.lmt.straume.common.api.model.section.Cta;
import lv.lmt.straume.common.api.model.section.PromotionLink;

import timber.log.Timber;

public final class CtaDeserializer implements JsonDeserializer<Cta> {
    @Override
    public Cta deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        Object obj;
        if (jsonElement instanceof JsonObject) {
            JsonObject jsonObject = (JsonObject) jsonElement;
            String contentType = jsonObject.getAsJsonPrimitive("type").getAsString();
            if ("PromotionLink".equals(contentType)) {
                obj = jsonDeserializationContext.deserialize(jsonElement, PromotionLink.class);
            } else if ("Page".equals(contentType)) {
                obj = jsonDeserializationContext.deserialize(jsonElement, Page.class);
            } else {
                // Any other type is treated as content
                try {
                    // Returning this as a Cta compiles because Content is a Cta subtype; a null
                    // from the Content path is returned unchanged.
                    Content content = (Content) jsonDeserializationContext.deserialize(jsonElement, Content.class);
                    return content;
                } catch (RuntimeException e) {
                    // Logs the offending type, then rethrows so the caller still sees the failure.
                    Timber.w("Unknown content type " + jsonObject.getAsJsonPrimitive("type").getAsString());
                    throw e;
                }
            }
        } else {
            // Non-objects skip type selection and are handed back to the context as plain Cta.
            obj = jsonDeserializationContext.deserialize(jsonElement, Cta.class);
        }
        return (Cta) obj;
    }
}
