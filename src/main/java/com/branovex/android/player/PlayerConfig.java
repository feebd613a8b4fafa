/*
 * Holds the settings for one playback session, mostly in final fields, and carries them between
 * components as a Parcelable. A Builder is filled either from a Bundle of string keys or by
 * copying an existing instance. Bundle reading goes through castOrDefault, which checks each
 * value's type and keeps the field's default when a key is absent. build() fills in a content type
 * guessed from the URL when it is still -1, then hands the builder to the private constructor.
 * writeToParcel and the Parcel constructor must use the same field order, and equals and hashCode
 * cover the same fields. A new field therefore has to be added to each of these and to
 * Builder(PlayerConfig).
 */
package com.branovex.android.player;

import com.google.android.exoplayer2.C;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.branovex.android.PlayerSDK;

import ads.AdSchedule;
import ads.AdvertsData;
import analytics.AnalyticsMetaData;
import app.player.core.AbrConfiguration;
import app.player.core.BufferConfiguration;
import app.player.core.LiveConfiguration;
import app.player.core.NamePair;
import app.player.core.ParcelableTriple;
import bundles.BundleUtils;
import cas.CasConfiguration;
import drm.license.BooleanHash;
import drm.license.MediaPeriodRequest;
import app.logging.Logger2;
import util.ObjectUtils;
import player.datasource.IntHashUtil;
import player.datasource.LongHashUtil;
import player.datasource.NetworkConfiguration;
import sdkconfig.SdkDefaults;
import track.SideloadedTrack;
import track.ThumbnailDataTrack;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instances come from Builder.build() or from a Parcel through CREATOR. Keeping the builder
 * constructor private makes every builder-made config pass through build(), where the content-type
 * guess and its failure check happen.
 */
public class PlayerConfig implements Parcelable {

    /**
     * Start position, 0 unless INTENT_POSITION_TO_PLAY supplies a Long; that key must hold a Long,
     * not an Integer, or castOrDefault throws.
     */
    public final long positionToPlay;
    /**
     * Clipping bounds default to ExoPlayer's C.TIME_UNSET sentinel and are overwritten only when
     * INTENT_CLIPPING_START or INTENT_CLIPPING_END hold a Long.
     */
    public final long clippingStart;
    public final long clippingEnd;
    /**
     * Track selection indices; the builder defaults are -2 for each group index, -1 for the
     * subtitle track index and 0 for the audio track index, and the code here gives these values
     * no further handling.
     */
    public final int subtitleTrackGroupIdx;
    public final int subtitleTrackIdx;
    public final int audioTrackGroupIdx;
    public final int audioTrackIdx;
    /**
     * Defaults to 1.0; equals compares it with == and hashCode folds it in through Float.hashCode.
     */
    public final float audioVolume;
    public final boolean pauseOnHdmiDisconnected;
    public final int videoTrackGroupIdx;
    public final AbrConfiguration abrConfiguration;
    public final BufferConfiguration bufferConfiguration;
    public final boolean mergeVideoTracks;
    public final boolean workaroundEveryFrameIsSyncFrame;
    public final boolean clipPeriods;
    public final boolean forceInStreamDrmInitData;
    public final int videoCodecFilter;
    /**
     * On the builder path this is never null, because the constructor substitutes an empty list,
     * and it is an unmodifiable view; on the Parcel path it is the list readArrayList returns.
     */
    public final List<NamePair> preferredCodecInfos;
    public final Point videoSizeFilter;

    public final String downloadFolder;

    public final boolean tunnelingEnabled;

    public final boolean tunnelingWithoutAudioEnabled;

    public final int analyticsSessionType;
    public final String userId;

    public final LiveConfiguration liveConfiguration;
    public final NetworkConfiguration networkConfiguration;
    public final TrickplayConfiguration trickplayConfiguration;
    public final boolean trickplayEnabled;

    public final boolean enableDashEventCallback;

    public final AdvertsData advertsData;

    public final boolean enableAdSpeedUp;

    public final boolean restoreSpeed;

    /**
     * Not final, so it can be reassigned after construction; it still takes part in equals,
     * hashCode and parcelling.
     */
    public AdSchedule adSchedule;

    public final String configurationUrl;
    public final String configurationId;

    public final String contentUrl;
    public final int contentType;
    public final boolean startPlaying;
    public final boolean live;
    public final boolean threeSixty;
    public final String preferredTextLanguage;
    public final String preferredAudioLanguage;
    /**
     * Holds subtitle, caller-supplied and thumbnail tracks in the order Builder(Bundle) appends
     * them.
     */
    public final List<SideloadedTrack> tracks;

    /**
     * Travels through a Parcel as its JSON string, and equals and hashCode use that string form,
     * so two configs match on metadata only when their serialised text matches.
     */
    public final JSONObject metadata;

    /**
     * Builder(Bundle) always creates these four bundles fresh, so they are non-null on that path.
     * equals compares them with BundleUtils.areEqual, but hashCode uses only their key sets.
     */
    public final Bundle contentParams;
    public final Bundle segmentParams;
    public final Bundle contentQueryParams;
    public final Bundle segmentQueryParams;

    public final MediaPeriodRequest drmConfiguration;
    public final CasConfiguration casConfiguration;

    public final boolean preservePlayerViewSurface;
    public final boolean pushBlackScreenOnDispose;
    /**
     * Not final, unlike most settings, so callers may change it on a built config; it is parcelled
     * and compared like the rest.
     */
    public boolean useStandaloneMediaClock;

    public final boolean enableLooping;

    /**
     * Not final; defaults to null and is set from INTENT_ANALYTICS_DATA.
     */
    public AnalyticsMetaData analyticsData;

    /**
     * Not final; defaults to SdkDefaults.DEFAULT_AUDIO_ATTRIBUTES unless INTENT_AUDIO_ATTRIBUTES
     * holds a ParcelableTriple.
     */
    public ParcelableTriple audioAttributes;

    public final VideoFilterConfiguration videoFilter;

    public final boolean useEth0;

