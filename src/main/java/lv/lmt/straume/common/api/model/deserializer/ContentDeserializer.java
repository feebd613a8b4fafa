/*
 * Turns a JSON object into the concrete Content subclass named by its "type" string. It does this
 * by handing the same element back to the Gson deserialization context with that class, so field
 * mapping is left to whatever handles each subclass. Fifteen type names are recognised, and
 * "YouTube" and "ContentLookup" differ from the class names they select. An element that is not a
 * JSON object yields null silently, while an object with an unrecognised type yields null after a
 * warning log. A missing or non-primitive "type" member is not handled and throws.
 */
package lv.lmt.straume.common.api.model.deserializer;

import java.lang.reflect.Type;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import kotlin.jvm.internal.DefaultConstructorMarker;

import lv.lmt.straume.common.api.model.Season;
import lv.lmt.straume.common.api.model.content.Content;
import lv.lmt.straume.common.api.model.content.ContentLookupResult;
import lv.lmt.straume.common.api.model.content.ContentStreamingSource;
import lv.lmt.straume.common.api.model.content.EpgItem;
import lv.lmt.straume.common.api.model.content.EpgSeries;
import lv.lmt.straume.common.api.model.content.Episode;
import lv.lmt.straume.common.api.model.content.LiveStream;
import lv.lmt.straume.common.api.model.content.Movie;
import lv.lmt.straume.common.api.model.content.MultiplexLiveStream;
import lv.lmt.straume.common.api.model.content.Playlist;
import lv.lmt.straume.common.api.model.content.Series;
import lv.lmt.straume.common.api.model.content.TvChannel;
import lv.lmt.straume.common.api.model.content.Vod;
import lv.lmt.straume.common.api.model.content.YouTubeStream;
import lv.lmt.straume.common.api.model.profile.EpgRecord;

import timber.log.Timber;

public final class ContentDeserializer implements JsonDeserializer<Content> {
    /**
     * Key of the member whose string picks the target class in deserialize.
     */
    private static final String CONTENT_TYPE = "type";
    /**
     * Holds no members here; it exists only as the static instance built through the marker
     * constructor.
     */
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    @Override
    public Content deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        // JSON null, arrays and primitives skip the lookup and fall through to the null return
        // without logging.
        if (jsonElement instanceof JsonObject) {
            String contentType = ((JsonObject) jsonElement).getAsJsonPrimitive(CONTENT_TYPE).getAsString();
            // Guards the switch, which would throw on a null string; a null type goes straight to
            // the warning instead.
            if (contentType != null) {
                switch (contentType) {
                    case "ContentLookup":
                        // The cast relies on each selected class being a Content subtype; Season
                        // and EpgRecord come from other packages but are cast the same way.
                        return (Content) jsonDeserializationContext.deserialize(jsonElement, ContentLookupResult.class);
                    case "TvChannel":
                        return (Content) jsonDeserializationContext.deserialize(jsonElement, TvChannel.class);
                    case "ContentStreamingSource":
                        return (Content) jsonDeserializationContext.deserialize(jsonElement, ContentStreamingSource.class);
                    case "EpgItem":
                        return (Content) jsonDeserializationContext.deserialize(jsonElement, EpgItem.class);
                    case "YouTube":
                        return (Content) jsonDeserializationContext.deserialize(jsonElement, YouTubeStream.class);
                    case "Playlist":
                        return (Content) jsonDeserializationContext.deserialize(jsonElement, Playlist.class);
                    case "LiveStream":
                        return (Content) jsonDeserializationContext.deserialize(jsonElement, LiveStream.class);
                    case "Vod":
                        return (Content) jsonDeserializationContext.deserialize(jsonElement, Vod.class);
                    case "Movie":
                        return (Content) jsonDeserializationContext.deserialize(jsonElement, Movie.class);
                    case "Season":
                        return (Content) jsonDeserializationContext.deserialize(jsonElement, Season.class);
                    case "EpgSeries":
                        return (Content) jsonDeserializationContext.deserialize(jsonElement, EpgSeries.class);
                    case "EpgRecord":
                        return (Content) jsonDeserializationContext.deserialize(jsonElement, EpgRecord.class);
                    case "MultiplexLiveStream":
                        return (Content) jsonDeserializationContext.deserialize(jsonElement, MultiplexLiveStream.class);
                    case "Episode":
                        return (Content) jsonDeserializationContext.deserialize(jsonElement, Episode.class);
                    case "Series":
                        return (Content) jsonDeserializationContext.deserialize(jsonElement, Series.class);
                    // Unknown names leave the switch and reach the warning below rather than
                    // returning here.
                    default:
                        break;
                }
            }
            Timber.w("Unknown content type " + contentType);
        }
        // Callers get null both for non-objects and for unknown types, so a null result has to be
        // handled by them.
        return null;
    }
}
