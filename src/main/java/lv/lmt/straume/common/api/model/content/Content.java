/*
 * Base model for catalogue items, extending Cta with shared metadata: ids, titles, descriptions,
 * images, category links, a live date window, badges, DRM key and access rights. The string
 * constants gather type names and include values. Include values are relation paths, mostly
 * dotted, and one of them lists three paths joined by commas. Subclasses such as Playable,
 * Playlist and Notifiable add their own fields on top. Gson fills instances, and the two live
 * dates go through DateObjectDeserializer. Most fields are nullable. accessRights, playlists,
 * shareUrl and type start non-null and their setters reject null, while title starts empty but its
 * setter accepts null.
 */
package lv.lmt.straume.common.api.model.content;

import java.util.List;

import lv.lmt.straume.common.api.model.AccessRights;
import lv.lmt.straume.common.api.model.ApiImage;
import lv.lmt.straume.common.api.model.Category;
import lv.lmt.straume.common.api.model.ContentCategory;
import lv.lmt.straume.common.api.model.deserializer.DateObjectDeserializer;
import lv.lmt.straume.common.api.model.section.Cta;

import com.google.gson.annotations.JsonAdapter;

import kotlin.collections.EmptyList;

import org.joda.time.DateTime;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

public abstract class Content extends Cta {
    /**
     * The companion object carries no fields or methods; all the constants are static members of
     * Content itself.
     */
    public static final Companion Companion = new Companion(null);
    public static final String CONTENT_LOOKUP = "ContentLookup";
    /**
     * Holds the same path as INCLUDE_SEASONS_EPISODES, so either constant yields an identical
     * string.
     */
    public static final String INCLUDE_ALL_EPISODES = "seasons.episodes";
    public static final String INCLUDE_AWARDS = "awards";
    public static final String INCLUDE_CATEGORY = "category";
    public static final String INCLUDE_CHANNEL = "channel";
    public static final String INCLUDE_CONTENTS_CATEGORY = "contents.category";
    public static final String INCLUDE_CONTENTS_CONTENTS = "contents.contents.category";
    public static final String INCLUDE_CONTENT_CATEGORIES = "contentCategories.category";
    /**
     * Bundles three paths, each rooted at content, into one comma-separated value, including a
     * two-step path through nextEpgEpisode to its channel.
     */
    public static final String INCLUDE_CONTENT_WITH_RELATIONS = "content.channel,content.nextEpgEpisode.channel,content.category";
    public static final String INCLUDE_COUNTRIES = "countries";
    public static final String INCLUDE_CREW = "crew";
    public static final String INCLUDE_EPISODES = "episodes";
    public static final String INCLUDE_NEXT_ON_AIR = "nextOnAir";
    public static final String INCLUDE_ON_AIR = "onAir";
    public static final String INCLUDE_ON_AIR_WITH_CHANNEL = "onAir.channel";
    public static final String INCLUDE_PLAYLISTS = "playlists";
    public static final String INCLUDE_PROMOTION = "promotion";
    public static final String INCLUDE_SEASONS = "seasons";
    public static final String INCLUDE_SEASONS_EPISODES = "seasons.episodes";
    public static final String INCLUDE_SERIES_SEASONS = "series.seasons";
    public static final String INCLUDE_SUPPLIER = "supplier";
    public static final String INCLUDE_TAGS = "tags";
    /**
     * The TYPE_ constants name the kinds of content as plain strings, in the same form as the type
     * field holds.
     */
    public static final String TYPE_CHANNEL = "TvChannel";
    public static final String TYPE_CONTENT_STREAMING_SOURCE = "ContentStreamingSource";
    public static final String TYPE_EPG_ITEM = "EpgItem";
    public static final String TYPE_EPG_RECORD = "EpgRecord";
    public static final String TYPE_EPG_SERIES = "EpgSeries";
    public static final String TYPE_EPISODE = "Episode";
    public static final String TYPE_LIVE_STREAM = "LiveStream";
    public static final String TYPE_MOVIE = "Movie";
    public static final String TYPE_MULTIPLEX_LIVE_STREAM = "MultiplexLiveStream";
    public static final String TYPE_MULTIPLEX_LIVE_STREAM_METADATA = "MultiplexLiveStreamMetadata";
    public static final String TYPE_PLAYLIST = "Playlist";
    public static final String TYPE_SEASON = "Season";
    public static final String TYPE_SERIES = "Series";
    public static final String TYPE_TRAILER = "Trailer";
    public static final String TYPE_VIDEO = "Video";
    public static final String TYPE_VOD = "Vod";
    public static final String TYPE_YOUTUBE = "YouTube";
    /**
     * Starts as a fresh AccessRights, so getRequiredPackList can call through it without a null
     * check.
     */
    private AccessRights accessRights = new AccessRights();
    private String badge;
    private String badgeColor;
    private Category category;
    private Integer categoryId;
    private List<ContentCategory> contentCategories;
    /**
     * Starts at -1 as an unset marker, so in a numeric comparison an item never given an order
     * comes before any item ordered 0 or higher.
     */
    private int contentOrder = -1;
    /**
     * A primitive int, so it reads 0 until a count is assigned.
     */
    private int contentsCount;
    private Long creditsLength;
    private String description;
    private String drmKey;
    private Integer duration;
    private String fullDescription;
    /**
     * Starts at -1 until set. Notifiable reports its wrapped item's id instead of this one.
     */
    private int id = -1;
    private List<ApiImage> images;
    private Integer licenceId;
    /**
     * Gson reads this field through DateObjectDeserializer instead of its default handling,
     * producing a Joda DateTime; the same applies to liveDateTo.
     */
    @JsonAdapter(DateObjectDeserializer.class)
    private DateTime liveDateFrom;
    @JsonAdapter(DateObjectDeserializer.class)
    private DateTime liveDateTo;
    /**
     * Stays null until set; neither enum value is chosen by default.
     */
    private ImageOrientation orientation;
    /**
     * Starts as Kotlin's shared read-only empty list, so adding to it throws. Callers must supply
     * a new list through setPlaylists instead.
     */
    private List<Playlist> playlists = EmptyList.INSTANCE;
    /**
     * Starts empty rather than null, and its setter keeps it non-null.
     */
    private String shareUrl = "";
    private String shortDescription;
    private String streamType;
    /**
     * Starts as an empty string, but setTitle accepts null, so readers cannot rely on it staying
     * non-null.
     */
    private String title = "";
    /**
     * Starts empty. Subclass type names appear in the TYPE_ constants above.
     */
    private String type = "";
    private WatchNextType watchNextType;
    private String year;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Distinguishes horizontal from vertical image layout; the orientation field holds one value
     * or null.
     */
    public enum ImageOrientation {
        HORIZONTAL,
        VERTICAL
    }