    /**
     * Copies every builder field by reference. Only the two list fields get extra handling: a null
     * list is replaced with an empty one, and the result is wrapped so callers cannot modify it
     * through this config.
     */
    private PlayerConfig(Builder builder) {
        this.positionToPlay = builder.positionToPlay;
        this.clippingStart = builder.clippingStart;
        this.clippingEnd = builder.clippingEnd;
        this.subtitleTrackGroupIdx = builder.subtitleTrackGroupIdx;
        this.subtitleTrackIdx = builder.subtitleTrackIdx;
        this.audioTrackGroupIdx = builder.audioTrackGroupIdx;
        this.audioTrackIdx = builder.audioTrackIdx;
        this.audioVolume = builder.audioVolume;
        this.pauseOnHdmiDisconnected = builder.pauseOnHdmiDisconnected;
        this.videoTrackGroupIdx = builder.videoTrackGroupIdx;
        this.abrConfiguration = builder.abrConfiguration;
        this.bufferConfiguration = builder.bufferConfiguration;
        this.mergeVideoTracks = builder.mergeVideoTracks;
        this.workaroundEveryFrameIsSyncFrame = builder.workaroundEveryFrameIsSyncFrame;
        this.clipPeriods = builder.clipPeriods;
        this.forceInStreamDrmInitData = builder.forceInStreamDrmInitData;
        this.videoCodecFilter = builder.videoCodecFilter;
        this.videoSizeFilter = builder.videoSizeFilter;
        List<NamePair> preferredCodecInfos = builder.preferredCodecInfos;
        // A builder made without a Bundle leaves preferredCodecInfos null; an empty list is put in
        // its place so readers never see null.
        if (preferredCodecInfos == null) {
            preferredCodecInfos = new ArrayList<>();
        }
        // unmodifiableList is a view over the builder's list, so changes made to that same list
        // through the builder after build() still show through here.
        this.preferredCodecInfos = Collections.unmodifiableList(preferredCodecInfos);
        this.downloadFolder = builder.downloadFolder;
        this.tunnelingEnabled = builder.tunnelingEnabled;

        this.tunnelingWithoutAudioEnabled = builder.tunnelingWithoutAudioEnabled;
        this.analyticsSessionType = builder.analyticsSessionType;
        this.userId = builder.userId;
        this.liveConfiguration = builder.liveConfiguration;
        this.networkConfiguration = builder.networkConfiguration;
        this.trickplayConfiguration = builder.trickplayConfiguration;
        this.trickplayEnabled = builder.trickplayEnabled;
        this.enableDashEventCallback = builder.enableDashEventCallback;
        this.advertsData = builder.advertsData;
        this.enableAdSpeedUp = builder.enableAdSpeedUp;
        this.restoreSpeed = builder.restoreSpeed;
        this.configurationUrl = builder.configurationUrl;
        this.configurationId = builder.configurationId;
        this.contentUrl = builder.contentUrl;
        this.contentType = builder.contentType;
        this.startPlaying = builder.startPlaying;
        this.live = builder.live;
        this.threeSixty = builder.threeSixty;
        this.preferredTextLanguage = builder.preferredTextLanguage;
        this.preferredAudioLanguage = builder.preferredAudioLanguage;
        List<SideloadedTrack> tracks = builder.tracks;
        // Same null-to-empty rule as preferredCodecInfos; a Builder(Bundle) always supplies a
        // list, but a builder made from a config restored from a Parcel passes on whatever that
        // config held.
        if (tracks == null) {
            tracks = new ArrayList<>();
        }
        this.tracks = Collections.unmodifiableList(tracks);
        this.metadata = builder.metadata;
        this.contentParams = builder.contentParams;
        this.segmentParams = builder.segmentParams;
        this.contentQueryParams = builder.contentQueryParams;
        this.segmentQueryParams = builder.segmentQueryParams;
        this.drmConfiguration = builder.drmConfiguration;
        this.casConfiguration = builder.casConfiguration;
        this.preservePlayerViewSurface = builder.preservePlayerViewSurface;
        this.pushBlackScreenOnDispose = builder.pushBlackScreenOnDispose;
        this.useStandaloneMediaClock = builder.useStandaloneMediaClock;
        this.enableLooping = builder.enableLooping;
        this.analyticsData = builder.analyticsData;
        this.audioAttributes = builder.audioAttributes;
        this.adSchedule = builder.adSchedule;
        this.videoFilter = builder.videoFilter;
        this.useEth0 = builder.useEth0;
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. A Parcel has no field names, so
     * moving, adding or removing one read without the matching write shifts every later value and
     * misreads the rest. The unchecked warning is suppressed for the raw readArrayList results.
     */
    @SuppressWarnings("unchecked")
    public PlayerConfig(Parcel in) {
        this.positionToPlay = in.readLong();
        this.clippingStart = in.readLong();
        this.clippingEnd = in.readLong();
        this.subtitleTrackGroupIdx = in.readInt();
        this.subtitleTrackIdx = in.readInt();
        this.audioTrackGroupIdx = in.readInt();
        this.audioTrackIdx = in.readInt();
        this.audioVolume = in.readFloat();
        // Booleans are stored as ints; writeToParcel writes 1 or 0, and any non-zero value reads
        // back as true.
        this.pauseOnHdmiDisconnected = 0 != in.readInt();
        this.videoTrackGroupIdx = in.readInt();
        this.abrConfiguration = in.readParcelable(AbrConfiguration.class.getClassLoader());
        this.bufferConfiguration = in.readParcelable(BufferConfiguration.class.getClassLoader());
        this.mergeVideoTracks = 0 != in.readInt();
        this.workaroundEveryFrameIsSyncFrame = 0 != in.readInt();
        this.clipPeriods = 0 != in.readInt();
        this.forceInStreamDrmInitData = 0 != in.readInt();
        this.videoCodecFilter = in.readInt();
        this.videoSizeFilter = in.readParcelable(Point.class.getClassLoader());
        // The NamePair class loader lets the list's elements be rebuilt; the list is used as read,
        // without the unmodifiable wrapper the builder path adds.
        this.preferredCodecInfos = in.readArrayList(NamePair.class.getClassLoader());
        this.downloadFolder = in.readString();
        this.tunnelingEnabled = 0 != in.readInt();
        this.tunnelingWithoutAudioEnabled = 0 != in.readInt();
        this.analyticsSessionType = in.readInt();
        this.userId = in.readString();
        this.liveConfiguration = in.readParcelable(LiveConfiguration.class.getClassLoader());
        this.networkConfiguration = in.readParcelable(NetworkConfiguration.class.getClassLoader());
        this.trickplayConfiguration = in.readParcelable(TrickplayConfiguration.class.getClassLoader());
        this.trickplayEnabled = 0 != in.readInt();
        this.enableDashEventCallback = 0 != in.readInt();
        this.advertsData = in.readParcelable(AdvertsData.class.getClassLoader());
        this.enableAdSpeedUp = 0 != in.readInt();
        this.restoreSpeed = 0 != in.readInt();
        this.configurationUrl = in.readString();
        this.configurationId = in.readString();
        this.contentUrl = in.readString();
        this.contentType = in.readInt();
        this.startPlaying = 0 != in.readInt();
        this.live = 0 != in.readInt();
        this.threeSixty = 0 != in.readInt();
        this.preferredTextLanguage = in.readString();
        this.preferredAudioLanguage = in.readString();
        this.tracks = in.readArrayList(SideloadedTrack.class.getClassLoader());
        // writeToParcel writes null when there was no metadata, so null here restores null. A
        // string that fails to parse is logged and also yields null, so the round trip drops the
        // metadata instead of failing.
        String uriString = in.readString();
        if (uriString == null) {
            this.metadata = null;
        } else {
            JSONObject o = null;
            try {
                o = new JSONObject(uriString);
            } catch (JSONException e) {
                Logger2.log(TAG, "Exception reading metadata: " + e);
            }
            this.metadata = o;
        }
        // Each bundle is read as a Parcelable in the same position writeToParcel used for it.
        this.contentParams = in.readParcelable(Bundle.class.getClassLoader());
        this.segmentParams = in.readParcelable(Bundle.class.getClassLoader());
        this.contentQueryParams = in.readParcelable(Bundle.class.getClassLoader());
        this.segmentQueryParams = in.readParcelable(Bundle.class
                .getClassLoader());
        this.drmConfiguration = in.readParcelable(MediaPeriodRequest.class.getClassLoader());
        this.casConfiguration = in.readParcelable(CasConfiguration.class.getClassLoader());
        this.preservePlayerViewSurface = 0 != in.readInt();
        this.pushBlackScreenOnDispose = 0 != in.readInt();
        this.useStandaloneMediaClock = 0 != in.readInt();
        this.enableLooping = 0 != in.readInt();
        this.analyticsData = in.readParcelable(AnalyticsMetaData.class.getClassLoader());
        this.audioAttributes = in.readParcelable(ParcelableTriple.class.getClassLoader());
        this.adSchedule = in.readParcelable(AdSchedule.class.getClassLoader());
        this.videoFilter = in.readParcelable(VideoFilterConfiguration.class.getClassLoader());
        // Last value written by writeToParcel; anything added after it must be appended in both
        // places.
        this.useEth0 = in.readInt() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact class, so an instance of a subclass never equals a plain
        // PlayerConfig.
        if (o == null || PlayerConfig.class != o.getClass()) return false;

        PlayerConfig other = (PlayerConfig) o;
        // Cheap primitive comparisons come first in each group, and && stops at the first
        // mismatch.
        return positionToPlay == other.positionToPlay
                && clippingStart == other.clippingStart
                && clippingEnd == other.clippingEnd
                && subtitleTrackGroupIdx == other.subtitleTrackGroupIdx
                && subtitleTrackIdx == other.subtitleTrackIdx
                && audioTrackGroupIdx == other.audioTrackGroupIdx
                && audioTrackIdx == other.audioTrackIdx
                && audioVolume == other.audioVolume
                && pauseOnHdmiDisconnected == other.pauseOnHdmiDisconnected
                && videoTrackGroupIdx == other.videoTrackGroupIdx
                && ObjectUtils.equal(abrConfiguration, other.abrConfiguration)
                && ObjectUtils.equal(bufferConfiguration, other.bufferConfiguration)
                && mergeVideoTracks == other.mergeVideoTracks
                && workaroundEveryFrameIsSyncFrame == other.workaroundEveryFrameIsSyncFrame
                && clipPeriods == other.clipPeriods
                && forceInStreamDrmInitData == other.forceInStreamDrmInitData
                && videoCodecFilter == other.videoCodecFilter
                && ObjectUtils.equal(videoSizeFilter, other.videoSizeFilter)
                && ObjectUtils.equal(preferredCodecInfos, other.preferredCodecInfos)
                && ObjectUtils.equal(downloadFolder, other.downloadFolder)
                && tunnelingEnabled == other.tunnelingEnabled
                && tunnelingWithoutAudioEnabled == other.tunnelingWithoutAudioEnabled
                && analyticsSessionType == other.analyticsSessionType
                && ObjectUtils.equal(userId, other.userId)
                && ObjectUtils.equal(liveConfiguration, other.liveConfiguration)
                && ObjectUtils.equal(networkConfiguration, other.networkConfiguration)
                && ObjectUtils.equal(trickplayConfiguration, other.trickplayConfiguration)
                && trickplayEnabled == other.trickplayEnabled
                && enableDashEventCallback == other.enableDashEventCallback
                && ObjectUtils.equal(advertsData, other.advertsData)
                && enableAdSpeedUp == other.enableAdSpeedUp
                && restoreSpeed == other.restoreSpeed
                && ObjectUtils.equal(configurationUrl, other.configurationUrl)
                && ObjectUtils.equal(configurationId, other.configurationId)
                && ObjectUtils.equal(contentUrl, other.contentUrl)
                && contentType == other.contentType
                && startPlaying == other.startPlaying
                && live == other.live
                && threeSixty == other.threeSixty
                && ObjectUtils.equal(preferredTextLanguage, other.preferredTextLanguage)
                && ObjectUtils.equal(preferredAudioLanguage, other.preferredAudioLanguage)
                && ObjectUtils.equal(tracks, other.tracks)
                && ObjectUtils.equal(metadata != null ? metadata.toString() : null, other.metadata != null ? other.metadata.toString() : null)
                && BundleUtils.areEqual(contentParams, other.contentParams)
                && BundleUtils.areEqual(segmentParams, other.segmentParams)
                && BundleUtils.areEqual(contentQueryParams, other.contentQueryParams)
                && BundleUtils.areEqual(segmentQueryParams, other.segmentQueryParams)
                && ObjectUtils.equal(drmConfiguration, other.drmConfiguration)
                && ObjectUtils.equal(casConfiguration, other.casConfiguration)
                && preservePlayerViewSurface == other.preservePlayerViewSurface
                && pushBlackScreenOnDispose == other.pushBlackScreenOnDispose
                && useStandaloneMediaClock == other.useStandaloneMediaClock
                && enableLooping == other.enableLooping
                && ObjectUtils.equal(analyticsData, other.analyticsData)
                && ObjectUtils.equal(audioAttributes, other.audioAttributes)
                && ObjectUtils.equal(adSchedule, other.adSchedule)
                && ObjectUtils.equal(videoFilter, other.videoFilter)
                && useEth0 == other.useEth0;
    }

    @Override
    public int hashCode() {
        // Folds every field into one int, in the same order as equals. Most steps add a field's
        // hash to the running value and multiply by 31, so each field's contribution depends on
        // its position.
        int result = 0;

        // The long, int and boolean helpers receive the value, the running hash and the multiplier
        // 31, and their result replaces the running hash.
        result = LongHashUtil.combineLongHash(positionToPlay, result, 31);
        result = LongHashUtil.combineLongHash(clippingStart, result, 31);
        result = LongHashUtil.combineLongHash(clippingEnd, result, 31);

        result = IntHashUtil.combineIntHash(subtitleTrackGroupIdx, result, 31);
        result = IntHashUtil.combineIntHash(subtitleTrackIdx, result, 31);
        result = IntHashUtil.combineIntHash(audioTrackGroupIdx, result, 31);
        result = IntHashUtil.combineIntHash(audioTrackIdx, result, 31);

        // Float.hashCode uses the float's bit pattern, so 1.0 and 0.5 contribute different values
        // and the same volume always contributes the same value.
        result = (Float.valueOf(audioVolume).hashCode() + result) * 31;
        result = BooleanHash.combineBooleanHash(pauseOnHdmiDisconnected, result, 31);
        result = IntHashUtil.combineIntHash(videoTrackGroupIdx, result, 31);

        // A null reference contributes 0, but the running value is still multiplied by 31, so a
        // null field shifts the hash instead of being skipped.
        result = (result + (abrConfiguration != null ? abrConfiguration.hashCode() : 0)) * 31;
        result = (result + (bufferConfiguration != null ? bufferConfiguration.hashCode() : 0)) * 31;

        result = BooleanHash.combineBooleanHash(mergeVideoTracks, result, 31);
        result = BooleanHash.combineBooleanHash(workaroundEveryFrameIsSyncFrame, result, 31);
        result = BooleanHash.combineBooleanHash(clipPeriods, result, 31);
        result = BooleanHash.combineBooleanHash(forceInStreamDrmInitData, result, 31);

        result = IntHashUtil.combineIntHash(videoCodecFilter, result, 31);
        result = (result + (videoSizeFilter != null ? videoSizeFilter.hashCode() : 0)) * 31;
        result = (result + (preferredCodecInfos != null ? preferredCodecInfos.hashCode() : 0)) * 31;

        result = (result + (downloadFolder != null ? downloadFolder.hashCode() : 0)) * 31;

        result = BooleanHash.combineBooleanHash(tunnelingEnabled, result, 31);

        result = BooleanHash.combineBooleanHash(tunnelingWithoutAudioEnabled, result, 31);
        result = IntHashUtil.combineIntHash(analyticsSessionType, result, 31);
        result = (result + (userId != null ? userId.hashCode() : 0)) * 31;
        result = (result + (liveConfiguration != null ? liveConfiguration.hashCode() : 0)) * 31;
        result = (result + (networkConfiguration != null ? networkConfiguration.hashCode() : 0)) * 31;
        result = (result + (trickplayConfiguration != null ? trickplayConfiguration.hashCode() : 0)) * 31;
        result = BooleanHash.combineBooleanHash(trickplayEnabled, result, 31);

        result = BooleanHash.combineBooleanHash(enableDashEventCallback, result, 31);

        result = (result + (advertsData != null ? advertsData.hashCode() : 0)) * 31;

        result = BooleanHash.combineBooleanHash(enableAdSpeedUp, result, 31);

        result = BooleanHash.combineBooleanHash(restoreSpeed, result, 31);

        result = (result + (configurationUrl != null ? configurationUrl.hashCode() : 0)) * 31;
        result = (result + (configurationId != null ? configurationId.hashCode() : 0)) * 31;
        result = (result + (contentUrl != null ? contentUrl.hashCode() : 0)) * 31;
        result = IntHashUtil.combineIntHash(contentType, result, 31);
        result = BooleanHash.combineBooleanHash(startPlaying, result, 31);

        result = BooleanHash.combineBooleanHash(live, result, 31);
        result = BooleanHash.combineBooleanHash(threeSixty, result, 31);
        result = (result + (preferredTextLanguage != null ? preferredTextLanguage.hashCode() : 0)) * 31;
        result = (result + (preferredAudioLanguage != null ? preferredAudioLanguage.hashCode() : 0)) * 31;
        result = (result + (tracks != null ? tracks.hashCode() : 0)) * 31;
        result = (result + (metadata != null ? metadata.toString().hashCode() : 0)) * 31;

        // Only the bundles' key sets are hashed. For example, contentParams {"a":"1"} and
        // {"a":"2"} contribute the same value here and are told apart only by equals.
        result = (result + (contentParams != null ? contentParams.keySet().hashCode() : 0)) * 31;
        result = (result + (segmentParams != null ? segmentParams.keySet().hashCode() : 0)) * 31;
        result = (result + (contentQueryParams != null ? contentQueryParams.keySet().hashCode() : 0)) * 31;
        result = (result + (segmentQueryParams != null ? segmentQueryParams.keySet().hashCode() : 0)) * 31;
        result = (result + (drmConfiguration != null ? drmConfiguration.hashCode() : 0)) * 31;
        result = (result + (casConfiguration != null ? casConfiguration.hashCode() : 0)) * 31;

        result = BooleanHash.combineBooleanHash(preservePlayerViewSurface, result, 31);
        result = BooleanHash.combineBooleanHash(pushBlackScreenOnDispose, result, 31);
        result = BooleanHash.combineBooleanHash(useStandaloneMediaClock, result, 31);
        result = BooleanHash.combineBooleanHash(enableLooping, result, 31);
        result = (result + (analyticsData != null ? analyticsData.hashCode() : 0)) * 31;
        result = (result + (audioAttributes != null ? audioAttributes.hashCode() : 0)) * 31;
        // Uses the schedule's hash field rather than calling hashCode(); a null schedule
        // contributes 0 like the other references.
        result = (result + (adSchedule != null ? adSchedule.hash : 0)) * 31;
        result = (result + (videoFilter != null ? videoFilter.hashCode() : 0)) * 31;

        // The last field is added without a further multiply by 31. Boolean.hashCode gives 1231
        // for true and 1237 for false.
        return Boolean.valueOf(useEth0).hashCode() + result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.positionToPlay);
        dest.writeLong(this.clippingStart);
        dest.writeLong(this.clippingEnd);
        dest.writeInt(this.subtitleTrackGroupIdx);
        dest.writeInt(this.subtitleTrackIdx);
        dest.writeInt(this.audioTrackGroupIdx);
        dest.writeInt(this.audioTrackIdx);
        dest.writeFloat(this.audioVolume);
        // Booleans become 1 or 0 ints, matching the `0 != readInt()` reads.
        dest.writeInt(this.pauseOnHdmiDisconnected ? 1 : 0);
        dest.writeInt(this.videoTrackGroupIdx);
        dest.writeParcelable(this.abrConfiguration, flags);
        dest.writeParcelable(this.bufferConfiguration, flags);
        dest.writeInt(this.mergeVideoTracks ? 1 : 0);
        dest.writeInt(this.workaroundEveryFrameIsSyncFrame ? 1 : 0);
        dest.writeInt(this.clipPeriods ? 1 : 0);
        dest.writeInt(this.forceInStreamDrmInitData ? 1 : 0);
        dest.writeInt(this.videoCodecFilter);
        dest.writeParcelable(this.videoSizeFilter, flags);
        // writeList writes each element with its class so readArrayList can rebuild it with the
        // supplied class loader.
        dest.writeList(this.preferredCodecInfos);
        dest.writeString(this.downloadFolder);
        dest.writeInt(this.tunnelingEnabled ? 1 : 0);
        dest.writeInt(this.tunnelingWithoutAudioEnabled ? 1 : 0);
        dest.writeInt(this.analyticsSessionType);
        dest.writeString(this.userId);
        dest.writeParcelable(this.liveConfiguration, flags);
        dest.writeParcelable(this.networkConfiguration, flags);
        dest.writeParcelable(this.trickplayConfiguration, flags);
        dest.writeInt(this.trickplayEnabled ? 1 : 0);
        dest.writeInt(this.enableDashEventCallback ? 1 : 0);
        dest.writeParcelable(this.advertsData, flags);
        dest.writeInt(this.enableAdSpeedUp ? 1 : 0);
        dest.writeInt(this.restoreSpeed ? 1 : 0);
        dest.writeString(this.configurationUrl);
        dest.writeString(this.configurationId);
        dest.writeString(this.contentUrl);
        dest.writeInt(this.contentType);
        dest.writeInt(this.startPlaying ? 1 : 0);
        dest.writeInt(this.live ? 1 : 0);
        dest.writeInt(this.threeSixty ? 1 : 0);
        dest.writeString(this.preferredTextLanguage);
        dest.writeString(this.preferredAudioLanguage);
        dest.writeList(this.tracks);
        // JSONObject is not Parcelable, so metadata is written as its string, or null when absent;
        // the Parcel constructor parses it back.
        dest.writeString(metadata != null ? metadata.toString() : null);
        dest.writeParcelable(this.contentParams, flags);
        dest.writeParcelable(this.segmentParams, flags);
        dest.writeParcelable(this.contentQueryParams, flags);
        dest.writeParcelable(this.segmentQueryParams, flags);
        dest.writeParcelable(this.drmConfiguration, flags);
        dest.writeParcelable(this.casConfiguration, flags);
        dest.writeInt(this.preservePlayerViewSurface ? 1 : 0);
        dest.writeInt(this.pushBlackScreenOnDispose ? 1 : 0);
        dest.writeInt(this.useStandaloneMediaClock ? 1 : 0);
        dest.writeInt(this.enableLooping ? 1 : 0);
        dest.writeParcelable(this.analyticsData, flags);
        dest.writeParcelable(this.audioAttributes, flags);
        dest.writeParcelable(this.adSchedule, flags);
        dest.writeParcelable(this.videoFilter, flags);
        // Must stay the last write while useEth0 is the last read.
        dest.writeInt(this.useEth0 ? 1 : 0);

    }

