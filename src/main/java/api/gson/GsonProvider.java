/*
 * Builds one shared Gson instance when the class loads. It writes nulls and has custom
 * deserializers registered for DateTime and for the API's Content, Section, Settings, Cta and
 * ContentLookupResult models. Callers read GSON instead of building their own, so these adapters
 * apply wherever it is used.
 */
package api.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import lv.lmt.straume.common.api.model.Settings;
import lv.lmt.straume.common.api.model.content.Content;
import lv.lmt.straume.common.api.model.content.ContentLookupResult;
import lv.lmt.straume.common.api.model.deserializer.ContentDeserializer;
import lv.lmt.straume.common.api.model.deserializer.ContentLookupResultDeserializer;
import lv.lmt.straume.common.api.model.deserializer.CtaDeserializer;
import lv.lmt.straume.common.api.model.deserializer.DateObjectDeserializer;
import lv.lmt.straume.common.api.model.deserializer.SectionDeserializer;
import lv.lmt.straume.common.api.model.deserializer.SettingsDeserializer;
import lv.lmt.straume.common.api.model.section.Cta;
import lv.lmt.straume.common.api.model.section.Section;

import org.joda.time.DateTime;

public final class GsonProvider {

    public static final Gson GSON;

    static {
        GsonBuilder builder = new GsonBuilder();
        // Fields holding null are written out as JSON null instead of being left out when
        // serializing.
        builder.serializeNulls();
        // registerTypeAdapter binds only the exact class given, so subclasses of these types are
        // not handled by these adapters.
        builder.registerTypeAdapter(DateTime.class, new DateObjectDeserializer());
        builder.registerTypeAdapter(Content.class, new ContentDeserializer());
        builder.registerTypeAdapter(Section.class, new SectionDeserializer());
        builder.registerTypeAdapter(Settings.class, new SettingsDeserializer());
        builder.registerTypeAdapter(Cta.class, new CtaDeserializer());
        builder.registerTypeAdapter(ContentLookupResult.class, new ContentLookupResultDeserializer());
        // The builder is used once and GSON is assigned only here; a Gson instance is thread-safe,
        // so one instance serves every caller.
        GSON = builder.create();
    }
}
