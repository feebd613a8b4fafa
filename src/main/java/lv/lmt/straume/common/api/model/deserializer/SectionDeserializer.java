/*
 * Maps a JSON object's "type" string to one of eight Section subclasses and lets the Gson context
 * deserialize the same element as that class. Unknown type names and non-object elements both give
 * null, and unlike the content deserializer nothing is logged for either.
 */
package lv.lmt.straume.common.api.model.deserializer;

import java.lang.reflect.Type;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import lv.lmt.straume.common.api.model.section.AlgorithmSection;
import lv.lmt.straume.common.api.model.section.CalendarSection;
import lv.lmt.straume.common.api.model.section.DescriptionSection;
import lv.lmt.straume.common.api.model.section.HeadingSection;
import lv.lmt.straume.common.api.model.section.MenuSection;
import lv.lmt.straume.common.api.model.section.PageSection;
import lv.lmt.straume.common.api.model.section.PromotionSection;
import lv.lmt.straume.common.api.model.section.Section;
import lv.lmt.straume.common.api.model.section.TitleSection;

public final class SectionDeserializer implements JsonDeserializer<Section> {
    @Override
    public Section deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        // Result when no subclass is chosen.
        Section section = null;
        if (jsonElement instanceof JsonObject) {
            // A missing "type" member makes getAsJsonPrimitive return null and this call throw,
            // and a non-primitive one throws a ClassCastException.
            String sectionType = ((JsonObject) jsonElement).getAsJsonPrimitive("type").getAsString();
            if (sectionType != null) {
                // Stays null for any name outside the switch, and the check below then leaves
                // section as null.
                Class<?> cls = null;
                switch (sectionType) {
                    case "AlgorithmSection":
                        cls = AlgorithmSection.class;
                        break;
                    case "PageSection":
                        cls = PageSection.class;
                        break;
                    case "TitleSection":
                        cls = TitleSection.class;
                        break;
                    case "MenuSection":
                        cls = MenuSection.class;
                        break;
                    case "HeadingSection":
                        cls = HeadingSection.class;
                        break;
                    case "PromotionSection":
                        cls = PromotionSection.class;
                        break;
                    case "DescriptionSection":
                        cls = DescriptionSection.class;
                        break;
                    case "CalendarSection":
                        cls = CalendarSection.class;
                        break;
                    default:
                        break;
                }
                if (cls != null) {
                    // The element is passed on unchanged, so the subclass is built from the full
                    // object including its type member.
                    section = (Section) jsonDeserializationContext.deserialize(jsonElement, cls);
                }
                return section;
            }
        }
        // Reached for JSON null, arrays and primitives, and for a null type string.
        return null;
    }
}