    /**
     * Parcelable factory required by the platform. It delegates to the Parcel constructor, and
     * newArray returns an array of nulls for typed parcelling of arrays.
     */
    public static final Creator<PlayerConfig> CREATOR = new Creator<PlayerConfig>() {
        @Override
        public PlayerConfig createFromParcel(Parcel in) {
            return new PlayerConfig(in);
        }

        @Override
        public PlayerConfig[] newArray(int size) {
            return new PlayerConfig[size];
        }
    };

    /**
     * A pre-compiled regex to check if a URL ends in manifest(format=XXX)
     */
    public static final Pattern MANIFEST_FORMAT_PATTERN = Pattern.compile(".*manifest\\(format=([a-zA-z0-9-]+)\\)");

    /**
     * Log tag shared by the Parcel constructor's metadata error and by build()'s URL-format
     * messages.
     */
    private static final String TAG = "PlayerConfig";

    /**
     * Mutable staging object whose public fields carry the defaults below. Callers either set the
     * fields directly or fill them from a Bundle, then call build(). Field initialisers run when
     * each builder is created, so PlayerSDK and SdkDefaults values are captured at that moment,
     * and later changes to them do not affect an existing builder.
     */
    public static final class Builder {

        /**
         * Builder defaults. Each is kept when the matching Bundle key is absent, because
         * castOrDefault returns the current field value as the fallback.
         */
        public long positionToPlay = 0L;
        public long clippingStart = C.TIME_UNSET;
        public long clippingEnd = C.TIME_UNSET;
        public int subtitleTrackGroupIdx = -2;
        public int subtitleTrackIdx = -1;
        public int audioTrackGroupIdx = -2;
        public int audioTrackIdx = 0;
        public float audioVolume = 1.0F;
        /**
         * Taken from PlayerSDK.enableFeatureK when the builder is created.
         */
        public boolean pauseOnHdmiDisconnected = PlayerSDK.enableFeatureK;