    /**
     * Four categories of watch-next entry; the watchNextType field is null until one is assigned.
     */
    public enum WatchNextType {
        WATCH_NEXT_TYPE_CONTINUE,
        WATCH_NEXT_TYPE_NEXT,
        WATCH_NEXT_TYPE_NEW,
        WATCH_NEXT_TYPE_WATCHLIST
    }

    public final AccessRights getAccessRights() {
        return this.accessRights;
    }

    public final String getBadge() {
        return this.badge;
    }

    public final String getBadgeColor() {
        return this.badgeColor;
    }

    public final Category getCategory() {
        return this.category;
    }

    public final Integer getCategoryId() {
        return this.categoryId;
    }

    public final List<ContentCategory> getContentCategories() {
        return this.contentCategories;
    }

    public final int getContentOrder() {
        return this.contentOrder;
    }

    public final int getContentsCount() {
        return this.contentsCount;
    }

    public final Long getCreditsLength() {
        return this.creditsLength;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getDrmKey() {
        return this.drmKey;
    }

    public final Integer getDuration() {
        return this.duration;
    }

    public final String getFullDescription() {
        return this.fullDescription;
    }

    public final int getId() {
        return this.id;
    }

    public final List<ApiImage> getImages() {
        return this.images;
    }

    public final Integer getLicenceId() {
        return this.licenceId;
    }

    public final DateTime getLiveDateFrom() {
        return this.liveDateFrom;
    }

    public final DateTime getLiveDateTo() {
        return this.liveDateTo;
    }

    public final ImageOrientation getOrientation() {
        return this.orientation;
    }

    public final List<Playlist> getPlaylists() {
        return this.playlists;
    }

    /**
     * Delegates to the access rights' TV pack list, so the result changes whenever setAccessRights
     * swaps the object.
     */
    public final List<String> getRequiredPackList() {
        return this.accessRights.getTvPacks();
    }

    public final String getShareUrl() {
        return this.shareUrl;
    }

    public final String getShortDescription() {
        return this.shortDescription;
    }

    public final String getStreamType() {
        return this.streamType;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getType() {
        return this.type;
    }

    public final WatchNextType getWatchNextType() {
        return this.watchNextType;
    }

    public final String getYear() {
        return this.year;
    }

    /**
     * The null check keeps getRequiredPackList from dereferencing a null access rights object set
     * through this method.
     */
    public final void setAccessRights(AccessRights accessRights) {
        Intrinsics.checkNotNullParameter(accessRights, "<set-?>");
        this.accessRights = accessRights;
    }

    public final void setBadge(String badge) {
        this.badge = badge;
    }

    public final void setBadgeColor(String badgeColor) {
        this.badgeColor = badgeColor;
    }

    public final void setCategory(Category category) {
        this.category = category;
    }

    public final void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public final void setContentCategories(List<ContentCategory> contentCategories) {
        this.contentCategories = contentCategories;
    }

    public final void setContentOrder(int contentOrder) {
        this.contentOrder = contentOrder;
    }

    public final void setContentsCount(int contentsCount) {
        this.contentsCount = contentsCount;
    }

    public final void setCreditsLength(Long creditsLength) {
        this.creditsLength = creditsLength;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setDrmKey(String drmKey) {
        this.drmKey = drmKey;
    }

    public final void setDuration(Integer duration) {
        this.duration = duration;
    }

    public final void setFullDescription(String fullDescription) {
        this.fullDescription = fullDescription;
    }

    /**
     * Overwrites the -1 unset marker; no range check is made, so negatives are stored as given.
     */
    public final void setId(int id) {
        this.id = id;
    }

    public final void setImages(List<ApiImage> images) {
        this.images = images;
    }

    public final void setLicenceId(Integer licenceId) {
        this.licenceId = licenceId;
    }

    public final void setLiveDateFrom(DateTime liveDateFrom) {
        this.liveDateFrom = liveDateFrom;
    }

    public final void setLiveDateTo(DateTime liveDateTo) {
        this.liveDateTo = liveDateTo;
    }

    public final void setOrientation(ImageOrientation orientation) {
        this.orientation = orientation;
    }

    /**
     * Rejects null, so the playlists field set here is always a list, possibly empty.
     */
    public final void setPlaylists(List<Playlist> playlists) {
        Intrinsics.checkNotNullParameter(playlists, "<set-?>");
        this.playlists = playlists;
    }

    public final void setShareUrl(String shareUrl) {
        Intrinsics.checkNotNullParameter(shareUrl, "<set-?>");
        this.shareUrl = shareUrl;
    }

    public final void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public final void setStreamType(String streamType) {
        this.streamType = streamType;
    }

    /**
     * Accepts null, unlike the empty-string initial value.
     */
    public final void setTitle(String title) {
        this.title = title;
    }

    /**
     * Rejects null, keeping the type an actual string for comparison with the TYPE_ constants.
     */
    public final void setType(String type) {
        Intrinsics.checkNotNullParameter(type, "<set-?>");
        this.type = type;
    }

    public final void setWatchNextType(WatchNextType watchNextType) {
        this.watchNextType = watchNextType;
    }

    public final void setYear(String year) {
        this.year = year;
    }
}
