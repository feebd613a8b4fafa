/*
 * Mutable holder of one programme guide entry's fields for storage, with a plain getter and setter
 * per field. The constructor seeds a few defaults, and most setters store their argument
 * unchecked, so nullable fields may hold null at any time.
 */
package lv.lmt.straume.common.model.db;

import java.util.List;

import lv.lmt.straume.common.api.model.ApiImage;

import kotlin.collections.EmptyList;

import org.joda.time.DateTime;

import kotlin.jvm.internal.Intrinsics;

public final class EpgItemDbModel {

    private String ageRestriction;
    private int apiId;
    private String audioLanguage;
    /**
     * The Boolean flags here have three states: null means unset, unlike the primitive hasBlackout
     * and shouldShowReminderOptions, which default to false.
     */
    private Boolean canPause;
    private Boolean canStartOver;
    private int channelContentId;
    private String contentType;
    private DateTime deletedAt;
    private String description;
    private String drmKey;
    private Integer durationSeconds;
    private String fullDescription;
    private boolean hasBlackout;
    private Boolean hasCatchUp;
    private Boolean hasNpvr;
    /**
     * Defaults to Kotlin's shared empty list, so set a new list with setImages rather than adding
     * to it.
     */
    private List<ApiImage> images;
    /**
     * The live window ends start null, and nothing here checks that from precedes to.
     */
    private DateTime liveDateFrom;
    private DateTime liveDateTo;
    private String recordingBufferLength;
    private String recordingLifetime;
    private int seriesContentId;
    private String shortDescription;
    private boolean shouldShowReminderOptions;
    private int supplierId;
    private String title;
    private String titleOriginal;

    /**
     * apiId and supplierId start at -1, while channelContentId and seriesContentId are left at 0.
     * Strings such as contentType and drmKey start empty, and durationSeconds starts at 0.
     */
    public EpgItemDbModel() {
        this.apiId = -1;
        this.contentType = "";
        this.ageRestriction = "";
        this.supplierId = -1;
        this.images = EmptyList.INSTANCE;
        this.durationSeconds = 0;
        this.drmKey = "";
    }

    public final String getAgeRestriction() {
        return this.ageRestriction;
    }

    /**
     * Returns -1 until setApiId is called.
     */
    public final int getApiId() {
        return this.apiId;
    }

    public final String getAudioLanguage() {
        return this.audioLanguage;
    }

    public final Boolean getCanPause() {
        return this.canPause;
    }

    public final Boolean getCanStartOver() {
        return this.canStartOver;
    }

    public final int getChannelContentId() {
        return this.channelContentId;
    }

    public final String getContentType() {
        return this.contentType;
    }

    public final DateTime getDeletedAt() {
        return this.deletedAt;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getDrmKey() {
        return this.drmKey;
    }

    /**
     * May return null after setDurationSeconds(null), so unboxing the result can throw
     * NullPointerException.
     */
    public final Integer getDurationSeconds() {
        return this.durationSeconds;
    }

    public final String getFullDescription() {
        return this.fullDescription;
    }

    public final boolean getHasBlackout() {
        return this.hasBlackout;
    }

    public final Boolean getHasCatchUp() {
        return this.hasCatchUp;
    }

    public final Boolean getHasNpvr() {
        return this.hasNpvr;
    }

    /**
     * Returns the stored reference itself, so changes made through it are shared with this object.
     */
    public final List<ApiImage> getImages() {
        return this.images;
    }

    public final DateTime getLiveDateFrom() {
        return this.liveDateFrom;
    }

    public final DateTime getLiveDateTo() {
        return this.liveDateTo;
    }

    public final String getRecordingBufferLength() {
        return this.recordingBufferLength;
    }

    public final String getRecordingLifetime() {
        return this.recordingLifetime;
    }

    public final int getSeriesContentId() {
        return this.seriesContentId;
    }

    public final String getShortDescription() {
        return this.shortDescription;
    }

    public final boolean getShouldShowReminderOptions() {
        return this.shouldShowReminderOptions;
    }

    /**
     * Returns -1 until setSupplierId is called.
     */
    public final int getSupplierId() {
        return this.supplierId;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getTitleOriginal() {
        return this.titleOriginal;
    }

    /**
     * Only this setter and setContentType pass their argument through Intrinsics.g before storing; the
     * other setters store whatever they get.
     */
    public final void setAgeRestriction(String ageRestriction) {
        // checkNotNullParameter throws on null, so ageRestriction stays non-null through this
        // setter.
        Intrinsics.checkNotNullParameter(ageRestriction, "<set-?>");
        this.ageRestriction = ageRestriction;
    }

    public final void setApiId(int apiId) {
        this.apiId = apiId;
    }

    public final void setAudioLanguage(String audioLanguage) {
        this.audioLanguage = audioLanguage;
    }

    public final void setCanPause(Boolean canPause) {
        this.canPause = canPause;
    }

    public final void setCanStartOver(Boolean canStartOver) {
        this.canStartOver = canStartOver;
    }

    public final void setChannelContentId(int channelContentId) {
        this.channelContentId = channelContentId;
    }

    public final void setContentType(String contentType) {
        // Throws on null, like setAgeRestriction.
        Intrinsics.checkNotNullParameter(contentType, "<set-?>");
        this.contentType = contentType;
    }

    public final void setDeletedAt(DateTime deletedAt) {
        this.deletedAt = deletedAt;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    /**
     * Accepts null, so drmKey can become null despite its empty default.
     */
    public final void setDrmKey(String drmKey) {
        this.drmKey = drmKey;
    }

    /**
     * Accepts null, replacing the default of 0.
     */
    public final void setDurationSeconds(Integer durationSeconds) {
        this.durationSeconds = durationSeconds;
    }

    public final void setFullDescription(String fullDescription) {
        this.fullDescription = fullDescription;
    }

    public final void setHasBlackout(boolean hasBlackout) {
        this.hasBlackout = hasBlackout;
    }

    public final void setHasCatchUp(Boolean hasCatchUp) {
        this.hasCatchUp = hasCatchUp;
    }

    public final void setHasNpvr(Boolean hasNpvr) {
        this.hasNpvr = hasNpvr;
    }

    /**
     * Stores the given list as is, with no copy.
     */
    public final void setImages(List<ApiImage> images) {
        this.images = images;
    }

    public final void setLiveDateFrom(DateTime liveDateFrom) {
        this.liveDateFrom = liveDateFrom;
    }

    /**
     * Not checked against liveDateFrom, so an end before the start is stored unchanged.
     */
    public final void setLiveDateTo(DateTime liveDateTo) {
        this.liveDateTo = liveDateTo;
    }

    public final void setRecordingBufferLength(String recordingBufferLength) {
        this.recordingBufferLength = recordingBufferLength;
    }

    public final void setRecordingLifetime(String recordingLifetime) {
        this.recordingLifetime = recordingLifetime;
    }

    public final void setSeriesContentId(int seriesContentId) {
        this.seriesContentId = seriesContentId;
    }

    public final void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public final void setShouldShowReminderOptions(boolean shouldShowReminderOptions) {
        this.shouldShowReminderOptions = shouldShowReminderOptions;
    }

    /**
     * Setting it back to -1 looks the same to readers as never setting it.
     */
    public final void setSupplierId(int supplierId) {
        this.supplierId = supplierId;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    /**
     * Stored independently of title, with no fallback between the two.
     */
    public final void setTitleOriginal(String titleOriginal) {
        this.titleOriginal = titleOriginal;
    }
}