        public int videoTrackGroupIdx = -2;

        public int videoCodecFilter = 0;

        public AbrConfiguration abrConfiguration = null;
        /**
         * SDK-wide default configuration objects are assigned by reference, so every builder that
         * keeps a default shares the same instance.
         */
        public BufferConfiguration bufferConfiguration = SdkDefaults.DEFAULT_BUFFER_CONFIGURATION;

        public LiveConfiguration liveConfiguration = SdkDefaults.DEFAULT_LIVE_CONFIGURATION;
        public NetworkConfiguration networkConfiguration = SdkDefaults.DEFAULT_NETWORK_CONFIGURATION;
        public TrickplayConfiguration trickplayConfiguration = SdkDefaults.DEFAULT_TRICKPLAY_CONFIGURATION;
        public boolean trickplayEnabled = false;
        public boolean enableDashEventCallback = false;

        public MediaPeriodRequest drmConfiguration = null;
        public CasConfiguration casConfiguration = null;

        public AdvertsData advertsData = null;

        public boolean enableAdSpeedUp = false;

        /**
         * Taken from PlayerSDK.enableFeatureL when the builder is created.
         */
        public boolean restoreSpeed = PlayerSDK.enableFeatureL;

        /**
         * Shares the PlayerSDK.defaultSurfaceSize Point by reference unless
         * INTENT_VIDEO_SIZE_FILTER replaces it.
         */
        public Point videoSizeFilter = PlayerSDK.defaultSurfaceSize;

        /**
         * Left null here; Builder(Bundle) always replaces it with a list, and the private
         * constructor handles the null left by other paths.
         */
        public List<NamePair> preferredCodecInfos = null;

        public String downloadFolder = null;
        public String userId = null;

        public String configurationUrl = null;
        public String configurationId = null;
        public String contentUrl = null;
        public String preferredTextLanguage = null;
        public String preferredAudioLanguage = null;

        /**
         * Taken from PlayerSDK.allowOptionO and PlayerSDK.allowOptionP when the builder is
         * created.
         */
        public boolean mergeVideoTracks = PlayerSDK.allowOptionO;
        public boolean workaroundEveryFrameIsSyncFrame = false;

        public boolean clipPeriods = PlayerSDK.allowOptionP;
        public boolean forceInStreamDrmInitData = false;
        public boolean tunnelingEnabled = false;
        public boolean tunnelingWithoutAudioEnabled = false;
        public boolean startPlaying = true;
        public boolean live = false;

        public boolean threeSixty = false;
        /**
         * No initialiser, so these stay null unless Builder(Bundle) or Builder(PlayerConfig) sets
         * them; setting them directly is up to the caller.
         */
        public Bundle contentParams;
        public Bundle segmentParams;
        public Bundle contentQueryParams;
        public Bundle segmentQueryParams;
        public List<SideloadedTrack> tracks;
        public JSONObject metadata;

        public boolean preservePlayerViewSurface = false;
        public boolean pushBlackScreenOnDispose = false;
        public boolean useStandaloneMediaClock = false;
        public boolean enableLooping = false;
        public AnalyticsMetaData analyticsData = null;

        public ParcelableTriple audioAttributes = SdkDefaults.DEFAULT_AUDIO_ATTRIBUTES;

        public AdSchedule adSchedule = null;

        /**
         * -1 marks the type as unknown, and build() then tries to infer it from contentUrl.
         */
        public int contentType = -1;
        public int analyticsSessionType = 0;

        /**
         * Shares PlayerSDK.defaultLayout by reference unless INTENT_VIDEO_FILTER supplies one.
         */
        public VideoFilterConfiguration videoFilter = PlayerSDK.defaultLayout;

        public boolean useEth0 = true;

        @SuppressWarnings("unchecked")
        public Builder(Bundle sdkConfiguration) {
            // Fails at once with NullPointerException on a null Bundle; the later
            // sdkConfiguration.get calls rely on it being non-null.
            Objects.requireNonNull(sdkConfiguration, "Null Bundle not permitted!");

            // The URL is held in a local and copied to contentUrl only after the empty check
            // further down, so an empty string never reaches the field.
            String url = (String) castOrDefault(sdkConfiguration.get("INTENT_URL"), String.class,
                    this.contentUrl, "Expected a String for the value of INTENT_URL");

            this.advertsData = (AdvertsData) castOrDefault(sdkConfiguration.get("INTENT_ADVERTS_DATA"), AdvertsData.class,
                    this.advertsData, "Expected a Bundle for the value of INTENT_ADVERTS_DATA");

            // Boolean and other boxed fields pass their current primitive value as the fallback,
            // which is auto-boxed and unboxed again by the cast.
            this.enableAdSpeedUp = (Boolean) castOrDefault(sdkConfiguration.get("INTENT_ENABLE_AD_SPEED_UP"), Boolean.class,
                    this.enableAdSpeedUp, "Expected a Boolean for the value of INTENT_ENABLE_AD_SPEED_UP");

            this.restoreSpeed = (Boolean) castOrDefault(sdkConfiguration.get("INTENT_RESTORE_SPEED"), Boolean.class,
                    this.restoreSpeed, "Expected a Boolean for the value of INTENT_RESTORE_SPEED");

            // A missing URL is allowed only when advert data was supplied. Without either,
            // requireNonNull throws NullPointerException with the message naming INTENT_URL; with
            // advert data present, the URL is left null for the ads request to supply.
            if (url == null) {
                Objects.requireNonNull(advertsData,
                        "No URL specified. Use SdkConsts.INTENT_URL to inject the playback URL");
                Logger2.log(TAG, "URL is null, assuming ads request to provide one");
            }

            this.startPlaying = (Boolean) castOrDefault(sdkConfiguration.get("INTENT_START_PLAYING"), Boolean.class,
                    this.startPlaying, "Expected a Boolean for the value of INTENT_START_PLAYING");

            this.drmConfiguration = (MediaPeriodRequest) castOrDefault(sdkConfiguration.get("INTENT_DRM_CONFIGURATION"), MediaPeriodRequest.class,
                    this.drmConfiguration, "Expected a DrmConfiguration for the value of INTENT_DRM_CONFIGURATION");

            this.casConfiguration = (CasConfiguration) castOrDefault(sdkConfiguration.get("INTENT_CAS_CONFIGURATION"), CasConfiguration.class,
                    this.casConfiguration, "Expected a CasConfiguration for the value of INTENT_CAS_CONFIGURATION");

            // The type check is exact. For example, a Bundle holding the Integer 5000 under
            // INTENT_POSITION_TO_PLAY fails, because Integer is not assignable to Long, and
            // castOrDefault throws IllegalArgumentException.
            this.positionToPlay = (Long) castOrDefault(sdkConfiguration.get("INTENT_POSITION_TO_PLAY"), Long.class,
                    this.positionToPlay, "Expected a Long for the value of INTENT_POSITION_TO_PLAY");

            this.clippingStart = (Long) castOrDefault(sdkConfiguration.get("INTENT_CLIPPING_START"), Long.class,
                    this.clippingStart, "Expected a Long for the value of INTENT_CLIPPING_START");

            this.clippingEnd = (Long) castOrDefault(sdkConfiguration.get("INTENT_CLIPPING_END"), Long.class,
                    this.clippingEnd, "Expected a Long for the value of INTENT_CLIPPING_END");

            this.audioTrackGroupIdx = (Integer) castOrDefault(sdkConfiguration.get("INTENT_AUDIO_TRACK_GROUP_IDX"),
                    Integer.class, this.audioTrackGroupIdx, "Expected a int for the value of INTENT_AUDIO_TRACK_GROUP_IDX");

            this.audioTrackIdx = (Integer) castOrDefault(sdkConfiguration.get("INTENT_AUDIO_TRACK_IDX"),
                    Integer.class, this.audioTrackIdx, "Expected a int for the value of INTENT_AUDIO_TRACK_IDX");

            this.subtitleTrackGroupIdx = (Integer) castOrDefault(sdkConfiguration.get("INTENT_SUBTITLE_TRACK_GROUP_IDX"),
                    Integer.class, this.subtitleTrackGroupIdx, "Expected a int for the value of INTENT_SUBTITLE_TRACK_GROUP_IDX");

            this.subtitleTrackIdx = (Integer) castOrDefault(sdkConfiguration.get("INTENT_SUBTITLE_TRACK_IDX"),
                    Integer.class, this.subtitleTrackIdx, "Expected a int for the value of INTENT_SUBTITLE_TRACK_IDX");

            this.audioVolume = (Float) castOrDefault(sdkConfiguration.get("INTENT_AUDIO_VOLUME"),
                    Float.class, this.audioVolume, "Expected a float for the value of INTENT_AUDIO_VOLUME");

            this.pauseOnHdmiDisconnected = (Boolean) castOrDefault(sdkConfiguration.get("INTENT_PAUSE_ON_HDMI_DISCONNECTED"),
                    Boolean.class, this.pauseOnHdmiDisconnected, "Expected a boolean for the value of INTENT_PAUSE_ON_HDMI_DISCONNECTED");

            this.videoTrackGroupIdx = (Integer) castOrDefault(sdkConfiguration.get("INTENT_VIDEO_TRACK_GROUP_IDX"),
                    Integer.class, this.videoTrackGroupIdx, "Expected a int for the value of INTENT_VIDEO_TRACK_GROUP_IDX");

            // abrConfiguration defaults to null, so without this key the built config has no ABR
            // configuration.
            this.abrConfiguration = (AbrConfiguration) castOrDefault(sdkConfiguration.get("INTENT_ABR_CONFIGURATION"),
                    AbrConfiguration.class, this.abrConfiguration, "Expected an AbrConfiguration for the value of INTENT_ABR_CONFIGURATION");

            this.mergeVideoTracks = (Boolean) castOrDefault(sdkConfiguration.get("INTENT_MERGE_VIDEO_TRACKS"),
                    Boolean.class, this.mergeVideoTracks, "Expected a boolean for the value of INTENT_MERGE_VIDEO_TRACKS");


            this.workaroundEveryFrameIsSyncFrame = (Boolean) castOrDefault(sdkConfiguration.get("INTENT_ENABLE_WORKAROUND_EVERY_VIDEO_FRAME_IS_SYNC_FRAME"),
                    Boolean.class, this.workaroundEveryFrameIsSyncFrame, "Expected a boolean for the value of INTENT_ENABLE_WORKAROUND_EVERY_VIDEO_FRAME_IS_SYNC_FRAME");

            this.clipPeriods = (Boolean) castOrDefault(sdkConfiguration.get("INTENT_CLIP_PERIODS"),
                    Boolean.class, this.clipPeriods, "Expected a boolean for the value of INTENT_CLIP_PERIODS");

            this.forceInStreamDrmInitData = (Boolean) castOrDefault(sdkConfiguration.get("INTENT_FORCE_IN_STREAM_DRM_INIT_DATA"),
                    Boolean.class, this.forceInStreamDrmInitData, "Expected a boolean for the value of INTENT_FORCE_IN_STREAM_DRM_INIT_DATA");

            this.videoCodecFilter = (Integer) castOrDefault(sdkConfiguration.get("INTENT_VIDEO_CODEC_FILTER"),
                    Integer.class, this.videoCodecFilter, "Expected a int for the value of INTENT_VIDEO_CODEC_FILTER");

            // Falls back to a fresh empty list, so this field is non-null after Bundle
            // construction. Only the container is checked to be an ArrayList; its elements are not
            // checked to be NamePair.
            this.preferredCodecInfos = (ArrayList<NamePair>) castOrDefault(sdkConfiguration.get("INTENT_PREFERRED_CODEC_INFOS"),
                    ArrayList.class, new ArrayList<NamePair>(),
                    "Expected an ArrayList of MediaCodecInfo for the value of INTENT_PREFERRED_CODEC_INFOS");

            this.videoSizeFilter = (Point) castOrDefault(sdkConfiguration.get("INTENT_VIDEO_SIZE_FILTER"),
                    Point.class, this.videoSizeFilter, "Expected a Point for the value of INTENT_VIDEO_SIZE_FILTER");

            this.tunnelingEnabled = (Boolean) castOrDefault(sdkConfiguration.get("INTENT_TUNNELING_ENABLED"),
                    Boolean.class, this.tunnelingEnabled, "Expected a boolean for the value of INTENT_TUNNELING_ENABLED");

            this.tunnelingWithoutAudioEnabled = (Boolean) castOrDefault(sdkConfiguration.get("INTENT_TUNNELING_WITHOUT_AUDIO_ENABLED"),
                    Boolean.class, this.tunnelingWithoutAudioEnabled, "Expected a boolean for the value of INTENT_TUNNELING_WITHOUT_AUDIO_ENABLED");

            // Only the six listed values pass; any other int throws IllegalArgumentException
            // before the remaining keys are read. -1 passes, leaving build() to infer the type.
            this.contentType = (Integer) castOrDefault(sdkConfiguration.get("INTENT_CONTENT_TYPE"), Integer.class,
                    this.contentType, "Expected a int for the value of INTENT_CONTENT_TYPE");
            // -1 unknown, 0 DASH, 1 HLS, 2 Smooth Streaming, 3 progressive file, 4 rtp/udp stream
            if (contentType != -1 && contentType != 0 &&
                    contentType != 2 && contentType != 3 && contentType != 1
                    && contentType != 4) {
                throw new IllegalArgumentException("Unknown content type: '" + contentType +
                        "'. Please use one of SdkConsts.CONTENT_TYPE_UNKNOWN, SdkConsts.CONTENT_TYPE_DASH, " +
                        "SdkConsts.CONTENT_TYPE_HLS, SdkConsts.CONTENT_TYPE_SMOOTHSTREAMING, or SdkConsts.CONTENT_TYPE_MP4");
            }

            this.preferredAudioLanguage = (String) castOrDefault(sdkConfiguration.get("INTENT_PREFERRED_AUDIO_LANGUAGE"),
                    String.class, this.preferredAudioLanguage, "Expected a String for the value of INTENT_PREFERRED_AUDIO_LANGUAGE");

            this.preferredTextLanguage = (String) castOrDefault(sdkConfiguration.get("INTENT_PREFERRED_TEXT_LANGUAGE"),
                    String.class, this.preferredTextLanguage, "Expected a String for the value of INTENT_PREFERRED_TEXT_LANGUAGE");

            this.bufferConfiguration = (BufferConfiguration) castOrDefault(sdkConfiguration.get("INTENT_BUFFER_CONFIGURATION"),
                    BufferConfiguration.class, this.bufferConfiguration, "Expected a BufferConfiguration for the value of INTENT_BUFFER_CONFIGURATION");

            this.userId = (String) castOrDefault(sdkConfiguration.get("INTENT_USER_ID"),
                    String.class, this.userId, "Expected a String for the value of INTENT_USER_ID");

            this.liveConfiguration = (LiveConfiguration) castOrDefault(sdkConfiguration.get("INTENT_LIVE_CONFIGURATION"),
                    LiveConfiguration.class, this.liveConfiguration, "Expected a LiveConfiguration for the value of INTENT_LIVE_CONFIGURATION");

            this.networkConfiguration = (NetworkConfiguration) castOrDefault(sdkConfiguration.get("INTENT_NETWORK_CONFIGURATION"),
                    NetworkConfiguration.class, this.networkConfiguration, "Expected a NetworkConfiguration for " +
                            "the value of INTENT_NETWORK_CONFIGURATION");

            this.trickplayConfiguration = (TrickplayConfiguration) castOrDefault(sdkConfiguration.get("INTENT_TRICKPLAY_CONFIGURATION"),
                    TrickplayConfiguration.class, this.trickplayConfiguration, "Expected a TrickplayConfiguration for " +
                            "the value of INTENT_TRICKPLAY_CONFIGURATION");

            this.trickplayEnabled = (Boolean) castOrDefault(sdkConfiguration.get("INTENT_TRICKPLAY_ENABLED"),
                    Boolean.class, this.trickplayEnabled, "Expected a boolean for the value of INTENT_TRICKPLAY_ENABLED");

            this.enableDashEventCallback = (Boolean) castOrDefault(sdkConfiguration.get("INTENT_ENABLE_DASH_EVENT_CALLBACK"),
                    Boolean.class, this.enableDashEventCallback, "Expected a boolean for the value of INTENT_ENABLE_DASH_EVENT_CALLBACK");

            this.downloadFolder = (String) castOrDefault(sdkConfiguration.get("INTENT_DOWNLOAD_FOLDER"), String.class,
                    this.downloadFolder,
                    "Expected a String for the value of INTENT_DOWNLOAD_FOLDER");

            this.analyticsSessionType = (Integer) castOrDefault(sdkConfiguration.get("INTENT_ANALYTICS_SESSION_TYPE"), Integer.class,
                    this.analyticsSessionType, "Expected a int for the value of INTENT_ANALYTICS_SESSION_TYPE");

            this.configurationUrl = (String) castOrDefault(sdkConfiguration.get("INTENT_CONFIGURATION_URL"), String.class,
                    this.configurationUrl, "Expected a String for the value of INTENT_CONFIGURATION_URL");

            this.configurationId = (String) castOrDefault(sdkConfiguration.get("INTENT_CONFIGURATION_ID"), String.class,
                    this.configurationId, "Expected a String for the value of INTENT_CONFIGURATION_ID");

            // An empty URL is rejected with NullPointerException rather than
            // IllegalArgumentException. The check runs after the earlier keys, so their type
            // errors are reported first.
            if (url != null) {
                if (url.isEmpty()) {
                    throw new NullPointerException("Content url cannot be null or empty.");
                }
                this.contentUrl = url;
            }

            this.live = (Boolean) castOrDefault(sdkConfiguration.get("INTENT_LIVE"), Boolean.class,
                    this.live, "Expected a boolean for the value of INTENT_LIVE");

            this.threeSixty = (Boolean) castOrDefault(sdkConfiguration.get("INTENT_THREESIXTY"), Boolean.class,
                    this.threeSixty, "Expected a boolean for the value of INTENT_THREESIXTY");

            this.preservePlayerViewSurface = (Boolean) castOrDefault(sdkConfiguration.get("INTENT_PRESERVE_PLAYER_VIEW_SURFACE"), Boolean.class,
                    this.preservePlayerViewSurface, "Expected a boolean for the value of INTENT_PRESERVE_PLAYER_VIEW_SURFACE");

            this.pushBlackScreenOnDispose = (Boolean) castOrDefault(sdkConfiguration.get("INTENT_PUSH_BLACK_SCREEN_ON_DISPOSE"), Boolean.class,
                    this.pushBlackScreenOnDispose, "Expected a boolean for the value of INTENT_PUSH_BLACK_SCREEN_ON_DISPOSE");


            this.useStandaloneMediaClock = (Boolean) castOrDefault(sdkConfiguration.get("INTENT_USE_STANDALONE_MEDIA_CLOCK"), Boolean.class,
                    this.useStandaloneMediaClock, "Expected a boolean for the value of INTENT_USE_STANDALONE_MEDIA_CLOCK");

            this.enableLooping = (Boolean) castOrDefault(sdkConfiguration.get("INTENT_ENABLE_LOOPING"),
                    Boolean.class, this.enableLooping, "Expected a boolean for the value of INTENT_ENABLE_LOOPING");

            this.useEth0 = (Boolean) castOrDefault(sdkConfiguration.get("INTENT_USE_ETH0"),
                    Boolean.class, this.useEth0, "Expected a boolean for the value of INTENT_USE_ETH0");

            // Sideloaded tracks are gathered in a fixed order: subtitle bundles first, then the
            // caller's ready-made tracks, then an optional thumbnail track.
            ArrayList<SideloadedTrack> sideloadedTracks = new ArrayList<>();

            // Absent subtitles give Collections.EMPTY_LIST, so the loop simply runs zero times.
            // Only the container type is checked, so an element that is not a Bundle fails with
            // ClassCastException inside the loop.
            Collection<Bundle> subtitles = (Collection<Bundle>) castOrDefault(sdkConfiguration.get("INTENT_SUBTITLE_BUNDLE_ARRAYLIST"),
                    ArrayList.class, Collections.EMPTY_LIST, "Expected an ArrayList of Bundle for the value of INTENT_SUBTITLE_BUNDLE_ARRAYLIST");
            for (Bundle subtitle : subtitles) {
                // Each subtitle field is read with a null fallback, so missing keys are detected
                // by the requireNonNull checks below rather than by castOrDefault.
                String subtitleUrl = (String) castOrDefault(subtitle.get("INTENT_SUBTITLE_URL"),
                        String.class, null, "Expected a String for the value of INTENT_SUBTITLE_URL");
                String subtitleMimeType = (String) castOrDefault(subtitle.get("INTENT_SUBTITLE_MIME_TYPE"),
                        String.class, null, "Expected a String for the value of INTENT_SUBTITLE_MIME_TYPE");
                String subtitleLanguage = (String) castOrDefault(subtitle.get("INTENT_SUBTITLE_LANGUAGE"),
                        String.class, null, "Expected a String for the value of INTENT_SUBTITLE_LANGUAGE");
                String subtitleName = (String) castOrDefault(subtitle.get("INTENT_SUBTITLE_NAME"),
                        String.class, null, "Expected a String for the value of INTENT_SUBTITLE_NAME");
                // URL and MIME type are required for each subtitle, while language and name may be
                // null.
                Objects.requireNonNull(subtitleUrl, "null subtitle URL not permitted!");
                Objects.requireNonNull(subtitleMimeType, "null subtitle mime type not permitted!");
                // Subtitle tracks fill the three long slots with -1 and the int slot with 0,
                // unlike the thumbnail track below.
                sideloadedTracks.add(new SideloadedTrack(SideloadedTrack.Type.SUBTITLE, subtitleUrl, subtitleMimeType,
                        -1L, -1L, -1L, 0, subtitleLanguage, subtitleName, null));
            }

            // Caller-built SideloadedTrack objects are appended after the subtitles; only the
            // container is checked to be an ArrayList, not its element types.
            ArrayList<SideloadedTrack> tracks = (ArrayList<SideloadedTrack>) castOrDefault(sdkConfiguration.get("INTENT_SIDELOADED_TRACKS_ARRAYLIST"),
                    ArrayList.class, null, "Expected an ArrayList of SideloadedTrack for the value of " +
                            "INTENT_SIDELOADED_TRACKS_ARRAYLIST");
            if (tracks != null) {
                sideloadedTracks.addAll(tracks);
            }

            // This key is a literal string rather than an INTENT_ constant, although its error
            // message refers to SdkConsts.INTENT_THUMBNAILS_DATA.
            ThumbnailDataTrack thumbnailDataTrack = (ThumbnailDataTrack) castOrDefault(sdkConfiguration
                            .get("com.branovex.thumbnail.data"),
                    ThumbnailDataTrack.class, null,
                    "Expected a ThumbnailDataTrack for the value of SdkConsts.INTENT_THUMBNAILS_DATA");
            if (thumbnailDataTrack != null) {
                long startOffset = thumbnailDataTrack.startOffset;
                long endOffset = thumbnailDataTrack.endOffset;
                String thumbnailsDataUrl = thumbnailDataTrack.thumbnailsDataUrl;
                long commandsDataOffset = thumbnailDataTrack.commandsDataOffset;

                // The thumbnail's commands offset, start offset and end offset fill the three long
                // slots that subtitle tracks set to -1; it has no MIME type, language or name.
                sideloadedTracks.add(new SideloadedTrack(SideloadedTrack.Type.THUMBNAIL,
                        thumbnailsDataUrl, null, commandsDataOffset, startOffset, endOffset,
                        0, null, null, null));
            }

            // Copied into a new list, so later changes to sideloadedTracks or to the caller's list
            // do not reach this builder.
            this.tracks = new ArrayList<>(sideloadedTracks);

            // Metadata arrives as a JSON string. Absent or null keeps metadata null, while text
            // that JSONObject cannot parse throws IllegalArgumentException before the bundles are
            // built.
            String metadataString = (String) castOrDefault(sdkConfiguration.get("INTENT_METADATA"), String.class,
                    null, "Expected a stringified JSON for the value of INTENT_METADATA");
            if (metadataString != null) {
                try {
                    metadata = new JSONObject(metadataString);
                } catch (JSONException e) {
                    throw new IllegalArgumentException("Invalid JSON Object for key INTENT_CONFIGURATION_URL: " + metadataString);
                }
            }

            // Four new bundles are built, so the caller's bundles are never mutated and the config
            // does not share them.
            Bundle contentParams = new Bundle();
            Bundle segmentParams = new Bundle();

            Bundle contentQueryParams = new Bundle();
            Bundle segmentQueryParams = new Bundle();

            // INTENT_QUERY_PARAMS_BUNDLE and INTENT_HEADER_PARAMS_BUNDLE default to Bundle.EMPTY,
            // which makes the putAll calls below no-ops when the keys are absent.
            Bundle queryParamsOldKey = (Bundle) castOrDefault(sdkConfiguration
                            .get("INTENT_QUERY_PARAMS_BUNDLE"),
                    Bundle.class, Bundle.EMPTY, "Expected a Bundle for the value of " +
                            "INTENT_QUERY_PARAMS_BUNDLE");
            Bundle headerParams = (Bundle) castOrDefault(sdkConfiguration
                            .get("INTENT_HEADER_PARAMS_BUNDLE"),
                    Bundle.class, Bundle.EMPTY, "Expected a Bundle for the value of " +
                            "INTENT_HEADER_PARAMS_BUNDLE");

            // The header params go to both the content and the segment parameters.
            contentParams.putAll(headerParams);
            segmentParams.putAll(headerParams);

            // The query params go to both the content and the segment query parameters.
            contentQueryParams.putAll(queryParamsOldKey);
            segmentQueryParams.putAll(queryParamsOldKey);

            // The specific bundles are applied after the shared ones, so putAll lets them win on
            // duplicate keys. For example, header X-A=1 plus content parameter X-A=2 gives
            // contentParams X-A=2 while segmentParams keeps X-A=1.
            contentParams.putAll(
                    (Bundle) castOrDefault(sdkConfiguration.get("INTENT_CONTENT_PARAMETERS"),
                            Bundle.class, Bundle.EMPTY, "Expected a Bundle for the value of " +
                                    "INTENT_CONTENT_PARAMETERS")
            );
            segmentParams.putAll(
                    (Bundle) castOrDefault(sdkConfiguration.get("INTENT_SEGMENT_PARAMETERS"),
                            Bundle.class, Bundle.EMPTY, "Expected a Bundle for the value of " +
                                    "INTENT_SEGMENT_PARAMETERS")
            );

            contentQueryParams.putAll(
                    (Bundle) castOrDefault(sdkConfiguration.get("INTENT_CONTENT_QUERY_PARAMETERS"),
                            Bundle.class, Bundle.EMPTY, "Expected a Bundle for the value of " +
                                    "INTENT_CONTENT_QUERY_PARAMETERS")
            );
            segmentQueryParams.putAll(
                    (Bundle) castOrDefault(sdkConfiguration.get("INTENT_SEGMENT_QUERY_PARAMETERS"),
                            Bundle.class, Bundle.EMPTY, "Expected a Bundle for the value of " +
                                    "INTENT_SEGMENT_QUERY_PARAMETERS")
            );

            // The merged bundles replace whatever the fields held, so a Bundle-built config always
            // has four non-null bundles, which may be empty.
            this.contentParams = contentParams;
            this.segmentParams = segmentParams;

            this.contentQueryParams = contentQueryParams;
            this.segmentQueryParams = segmentQueryParams;

            // Uses null rather than the field as the fallback; the field default is also null, so
            // the result is the same.
            this.analyticsData = (AnalyticsMetaData) castOrDefault(sdkConfiguration.get("INTENT_ANALYTICS_DATA"),
                    AnalyticsMetaData.class, null, "Expected a AnalyticsMetaData for the value of " +
                            "SdkConsts.INTENT_ANALYTICS_DATA");

            // Keeps the SdkDefaults audio attributes unless the key holds a ParcelableTriple.
            this.audioAttributes = (ParcelableTriple) castOrDefault(sdkConfiguration.get("INTENT_AUDIO_ATTRIBUTES"),
                    ParcelableTriple.class,
                    this.audioAttributes,
                    "Expected a AudioAttributes for the value of " +
                            "SdkConsts.INTENT_AUDIO_ATTRIBUTES");

            this.adSchedule = (AdSchedule) castOrDefault(sdkConfiguration.get("INTENT_AD_SCHEDULE"),
                    AdSchedule.class,
                    this.adSchedule,
                    "Expected a AdSchedule for the value of " +
                            "SdkConsts.INTENT_AD_SCHEDULE");

            // Keeps PlayerSDK.defaultLayout unless the key holds a VideoFilterConfiguration; this
            // is the last key read.
            this.videoFilter = (VideoFilterConfiguration) castOrDefault(
                    sdkConfiguration.get("INTENT_VIDEO_FILTER"),
                    VideoFilterConfiguration.class,
                    this.videoFilter,
                    "Expected a VideoFilterConfiguration for the value of " +
                            "SdkConsts.INTENT_VIDEO_FILTER");
        }

        @SuppressWarnings("ConstantConditions")
        public Builder(PlayerConfig playerConfig) {
            // Fails fast on null; every following line dereferences playerConfig.
            Objects.requireNonNull(playerConfig, "Null PlayerConfig not permitted!");

            this.positionToPlay = playerConfig.positionToPlay;
            this.clippingStart = playerConfig.clippingStart;
            this.clippingEnd = playerConfig.clippingEnd;
            this.subtitleTrackGroupIdx = playerConfig.subtitleTrackGroupIdx;
            this.subtitleTrackIdx = playerConfig.subtitleTrackIdx;
            this.audioTrackGroupIdx = playerConfig.audioTrackGroupIdx;
            this.audioTrackIdx = playerConfig.audioTrackIdx;
            this.audioVolume = playerConfig.audioVolume;
            this.pauseOnHdmiDisconnected = playerConfig.pauseOnHdmiDisconnected;
            this.videoTrackGroupIdx = playerConfig.videoTrackGroupIdx;
            this.abrConfiguration = playerConfig.abrConfiguration;
            this.bufferConfiguration = playerConfig.bufferConfiguration;
            this.mergeVideoTracks = playerConfig.mergeVideoTracks;
            this.workaroundEveryFrameIsSyncFrame = playerConfig.workaroundEveryFrameIsSyncFrame;
            this.clipPeriods = playerConfig.clipPeriods;
            this.forceInStreamDrmInitData = playerConfig.forceInStreamDrmInitData;
            this.videoCodecFilter = playerConfig.videoCodecFilter;
            this.preferredCodecInfos = playerConfig.preferredCodecInfos;
            this.videoSizeFilter = playerConfig.videoSizeFilter;
            this.downloadFolder = playerConfig.downloadFolder;
            this.tunnelingEnabled = playerConfig.tunnelingEnabled;

            this.tunnelingWithoutAudioEnabled = playerConfig.tunnelingWithoutAudioEnabled;
            this.analyticsSessionType = playerConfig.analyticsSessionType;
            this.userId = playerConfig.userId;
            this.liveConfiguration = playerConfig.liveConfiguration;
            this.networkConfiguration = playerConfig.networkConfiguration;
            this.trickplayConfiguration = playerConfig.trickplayConfiguration;
            this.trickplayEnabled = playerConfig.trickplayEnabled;
            this.enableDashEventCallback = playerConfig.enableDashEventCallback;
            this.advertsData = playerConfig.advertsData;
            this.enableAdSpeedUp = playerConfig.enableAdSpeedUp;
            this.restoreSpeed = playerConfig.restoreSpeed;
            this.configurationUrl = playerConfig.configurationUrl;
            this.configurationId = playerConfig.configurationId;
            this.contentUrl = playerConfig.contentUrl;
            // The copied content type is normally already resolved, so build() will not guess it
            // again unless it is still -1.
            this.contentType = playerConfig.contentType;
            this.startPlaying = playerConfig.startPlaying;
            this.live = playerConfig.live;
            this.threeSixty = playerConfig.threeSixty;
            this.preferredTextLanguage = playerConfig.preferredTextLanguage;
            this.preferredAudioLanguage = playerConfig.preferredAudioLanguage;
            this.tracks = playerConfig.tracks;
            this.metadata = playerConfig.metadata;
            // The bundles are shared with the source config; replace the field with a new Bundle
            // before changing entries if the original must stay untouched.
            this.contentParams = playerConfig.contentParams;
            this.segmentParams = playerConfig.segmentParams;
            this.contentQueryParams = playerConfig.contentQueryParams;
            this.segmentQueryParams = playerConfig.segmentQueryParams;
            this.drmConfiguration = playerConfig.drmConfiguration;
            this.casConfiguration = playerConfig.casConfiguration;
            this.preservePlayerViewSurface = playerConfig.preservePlayerViewSurface;
            this.pushBlackScreenOnDispose = playerConfig.pushBlackScreenOnDispose;
            this.useStandaloneMediaClock = playerConfig.useStandaloneMediaClock;
            this.enableLooping = playerConfig.enableLooping;
            this.analyticsData = playerConfig.analyticsData;
            this.audioAttributes = playerConfig.audioAttributes;
            this.adSchedule = playerConfig.adSchedule;
            this.videoFilter = playerConfig.videoFilter;
            this.useEth0 = playerConfig.useEth0;
        }

        /**
         * Returns defaultValue when value is null, which is also what Bundle.get gives for a
         * missing key. Otherwise it returns value only if it is an instance of type or of a
         * subclass, and throws IllegalArgumentException with msgTypeMismatch if not. The result is
         * an Object, so each caller still casts it.
         */
        public static Object castOrDefault(Object value, Class<?> type, Object defaultValue,
                                           String msgTypeMismatch) {
            if (value == null) {
                return defaultValue;
            }
            // isAssignableFrom accepts subclasses, so for example a subclass of Bundle passes a
            // Bundle check; generic element types cannot be checked this way.
            if (!type.isAssignableFrom(value.getClass())) {
                /* cannot cast to expected type */
                throw new IllegalArgumentException(msgTypeMismatch);
            }
            return value;
        }
        /**
         * Builds the PlayerConfig from this builder, guessing the content type
         * from the content URL when it is unknown.
         *
         * @return The new PlayerConfig.
         */
        public PlayerConfig build() {

            // The guess runs only when the type is still -1 and a URL exists. An ads-only config
            // with a null URL keeps -1 and builds without error, and an explicit type is never
            // overridden.
            if (contentType == -1 && contentUrl != null) {
                // Try to determine the media format from the URL
                int format = -1;
                String url = contentUrl;
                Objects.requireNonNull(url, "NULL url not permitted!");
                Uri uri = Uri.parse(url);
                String lastSegment = uri.getLastPathSegment();
                if (lastSegment != null) {
                    url = lastSegment;
                } else {
                    // With no path segment, the whole URL string is used for the checks below
                    // instead.
                    Logger2.log(TAG, "Unable to extract last path" +
                            " segment from " + url);
                }
                // Lowercasing makes every suffix test case-insensitive; Index.M3U8 becomes
                // index.m3u8 and is matched as HLS.
                url = url.toLowerCase();
                // Checks run in this order and the first match wins: m3u8 gives 1, mpd gives 0, a
                // trailing "manifest" gives 2, a listed media extension gives 3, and an rtp or udp
                // prefix gives 4.
                if (url.endsWith("m3u8")) {
                    format = 1;
                } else if (url.endsWith("mpd")) {
                    format = 0;
                } else if (url.endsWith("manifest")) {
                    format = 2;
                } else if (url.endsWith(".mp4") || url.endsWith(".mp3") || url.endsWith(".ismv")
                        || url.endsWith(".aac") || url.endsWith(".piff") || url.endsWith(".webm")) {
                    format = 3;
                } else if (url.startsWith("rtp") || url.startsWith("udp")) {
                    format = 4;
                } else {
                    // matches() requires the whole string to fit the pattern. For example,
                    // manifest(format=mpd-time-csf) matches, while the plain endsWith("manifest")
                    // test above missed it because the text ends with ")".
                    Matcher m = MANIFEST_FORMAT_PATTERN.matcher(url);
                    if (m.matches()) {
                        // group(0) is the entire matched text, not just the format group, so the
                        // mpd and m3u8 tests look at the whole segment. A format naming neither
                        // leaves format at -1.
                        String match = m.group(0);
                        // The URL ends in manifest(format=...)
                        if (match.contains("mpd")) {
                            format = 0;
                        } else if (match.contains("m3u8")) {
                            format = 1;
                        }
                    }
                    // The log only records the failed guess; the throw below is what stops the
                    // build.
                    if (format == -1) {
                        Logger2.log(TAG, "Unable to guess format for URL: " +
                                url + ". Please specify the content type explicitly.");
                    }
                }
                // The guessed value is stored on the builder itself, so a later build() on the
                // same builder skips the guess.
                contentType = format;
                // A URL whose format cannot be guessed makes build() throw
                // IllegalArgumentException. Setting contentType explicitly avoids this.
                if (contentType == -1) {
                    throw new IllegalArgumentException("Unable to determine the content "
                            + "format from '" + this.contentUrl + "'. Please specify the format "
                            + "explicitly");
                }
            }
            // Hands the builder to the private constructor, which copies its fields and wraps the
            // two lists.
            return new PlayerConfig(this);
        }
    }
}
