/*
 * Chooses which video, audio, text and thumbnail tracks the ExoPlayer renderers play, and builds
 * the app's own track model (TrackList) alongside. selectTracks first gives each non-empty track
 * group to the renderer that best supports its first format. It then drops tracks by override
 * sets, resolution, codec support and plugin filters, and for each renderer builds model tracks,
 * lets observers prune them and picks one group or track from the preference fields. That pick is
 * wrapped in an AbrTrackSelection or FixedTrackSelection, and tunneling is decided last. The
 * SelectionState returned as the result's info comes back through onSelectionActivated, which
 * keeps it as currentState and enriches it from the manifest, while onRenderReady later re-reads
 * key statuses and blocks or unblocks ABR variants. setPreferredTextSelection and
 * invalidateSelection ask for a new pass through invalidate.
 */
package com.branovex.android.player;

import android.content.Context;
import android.graphics.Point;
import android.media.AudioManager;
import android.util.Pair;

import com.branovex.android.PlayerSDK;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.RendererCapabilities;
import com.google.android.exoplayer2.RendererConfiguration;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.dash.manifest.AdaptationSet;
import com.google.android.exoplayer2.source.dash.manifest.DashManifest;
import com.google.android.exoplayer2.source.dash.manifest.Descriptor;
import com.google.android.exoplayer2.source.hls.HlsManifest;
import com.google.android.exoplayer2.source.hls.playlist.HlsMasterPlaylist;
import com.google.android.exoplayer2.source.smoothstreaming.manifest.SsManifest;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.trackselection.FixedTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectorResult;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.exoplayer2.util.Util;

import drm.DrmConfiguration;
import drm.DrmInfo;
import drm.license.KeyStatus;
import drm.license.MediaPeriodRequest;
import drm.KeyStatusUtils;
import drm.license.RenderCallback;
import drm.license.TrackRenderer;

import app.plugin.ErrorCodes;

import download.DownloadError;
import app.player.error.PlayerException;

import filter.FilterContext;
import filter.TrackFilter;
import filter.TrackListObserver;
import filter.VideoTrackFilter;

import app.logging.Logger2;

import models.AudioTrack;
import models.BaseTrack;
import models.Representation;
import models.SubtitleTrack;
import models.Track;
import models.TrackGroup;
import models.TrackList;
import models.VideoTrackGroup;

import app.player.core.FlagMatcher;
import app.player.core.FormatSelector;
import app.player.core.KeyMatcher;
import app.player.core.ManifestMatcher;
import app.player.core.ParcelableStringEntry;
import app.player.core.SizePair;
import app.player.core.StreamMatcher;
import app.player.core.VideoFormatMatcher;

import types.TrackTypeNames;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

/**
 * The preference fields below are public and read on every selectTracks pass; RenderCallback calls
 * (onRenderReady, onRenderFirstFrame, onError) arrive alongside ExoPlayer's TrackSelector calls.
 */
public class ExtendedTrackSelector extends TrackSelector implements RenderCallback {

    private static final String TAG = "ExtendedTrackSelector";

    /**
     * May be null, as the no-argument constructor passes; then getDrmSessionInfo returns null for
     * every format and tunneling is never requested.
     */
    public final PlayerConfig playerSettings;
    /**
     * Cast to PlaybackIndexProvider for the current window index and the DRM session managers, so
     * a non-null context must be one; with null, getDrmStatus returns Unknown and getTrackUrl
     * finds no DASH URL.
     */
    public PlayerContext playerContext;

    /**
     * Largest viewport size in pixels, read only when the filter configuration has
     * maxVideoSizeFiltering on; it is turned to each format's orientation before fitting.
     */
    public int maxViewportWidth;
    public int maxViewportHeight;
    /**
     * When true, no video group is chosen and the video renderer gets no selection, though the
     * video groups are still listed in trackInfo.
     */
    public boolean overrideDisabled;
    /**
     * When false, video formats 1280 wide or 720 high or larger are dropped with reason bit 4, on
     * non-initial selections only.
     */
    public boolean allowHdTracks = true;

    public TrackSelectionListener listener;
    /**
     * -2 means no preference; any other value makes the group with that index the video pick
     * unless a trick-play group wins, and a value matching no group leaves video unselected.
     */
    public int preferredTrackIndex = -2;
    /**
     * When non-null, only video track indices contained in this set are kept and the others are
     * dropped with reason bit 2; the same indices apply to every video group.
     */
    public Set<Integer> videoBlacklist;
    public TrickplayConfiguration playbackConfig;
    /**
     * Role keys that admit a text track even from a group missing in textTrackOverrides, matched
     * against the keys of the track's ParcelableStringEntry metadata.
     */
    public Set<String> allowedTextRoles;

    /**
     * Group index to kept track indices, in the shape groupTrackIndices builds; null means no
     * restriction, and a present group with a null set keeps all its tracks.
     */
    public Map<Integer, Set<Integer>> textTrackOverrides;
    public Map<Integer, Set<Integer>> audioTrackOverrides;
    public String preferredTextLanguage;
    public String preferredAudioLanguage;

    /**
     * Renderer indices that are never offered a track group.
     */
    public Set<Integer> excludedRenderers;
    /**
     * When set, the subtitle track equal to it, or else FormatSelector's best match, is chosen
     * ahead of every other text preference.
     */
    public SubtitleTrack forcedTextTrack;
    /**
     * When set, the audio track equal to it, or else FormatSelector's best match by manifest and
     * stream matchers, is chosen ahead of every other audio preference.
     */
    public AudioTrack forcedAudioTrack;
    /**
     * width holds the group index and height the track index of the track to pick; a non-null
     * value matching no track leaves that type unselected.
     */
    public SizePair preferredTextSelection;
    public SizePair preferredAudioSelection;
    /**
     * textDisabled is set when setPreferredTextSelection gets null; either flag true means that
     * renderer gets no selection while its tracks are still listed.
     */
    public boolean textDisabled;
    public boolean audioDisabled;

    /**
     * Run in order on each codec-supported video format; the first filter that sets a non-zero
     * result removes the format with that result as its reason. The constructor puts codecSupport
     * first.
     */
    public List<TrackFilter> trackFilters;
    /**
     * Told about each new video group set, audio list and subtitle list, and may remove entries; a
     * change in the number of groups or tracks adds bit 0x400 to that renderer's exclusion mask.
     */
    public List<TrackListObserver> selectionObservers;
    /**
     * Supplies context and bandwidth meter to each new AbrTrackSelection; the meter of the last
     * one is stored back so later selections share it.
     */
    public AbrTrackSelection.ContextHolder adaptiveParams;

    /**
     * 1 demands full format support (level 4) for a track to count as supported; any other value
     * also accepts level 3.
     */
    public int renderMode;
    /**
     * Zero until tunneling is first enabled; the audio session id generated then is kept for all
     * later selections.
     */
    public int audioSessionId;

    /**
     * Registered as a plugin filter, and its configuration (initialConfiguration on initial
     * selections, when set) also decides whether the viewport pixel limit applies.
     */
    public VideoTrackFilter codecSupport;
    /**
     * The state last activated; while it is null, onRenderReady asks for a selection instead of
     * refreshing key statuses.
     */
    public SelectionState currentState;
    /**
     * A model selection whose selectedRepresentation is carried into the next video pass if still
     * viable; it is cleared at the end of each video renderer pass.
     */
    public TrackList pendingVideoSelection;

    /**
     * Starts with render mode 0 and no audio session, and registers codecSupport, built for
     * PlayerSDK.defaultLayout, as the first track filter.
     */
    public ExtendedTrackSelector(AbrTrackSelection.ContextHolder params, PlayerContext context, TrackSelectionListener selectionListener, PlayerConfig playerSettings){
        this.renderMode = 0;
        this.audioSessionId = 0;

        this.adaptiveParams = params;
        this.playerContext = context;
        this.listener = selectionListener;

        this.playerSettings = playerSettings;

        trackFilters = new LinkedList<>();
        codecSupport = new VideoTrackFilter(PlayerSDK.defaultLayout, null);

        Set<TrackFilter> filters = Collections.singleton(codecSupport);
        if (filters != null) {
            trackFilters.addAll(filters);
        }

        selectionObservers = new LinkedList<>();
    }

    /**
     * Asks the player to select tracks again; TrackSelector.invalidate is protected, and the
     * controller calls this when its selection settings change.
     */
    public void invalidateSelection() {
        invalidate();
    }

    /**
     * Passes null context, listener and settings, so DRM info, key status lookups, tunneling and
     * listener callbacks are all skipped.
     */
    public ExtendedTrackSelector() {
        this(new AbrTrackSelection.ContextHolder(), null, null, null);
    }


    @Override
    public synchronized void onSelectionActivated(Object customData) {
        if (customData instanceof SelectionState) {
            SelectionState selectionState = (SelectionState) customData;

            if (!selectionState.initialSelection) {
                this.currentState = selectionState;

                for (SubtitleTrack sub : this.currentState.trackInfo.getSubtitleTracks()) {
                    // Tracks described by metadata already took their URL from the entry key in
                    // createTextSelection and keep it.
                    if (!sub.fromMetadata) {
                        sub.url = getTrackUrl(currentState.manifest, sub.format, sub.groupIndex, sub.trackIndex);
                    }
                }

                applyManifestTracks(this.currentState);

                refreshDrmSessions(this.currentState);

                // The listener must be a PlayerSourceListener; it gets the new state first and
                // only then flushes the events it held back.
                if (this.listener != null) {
                    ((PlayerSourceListener) this.listener).onSourceInfoLoaded(this.currentState);
                    ((PlayerSourceListener) this.listener).dispatchPendingEvents();
                }
            }
        }
    }

    @Override
    public synchronized void onRenderReady() {
        if (this.currentState != null) {
            boolean refreshed = refreshDrmSessions(this.currentState);

            if (this.currentState.rendererOutput instanceof AbrTrackSelection) {
                AbrTrackSelection abrSelection = (AbrTrackSelection) this.currentState.rendererOutput;

                for (int i = 0; i < abrSelection.length(); i++) {
                    // Status is read afresh from the format's own DrmInitData for track type 0,
                    // not from the cached Representation status.
                    KeyStatus drmStatus = DrmSupportResolver.getDrmStatus(this.playerContext, abrSelection.getFormat(i).drmInitData, 0);
                    boolean restricted = KeyStatusUtils.isBlocking(drmStatus);

                    // exclude tracks with blocking keys and keep the count of available tracks in sync
                    synchronized (abrSelection) {
                        // Only a change flips the flag, so remainingCount moves by one per change:
                        // one variant becoming blocked takes it from 3 to 2, and unblocking
                        // returns it to 3; the range check keeps i inside the array.
                        if (i >= 0 && i < abrSelection.blacklisted.length && abrSelection.blacklisted[i] != restricted) {
                            abrSelection.blacklisted[i] = restricted;
                            if (restricted) {
                                abrSelection.remainingCount--;
                            } else {
                                abrSelection.remainingCount++;
                            }
                        }
                    }
                }
            }

            // Pending events are flushed only when some representation's key status changed in
            // this refresh.
            if (refreshed) {
                if (this.listener != null) {
                    ((PlayerSourceListener) this.listener).dispatchPendingEvents();
                }
            }
        } else {
            invalidate();
        }
    }

    @Override
    public TrackSelectorResult selectTracks(RendererCapabilities[] renderers, TrackGroupArray trackGroups, MediaSource.MediaPeriodId rendererCaps, Timeline timeline) {
        // Stock selectTracks passes no manifest (the fork's customData); it is the manifest of the
        // period's window.
        Object customData = timeline.isEmpty() ? null : timeline.getWindow(
                timeline.getPeriodByUid(rendererCaps.periodUid, new Timeline.Period()).windowIndex, new Timeline.Window()).manifest;
        SelectionState state = new SelectionState();

        state.mediaId = rendererCaps.periodUid;
        // Stock MediaPeriodId has no initial-selection flag (the fork's a()): every selection is a
        // regular one.
        state.initialSelection = false;
        state.timeline = timeline;
        state.manifest = customData;

        // One selection per renderer, in the order of renderers; entries stay null for renderers
        // with no pick.
        ExoTrackSelection[] rendererTrackSelection = new ExoTrackSelection[renderers.length];
        boolean initialSelection = state.initialSelection;

        // Keyed by renderer object; each renderer collects the candidates of every group it won,
        // in group order.
        Map<RendererCapabilities, List<TrackGroupCandidate>> tracks = new HashMap<>();

        for (int groupIndex = 0; groupIndex < trackGroups.length; groupIndex++) {
            com.google.android.exoplayer2.source.TrackGroup trackGroup = trackGroups.get(groupIndex);

            if (trackGroup.length > 0) {

                // Only a level above zero can win, so a group that no renderer supports at all
                // gets no renderer.
                int bestRendererSupport = 0;
                RendererCapabilities matchingRenderer = null;

                for (int rendererIndex = 0; rendererIndex < renderers.length; rendererIndex++) {
                    if (this.excludedRenderers == null || !this.excludedRenderers.contains(rendererIndex)) {
                        RendererCapabilities rendererCandidate = renderers[rendererIndex];
                        try {
                            // The low three bits hold the support level; ties keep the earlier
                            // renderer because only a strictly higher level replaces it. Example:
                            // levels 3 then 4 pick the second renderer and end the scan.
                            int formatSupport = rendererCandidate.supportsFormat(trackGroup.getFormat(0)) & 7;
                            if (formatSupport > bestRendererSupport) {
                                bestRendererSupport = formatSupport;
                                matchingRenderer = rendererCandidate;
                            }

                            // the renderer fully handles the format
                            if (formatSupport == 4) {
                                break;
                            }
                        } catch (ExoPlaybackException e) {
                            // A renderer that throws is passed over for this group.
                            Logger2.error(TAG, "Cannot determine format support: " + e.getMessage());
                        }
                    }
                }

                if (matchingRenderer != null) {

                    TrackGroupCandidate trackGroupCandidate = null;

                    switch (matchingRenderer.getTrackType()) {
                        case 2: // video
                            // Copy of the group's formats handed to every plugin filter, so a
                            // filter can judge one format against its siblings.
                            Format[] filteredVideoFormats = new Format[trackGroup.length];

                            for (int i = 0; i < trackGroup.length; i++) {
                                filteredVideoFormats[i] = trackGroup.getFormat(i);
                            }

                            ArrayList<TrackCandidate> videoTracks = new ArrayList<>();

                            // videoFormatSupport folds the classes of kept formats together,
                            // videoPixelCount starts unlimited and only shrinks, and scoreSum
                            // becomes the group's score for choosing between video groups.
                            int videoFormatSupport = 0;
                            int videoPixelCount = Integer.MAX_VALUE;
                            int videoExclusionMask = 0;
                            float scoreSum = 0;

                            for (int i = 0; i < trackGroup.length; i++) {
                                Format videoFormat = filteredVideoFormats[i];
                                int exclusionReason;

                                // Leaving this block by break logs exclusionReason; paths that
                                // keep a track or log their own reason use continue instead.
                                exclusion:
                                {
                                    // Override and HD checks apply only to non-initial selections.
                                    if (!initialSelection) {
                                        if (videoBlacklist != null && !videoBlacklist.contains(i)) {
                                            videoExclusionMask |= 2;
                                            logRemovedTrack(2, 2, videoFormat);
                                            continue;
                                        }

                                        // filter by resolution
                                        boolean exceedsCap = false;
                                        int width = videoFormat.width;
                                        int height = videoFormat.height;

                                        if (width > 0 && height > 0) {
                                            // Example: with HD disallowed, 1280x720 and 1920x1080
                                            // are dropped and 1024x576 is kept; a format of
                                            // unknown size is never dropped here.
                                            exceedsCap = !allowHdTracks && (width >= 1280 || height >= 720);
                                        } else {
                                            Logger2.warn(TAG, "Format resolution is unset, resolution filtering will not work, format = " + videoFormat.toString());
                                        }

                                        if (exceedsCap) {
                                            videoExclusionMask |= 4;
                                            exclusionReason = 4;
                                            break exclusion;
                                        }
                                    }

                                    // filter by format support
                                    Pair<Boolean, Boolean> support = checkFormatSupport(TrackTypeNames.getName(2), videoFormat, matchingRenderer);
                                    if (!support.first) {
                                        // filter by plugins
                                        FilterContext filterState = new FilterContext(videoFormat, 0, filteredVideoFormats, initialSelection);
                                        final Iterator<TrackFilter> filters = this.trackFilters.iterator();

                                        // Each filter writes its verdict into filterState.result;
                                        // the loop stops at the first non-zero verdict, so later
                                        // filters never see that format.
                                        int filterException = 0;
                                        while (filters.hasNext()) {
                                            final TrackFilter filter = filters.next();

                                            filter.filter(filterState);
                                            filterException = filterState.result;
                                            if (filterException != 0) {
                                                break;
                                            }
                                        }

                                        if (filterException != 0) {
                                            videoExclusionMask |= filterException;
                                            logRemovedTrack(filterException, 2, videoFormat);
                                            continue;
                                        }

                                        // On initial selections the filter's initialConfiguration,
                                        // when present, replaces its usual configuration.
                                        VideoFilterConfiguration filterConfiguration = codecSupport.configuration;
                                        if (initialSelection && codecSupport.initialConfiguration != null) {
                                            filterConfiguration = codecSupport.initialConfiguration;
                                        }

                                        // limit the pixel count to the smallest format that still fills the viewport
                                        if (filterConfiguration.maxVideoSizeFiltering) {
                                            int width = videoFormat.width;
                                            if (width > 0) {
                                                int height = videoFormat.height;
                                                if (height > 0) {
                                                    if (maxViewportWidth > 0 && maxViewportHeight > 0) {
                                                        // Example: a 1920x1080 format with a 1080x1920
                                                        // viewport differs in orientation, so the viewport
                                                        // is read as 1920x1080.
                                                        boolean formatLandscape = width > height;
                                                        boolean viewportLandscape = maxViewportWidth > maxViewportHeight;

                                                        int viewportWidth;
                                                        int viewportHeight;
                                                        // turn the viewport to the orientation of the format
                                                        if (formatLandscape != viewportLandscape) {
                                                            viewportWidth = maxViewportHeight;
                                                            viewportHeight = maxViewportWidth;
                                                        } else {
                                                            viewportWidth = maxViewportWidth;
                                                            viewportHeight = maxViewportHeight;
                                                        }

                                                        // Comparing width*viewportHeight with
                                                        // height*viewportWidth tells whether width or height
                                                        // bounds the fit. Example: 1280x720 in a 1000x1000
                                                        // viewport gives 1,280,000 >= 720,000, so width
                                                        // binds and the fitted size is 1000 x ceil(720,000 /
                                                        // 1280) = 1000x563.
                                                        int scaledWidth = width * viewportHeight;
                                                        int scaledHeight = height * viewportWidth;
                                                        Point maxVideoSize;
                                                        if (scaledWidth >= scaledHeight) {
                                                            maxVideoSize = new Point(viewportWidth, Util.ceilDivide(scaledHeight, width));
                                                        } else {
                                                            maxVideoSize = new Point(Util.ceilDivide(scaledWidth, height), viewportHeight);
                                                        }

                                                        // A format reaching 98% of the fitted size in both
                                                        // dimensions fills the viewport, and the smallest
                                                        // such format's pixel count becomes the group limit.
                                                        // In the example 1280 >= 980 and 720 >= 551, so the
                                                        // limit is at most 921,600; if no format fills the
                                                        // viewport the limit stays Integer.MAX_VALUE. Larger
                                                        // tracks are dropped in the second phase.
                                                        int pixels = videoFormat.width * videoFormat.height;
                                                        if (videoFormat.width >= (int) (maxVideoSize.x * 0.98F)
                                                                && videoFormat.height >= (int) (maxVideoSize.y * 0.98F) && pixels < videoPixelCount) {
                                                            videoPixelCount = pixels;
                                                        }
                                                    } else {
                                                        videoPixelCount = 0;
                                                    }
                                                }
                                            }
                                        }

                                        // Evaluate the format.
                                        int trackScore = PlayerSDK.sdkState.classify(videoFormat);
                                        boolean hardwareBacked = support.second;
                                        float scsScore = PlayerSDK.sdkState.getWeight(trackScore);

                                        // pixel count relative to 3840x2160
                                        float pixelScore = videoFormat.getPixelCount() != -1 ? videoFormat.getPixelCount() * 1.0F / 8.2944E06F : 0.0F;

                                        // The media MIME type of the codec string picks the
                                        // performance rank: separate hardware and software values
                                        // for AVC and for HEVC, and one value for every other
                                        // codec.
                                        String mime = MimeTypes.getMediaMimeType(videoFormat.codecs);

                                        float perfRank;
                                        if ("video/avc".equals(mime)) {
                                            if (hardwareBacked) {
                                                perfRank = PlayerSDK.thresholdA;
                                            } else {
                                                perfRank = PlayerSDK.thresholdB;
                                            }
                                        } else if ("video/hevc".equals(mime)) {
                                            if (hardwareBacked) {
                                                perfRank = PlayerSDK.thresholdC;
                                            } else {
                                                perfRank = PlayerSDK.thresholdD;
                                            }
                                        } else {
                                            perfRank = PlayerSDK.speedZ;
                                        }

                                        float supportRank = hardwareBacked ? PlayerSDK.speedX : PlayerSDK.thresholdY;

                                        // Weighted sum of four terms taken from PlayerSDK values:
                                        // support rank, class weight, codec rank and pixel share.
                                        // A 1920x1080 format has a pixel share of 2,073,600 /
                                        // 8,294,400 = 0.25, and a format of unknown size adds 0.
                                        float score = PlayerSDK.bufferLimitT * supportRank + PlayerSDK.bufferLimitU * scsScore + PlayerSDK.bufferLimitV * perfRank + PlayerSDK.bufferLimitW * pixelScore;

                                        scoreSum += score;
                                        videoTracks.add(new TrackCandidate(videoFormat, i, trackScore, score));
                                        videoFormatSupport = PlayerSDK.sdkState.combine(videoFormatSupport, trackScore);
                                        continue;
                                    }

                                    // Reached only when the renderer does not support the format,
                                    // which sets bit 0x10.
                                    videoExclusionMask |= 0x10;
                                    exclusionReason = 16;
                                }

                                // Logs either the HD cap reason (4) or the codec support reason
                                // (16).
                                logRemovedTrack(exclusionReason, 2, videoFormat);
                            }
                            // Stock 2.14 TrackGroup has no id or trick-play format list (the fork's f and k).
                            trackGroupCandidate = new TrackGroupCandidate(null, videoTracks, groupIndex, new int[0], videoFormatSupport, scoreSum);
                            // The viewport limit is applied to each track in the second phase, not
                            // here.
                            trackGroupCandidate.pixelLimit = videoPixelCount;
                            trackGroupCandidate.exclusionFlags = videoExclusionMask;
                            break;

                        case 1: // audio
                            int audioExclusionMask = 0;

                            ArrayList<TrackCandidate> audioTracks = new ArrayList<>();
                            // A non-null audioTrackOverrides lacking this group drops the whole
                            // group with bit 2; with the group present, its set, if any, lists the
                            // track indices to keep.
                            if (!initialSelection && audioTrackOverrides != null && !audioTrackOverrides.containsKey(groupIndex)) {
                                audioExclusionMask = 2;
                                Logger2.info(TAG, "Audio track group blacklisted with index: " + groupIndex);
                            } else {
                                for (int i = 0; i < trackGroup.length; i++) {
                                    Format format = trackGroup.getFormat(i);
                                    if (!initialSelection) {
                                        Set<Integer> trackSetBlacklist = audioTrackOverrides != null ? audioTrackOverrides.get(groupIndex) : null;
                                        if (trackSetBlacklist != null && !trackSetBlacklist.contains(i)) {
                                            audioExclusionMask |= 2;
                                            Logger2.info(TAG, formatRemovedTrackMessage(TrackTypeNames.getName(1), format, "Track blacklisted"));
                                            continue;
                                        }
                                    }

                                    final Pair<Boolean, Boolean> audioSupport = checkFormatSupport(TrackTypeNames.getName(1), format, matchingRenderer);

                                    // first means unsupported, so only supported tracks become
                                    // candidates, and each rejected track adds bit 0x10.
                                    if (audioSupport.first) {
                                        audioExclusionMask |= 0x10;
                                        Logger2.info(TAG, formatRemovedTrackMessage(TrackTypeNames.getName(1), format, "No codec support"));
                                    } else {
                                        // Audio and text candidates carry no score, and their
                                        // groups get a fixed score of 1.
                                        audioTracks.add(new TrackCandidate(format, i, 0, 1.0F));
                                    }
                                }
                            }
                            trackGroupCandidate = new TrackGroupCandidate(null, audioTracks, groupIndex, new int[0], 0, 1.0F);
                            trackGroupCandidate.exclusionFlags = audioExclusionMask;
                            break;

                        case 3: // text
                            int subExclusionMask = 0;
                            // A group is allowed when no overrides are set or the map has its
                            // index; a disallowed group is still scanned when allowedTextRoles is
                            // set, since a role match can admit single tracks.
                            boolean groupAllowed = textTrackOverrides == null || textTrackOverrides.containsKey(groupIndex);

                            ArrayList<TrackCandidate> textTracks = new ArrayList<>();
                            if (!groupAllowed && allowedTextRoles == null && !initialSelection) {
                                subExclusionMask = 2;
                                Logger2.info(TAG, "Subtitle track group blacklisted with index: " + groupIndex);
                            } else {
                                for (int i = 0; i < trackGroup.length; i++) {
                                    Format format = trackGroup.getFormat(i);

                                    if (!initialSelection) {
                                        boolean supportedByRule = false;

                                        // A track is admitted by role when any
                                        // ParcelableStringEntry key in its metadata is in
                                        // allowedTextRoles.
                                        if (allowedTextRoles != null && format.metadata != null) {
                                            for (int j = 0; j < format.metadata.length(); j++) {
                                                Metadata.Entry entry = format.metadata.get(j);
                                                if (entry instanceof ParcelableStringEntry) {
                                                    ParcelableStringEntry stringEntry = (ParcelableStringEntry) entry;

                                                    if (allowedTextRoles.contains(stringEntry.key)) {
                                                        supportedByRule = true;
                                                        break;
                                                    }
                                                }
                                            }
                                        }

                                        Set<Integer> trackSetBlacklist = textTrackOverrides != null ? textTrackOverrides.get(groupIndex) : null;
                                        // Dropped when neither the group nor a role admits the
                                        // track, or when the group's index set exists and lacks i.
                                        // Example: overrides {0={1}} keep only track 1 of group 0
                                        // and, without allowedTextRoles, drop group 1 whole.
                                        if ((!supportedByRule && !groupAllowed) || (trackSetBlacklist != null && !trackSetBlacklist.contains(i))) {
                                            subExclusionMask |= 2;
                                            Logger2.info(TAG, formatRemovedTrackMessage(TrackTypeNames.getName(3), format, "Track blacklisted"));
                                            continue;
                                        }
                                    }

                                    Pair<Boolean, Boolean> textSupport = checkFormatSupport(TrackTypeNames.getName(3), format, matchingRenderer);
                                    if (textSupport.first) {
                                        subExclusionMask |= 0x10;
                                        Logger2.info(TAG, formatRemovedTrackMessage(TrackTypeNames.getName(3), format, "No codec support"));
                                    } else {
                                        textTracks.add(new TrackCandidate(format, i, 0, 1.0F));
                                    }
                                }
                            }
                            trackGroupCandidate = new TrackGroupCandidate(null, textTracks, groupIndex, new int[0], 0, 1.0F);
                            trackGroupCandidate.exclusionFlags = subExclusionMask;
                            break;

                        case 4: // thumbnails
                            // Thumbnail tracks skip every filter and support check, each kept with
                            // a support value of 4.
                            ArrayList<TrackCandidate> thumbnailTracks = new ArrayList<>();
                            for (int i = 0; i < trackGroup.length; i++) {
                                thumbnailTracks.add(new TrackCandidate(trackGroup.getFormat(i), i, 4, 1.0F));
                            }
                            trackGroupCandidate = new TrackGroupCandidate(null, thumbnailTracks, groupIndex, new int[0], 4, 1.0F);
                            trackGroupCandidate.exclusionFlags = 0;
                            break;

                        default:
                            // The group is dropped and no candidate is stored for its renderer.
                            Logger2.warn(TAG, "Not supported render type: " + matchingRenderer.getTrackType() + ", track group index: " + groupIndex + ", track type: " + trackGroup.getFormat(0).sampleMimeType);
                    }

                    if (trackGroupCandidate != null) {
                        if (!tracks.containsKey(matchingRenderer)) {
                            tracks.put(matchingRenderer, new ArrayList<>());
                        }

                        tracks.get(matchingRenderer).add(trackGroupCandidate);
                    }
                } else {
                    // No renderer supports the group at all, so the player's listeners get a
                    // PlayerException naming the content type.
                    String trackType = trackGroup.getFormat(0).sampleMimeType;

                    Logger2.warn(TAG, "Unsupported track group with index: " + groupIndex + ", type: " + trackType);
                    if (this.listener != null) {
                        int type;
                        // Maps the MIME track type onto the error's numbering: audio 1 to 1, video
                        // 2 to 0, text 3 to 2, anything else to 3. Example: a text MIME type gives
                        // 2 and the name Text.
                        switch (MimeTypes.getTrackType(trackType)) {
                            case 1:
                                type = 1;
                                break;
                            case 2:
                                type = 0;
                                break;
                            case 3:
                                type = 2;
                                break;
                            default:
                                type = 3;
                                break;
                        }

                        PlayerEventDispatcher errorDispatcher = ((PlayerSourceListener) this.listener).player.listeners;
                        String typeName = type == 0 ? "Video"
                                : type == 1 ? "Audio"
                                : type == 2 ? "Text"
                                : type == 3 ? "Other"
                                : type == 4 ? "Thumbnail"
                                : "Custom[" + type + "]";
                        errorDispatcher.notifyError(new PlayerException(1, 9, "No renderer found for content type: " + typeName, null, "FilterException"));
                    }
                }
            } else {
                // A group with no formats is given no renderer.
                Logger2.warn(TAG, "Empty track group with index: " + groupIndex);
            }
        }

        // Tunneling needs tunnelingEnabled; tunnelingWithoutAudioEnabled also permits it when no
        // audio renderer tunnels.
        boolean tunnelingAudioRequested = this.playerSettings != null && this.playerSettings.tunnelingEnabled;
        boolean tunnelingVideoOnlyRequested = this.playerSettings != null && this.playerSettings.tunnelingWithoutAudioEnabled;

        // Index of the first renderer of each kind whose whole selection supports tunneling, or -1
        // until one is found.
        int demuxedTunnelingRendererAudioIndex = -1;
        int demuxedTunnelingRendererVideoIndex = -1;

        for (int i = 0; i < renderers.length; i++) {
            RendererCapabilities renderer = renderers[i];
            Pair<ExoTrackSelection, Integer> formats;

            // Renderers that won no group get no selection.
            if (tracks.containsKey(renderer)) {
                List<TrackGroupCandidate> foundTrackGroups = tracks.get(renderer);

                rendererSelection:
                switch (renderer.getTrackType()) {
                    case 2: { // video
                        LinkedHashMap<VideoTrackGroup, TrackGroupCandidate> videoGroups = new LinkedHashMap<>();
                        int exclusionMask = 0;

                        for (TrackGroupCandidate group : foundTrackGroups) {
                            // Instantiate representations
                            VideoTrackGroup videoGroup = new VideoTrackGroup();
                            videoGroup.groupIndex = group.groupIndex;
                            videoGroup.id = group.groupId;

                            for (TrackCandidate track : group.tracks) {
                                int pixelCount = track.format.getPixelCount();
                                // Tracks of unknown size (-1) always pass; a track larger than its
                                // group's viewport limit is dropped with bit 8.
                                if (pixelCount == -1 || pixelCount <= group.pixelLimit) {
                                    Representation representation = new Representation(track.format);
                                    representation.groupIndex = group.groupIndex;
                                    representation.trackIndex = track.index;

                                    // find the initial drm session info to store it along with the video track
                                    representation.drmInfo = getDrmSessionInfo(track.format, 0);
                                    // Key status is read only for tracks with DRM info, so
                                    // unprotected tracks keep a null status and stay selectable.
                                    representation.keyStatus = representation.drmInfo != null ? DrmSupportResolver.getDrmStatus(this.playerContext, track.format.drmInitData, 0) : null;

                                    videoGroup.representations.add(representation);

                                    // Sorting after each add keeps the list in Representation's
                                    // natural order, and the renumbering keeps each index equal to
                                    // its position.
                                    Collections.sort(videoGroup.representations);
                                    for (int j = 0; j < videoGroup.representations.size(); j++) {
                                        videoGroup.representations.get(j).index = j;
                                    }
                                } else {
                                    Logger2.info(TAG, formatRemovedTrackMessage(TrackTypeNames.getName(2), track.format, "Larger than screen size. Video pixels > Max pixels: %d > %d. Max viewport size W x H: %d x %d", track.format.getPixelCount(), group.pixelLimit, this.maxViewportWidth, this.maxViewportHeight));
                                    exclusionMask |= 8;
                                }
                            }

                            // A group left without representations is not offered, but its
                            // exclusion bits still count.
                            if (videoGroup.getRepresentations().size() > 0) {
                                videoGroups.put(videoGroup, group);
                            }

                            exclusionMask |= group.exclusionFlags;
                        }

                        int oldGlobalTrackSize = videoGroups.size();

                        // Observers get the live key set and may clear representations; groups
                        // they empty are removed after each observer, before the next one runs.
                        for (TrackListObserver observer : selectionObservers) {
                            observer.onVideoTrackGroups(videoGroups.keySet());

                            // drop the groups the observer emptied
                            Iterator<VideoTrackGroup> groupIterator = videoGroups.keySet().iterator();
                            while (groupIterator.hasNext()) {
                                if (groupIterator.next().getRepresentations().isEmpty()) {
                                    groupIterator.remove();
                                }
                            }
                        }

                        if (oldGlobalTrackSize != videoGroups.size()) {
                            // adjust exclusion mask
                            exclusionMask |= 0x400;
                        }

                        TrackGroup selectedTrack = null;
                        TrackGroup fallbackForWeakDrmTrack = null;
                        TrackGroup forcedSelectedTrack = null;

                        // Only a group score above zero can become the fallback, and ties keep the
                        // earlier group.
                        float topScore = 0.0F;

                        for (Map.Entry<VideoTrackGroup, TrackGroupCandidate> pair : videoGroups.entrySet()) {
                            final TrackGroup representation = pair.getKey();
                            final TrackGroupCandidate candidate = pair.getValue();

                            // select the track group with trickplay support to perform its respective trick play
                            if (this.playbackConfig != null && this.playbackConfig.preferTrickPlayTracks && candidate.formatSupport.length > 0) {
                                selectedTrack = representation;
                            }

                            // the best scored group without trickplay tracks
                            if (topScore < candidate.score && candidate.formatSupport.length == 0) {
                                topScore = candidate.score;
                                fallbackForWeakDrmTrack = representation;
                            }

                            // preferred index track
                            if (this.preferredTrackIndex >= 0 && representation.groupIndex == this.preferredTrackIndex) {
                                forcedSelectedTrack = representation;
                            }

                            // Every remaining group is listed in trackInfo, numbered in iteration
                            // order, whether it is chosen or not.
                            representation.index = state.trackInfo.videoTrackGroups.size();
                            state.trackInfo.videoTrackGroups.add(representation);
                        }

                        AbrTrackSelection videoSelection = null;

                        // find the suitable track for ABR strategy
                        if (!this.overrideDisabled) {
                            // Outside initial selection the order is a trick-play group, then the
                            // preferred index when preferredTrackIndex is not -2 (null if no group
                            // has that index), then the best-scored group; initial selections use
                            // the best-scored group only.
                            if (initialSelection) {
                                state.videoSelection = fallbackForWeakDrmTrack;
                            } else {
                                if (selectedTrack != null) {
                                    state.videoSelection = selectedTrack;
                                } else if (this.preferredTrackIndex != -2) {
                                    state.videoSelection = forcedSelectedTrack;
                                } else {
                                    state.videoSelection = fallbackForWeakDrmTrack;
                                }
                            }

                            // collect the indices of the tracks that are not restricted
                            if (state.videoSelection != null && state.videoSelection.getRepresentations().size() > 0) {
                                List<Representation> list = state.videoSelection.getRepresentations();
                                ArrayList<Integer> videoRepresentationPermutations = new ArrayList<>();

                                for (final Representation representation : list) {
                                    // If the video does not contain a protection scheme or its keys are not blocking,
                                    // we select it
                                    if (representation.drmInfo == null || !KeyStatusUtils.isBlocking(representation.keyStatus)) {
                                        // trackIndex, the position in the ExoPlayer track group,
                                        // is what AbrTrackSelection takes, not the sorted index.
                                        videoRepresentationPermutations.add(representation.trackIndex);

                                        // A pending user choice survives only if it is still among
                                        // the viable variants.
                                        if (this.pendingVideoSelection != null && representation.equals(this.pendingVideoSelection.selectedRepresentation)) {
                                            state.trackInfo.selectedRepresentation = this.pendingVideoSelection.selectedRepresentation;
                                        }
                                    }
                                }
                                // only select viable variants
                                if (!videoRepresentationPermutations.isEmpty()) {
                                    AbrTrackSelection.ContextHolder holder = this.adaptiveParams;
                                    // The allowed indices become the int array of tracks the
                                    // adaptive selection may switch among.
                                    videoSelection = new AbrTrackSelection(trackGroups.get(state.videoSelection.groupIndex), com.google.common.primitives.Ints.toArray(videoRepresentationPermutations), holder.context, holder.bandwidthMeter);
                                    // Storing the meter in the holder lets the next
                                    // AbrTrackSelection continue from the same bandwidth estimate.
                                    holder.bandwidthMeter = videoSelection.strategy.getBandwidthMeter();
                                } else {
                                    Logger2.debug(TAG, "No video tracks are available for selection");
                                }
                            }
                        }

                        // Cleared even when overrides are disabled, so a pending choice serves at
                        // most one video pass.
                        this.pendingVideoSelection = null;

                        formats = new Pair<ExoTrackSelection, Integer>(videoSelection, exclusionMask);
                        state.rendererOutput = formats.first;

                        // A renderer is recorded for tunneling only when every format of its
                        // selection reports tunneling support.
                        if (this.playerSettings != null && this.playerSettings.tunnelingEnabled && isTunnelingSupported(state.rendererOutput, renderer)) {
                            if (demuxedTunnelingRendererVideoIndex != -1) {
                                // Only one HW codec tunneled renderer is supported
                                tunnelingAudioRequested = false;
                                break rendererSelection;
                            }
                            demuxedTunnelingRendererVideoIndex = i;
                        }

                        // When groups existed but none survived, the listener gets type 0 and the
                        // combined exclusion bits so it can tell why video is missing.
                        if (this.listener != null && state.trackInfo.getVideoTrackGroups().size() == 0 && foundTrackGroups.size() > 0) {
                            ((PlayerSourceListener) this.listener).reportError(0, formats.second);
                        }
                        break;
                    }

                    case 1: { // audio
                        LinkedList<AudioTrack> audioTracks = new LinkedList<>();
                        int exclusionMask = 0;

                        for (TrackGroupCandidate group : foundTrackGroups) {
                            for (TrackCandidate track : group.tracks) {
                                // Every audio candidate becomes a model track carrying the DRM
                                // info for audio (type 1).
                                AudioTrack audioTrack = new AudioTrack(-1L, track.format);
                                audioTrack.groupIndex = group.groupIndex;
                                audioTrack.trackIndex = track.index;
                                audioTrack.drmInfo = getDrmSessionInfo(track.format, 1);

                                audioTracks.add(audioTrack);
                            }
                            exclusionMask |= group.exclusionFlags;
                        }

                        // Audio observers may remove tracks from the list; any size change adds
                        // bit 0x400.
                        int oldGlobalTrackSize = audioTracks.size();
                        for (TrackListObserver observer : selectionObservers) {
                            observer.onAudioTracks(audioTracks);
                        }

                        if (oldGlobalTrackSize != audioTracks.size()) {
                            // adjust exclusion mask
                            exclusionMask |= 0x400;
                        }

                        AudioTrack selectedAudioTrack = null;
                        AudioTrack defaultAudioTrack = null;
                        AudioTrack forcedSelectedAudioTrack = null;

                        // One pass finds the track at the preferred group and track position, the
                        // first track with the default selection flag and the first track in the
                        // preferred language.
                        for (AudioTrack track : audioTracks) {

                            // the track matching the preferred group and track index
                            if (this.preferredAudioSelection != null
                                    && this.preferredAudioSelection.width == track.groupIndex
                                    && this.preferredAudioSelection.height == track.trackIndex) {
                                forcedSelectedAudioTrack = track;
                            }

                            boolean isDefault = (track.format.selectionFlags & 1) != 0;
                            // The preferred language is compared normalized first, then lowercased
                            // as given; a null preference matches nothing.
                            String language = Util.normalizeLanguageCode(this.preferredAudioLanguage);
                            boolean isLanguage = language != null && language.equals(track.language);

                            if (!isLanguage && this.preferredAudioLanguage != null) {
                                isLanguage = this.preferredAudioLanguage.toLowerCase().equals(track.language);
                            }

                            if (defaultAudioTrack == null && isDefault) {
                                defaultAudioTrack = track;
                            }

                            if (selectedAudioTrack == null && isLanguage) {
                                selectedAudioTrack = track;
                            }

                            // index counts earlier tracks with an equal id, so two tracks sharing
                            // an id get 0 and 1 and stay distinguishable.
                            int prevTrackCount = 0;

                            for (AudioTrack prevTrack : state.trackInfo.audioTracks) {
                                if (Objects.equals(prevTrack.id, track.id)) {
                                    prevTrackCount++;
                                }
                            }
                            track.index = prevTrackCount;

                            state.trackInfo.audioTracks.add(track);
                        }

                        FixedTrackSelection audioSelection = null;

                        // No audio is picked when audio is disabled or a playback configuration
                        // turns it off; the tracks are still listed.
                        if (!this.audioDisabled
                                && (this.playbackConfig == null || this.playbackConfig.keepAudioEnabled)) {
                            if (!initialSelection) {
                                // Outside initial selection the order is forcedAudioTrack (an
                                // equal track, else the matchers' best), then, without a preferred
                                // position, preferred language, default flag, first track; a
                                // preferred position picks only its own track, or nothing if
                                // absent. Initial selections take the default-flagged track, else
                                // the first.
                                if (this.forcedAudioTrack != null) {

                                    List<AudioTrack> tracks2 = state.trackInfo.getAudioTracks();
                                    AudioTrack irFormat = this.forcedAudioTrack;

                                    AudioTrack selection = tracks2.stream().filter(audioTrack -> audioTrack.equals(irFormat)).findFirst().orElse(null);
                                    if (selection == null) {
                                        selection = FormatSelector.selectBest(Arrays.asList(new FormatSelector.Matcher[]{new ManifestMatcher(), new StreamMatcher()}), tracks2, irFormat);
                                    }

                                    state.audioSelection = selection;
                                } else if (this.preferredAudioSelection == null) {
                                    if (selectedAudioTrack != null) {
                                        state.audioSelection = selectedAudioTrack;
                                    } else if (defaultAudioTrack != null) {
                                        state.audioSelection = defaultAudioTrack;
                                    } else if (state.trackInfo.getAudioTracks().size() > 0) {
                                        state.audioSelection = state.trackInfo.getAudioTracks().get(0);
                                    }
                                } else {
                                    state.audioSelection = forcedSelectedAudioTrack;
                                }
                            } else {
                                if (defaultAudioTrack == null) {
                                    if (state.trackInfo.getAudioTracks().size() > 0) {
                                        state.audioSelection = state.trackInfo.getAudioTracks().get(0);
                                    }
                                } else {
                                    state.audioSelection = defaultAudioTrack;
                                }
                            }

                            if (state.audioSelection != null) {
                                com.google.android.exoplayer2.source.TrackGroup audioTrackGroup = trackGroups.get(state.audioSelection.groupIndex);
                                // A fixed selection of one track with selection reason 2 (manual)
                                // and no custom data; groupIndex and trackIndex point back into
                                // the ExoPlayer arrays.
                                audioSelection = new FixedTrackSelection(audioTrackGroup, state.audioSelection.trackIndex, 0, 2, null);
                            }
                        }

                        formats = new Pair<ExoTrackSelection, Integer>(audioSelection, exclusionMask);

                        if (formats.first != null) {
                            formats.first.getSelectionReason();
                        }

                        if (this.playerSettings != null && this.playerSettings.tunnelingEnabled && isTunnelingSupported(formats.first, renderer)) {
                            if (demuxedTunnelingRendererAudioIndex != -1) {
                                // Only one HW codec tunneled renderer is supported
                                tunnelingAudioRequested = false;
                                break rendererSelection;
                            }
                            demuxedTunnelingRendererAudioIndex = i;
                        }

                        // Type 1 for audio, beside 0 for video and 2 for text.
                        if (this.listener != null && state.trackInfo.getAudioTracks().size() == 0 && foundTrackGroups.size() > 0) {
                            ((PlayerSourceListener) this.listener).reportError(1, formats.second);
                        }
                        break;
                    }

                    case 3: { // text
                        // createTextSelection also fills the subtitle list of state.trackInfo and
                        // sets state.textSelection.
                        formats = createTextSelection(state, foundTrackGroups, trackGroups);

                        if (formats.first != null) {
                            formats.first.getSelectionReason();
                        }

                        if (this.listener != null && state.trackInfo.getSubtitleTracks().size() == 0 && foundTrackGroups.size() > 0) {
                            ((PlayerSourceListener) this.listener).reportError(2, formats.second);
                        }
                        break;
                    }

                    case 4: // thumbnails
                        // Thumbnails take the first track of the first candidate group, and no
                        // model tracks are listed for them here.
                        formats = createThumbnailSelection(foundTrackGroups, trackGroups);
                        break;

                    default:
                        formats = null;
                        break;
                }
            } else {
                // No group was matched to this renderer, so it stays without a selection.
                Logger2.info(TAG, "No tracks found for renderer: " + TrackTypeNames.getName(renderer.getTrackType()));
                formats = null;
            }

            if (formats != null) {
                if (formats.first == null) {
                    Logger2.debug(TAG, "No track selection created for renderer: " + TrackTypeNames.getName(renderer.getTrackType()));
                } else {
                    if (renderer.getTrackType() == 3) {
                        Logger2.warn(TAG, "The playback will not be blocked whilst the subtitles are loading");
                    }
                }
            }

            // A null entry leaves the renderer disabled for this period.
            rendererTrackSelection[i] = formats != null ? formats.first : null;
        }

        // Tunneling needs a tunneling video renderer plus either a tunneling audio renderer or
        // permission to tunnel video alone.
        boolean isTunnelingMode = tunnelingAudioRequested
                && (demuxedTunnelingRendererAudioIndex != -1 || tunnelingVideoOnlyRequested)
                && demuxedTunnelingRendererVideoIndex != -1;

        RendererConfiguration[] rendererConfigurations = new RendererConfiguration[renderers.length];

        boolean[] rendererCheck = new boolean[renderers.length];

        if (isTunnelingMode) {
            if (this.audioSessionId == 0) {
                Context context = PlayerSDK.getContext();
                AudioManager audioManager = (AudioManager) context.getSystemService("audio");
                this.audioSessionId = audioManager.generateAudioSessionId();
            }
        } else if (isTunnelingMode) {
            Logger2.warn(TAG, "Tunneling is only supported on API >= 21!");
            isTunnelingMode = false;
        }

        if (isTunnelingMode) {
            Logger2.info(TAG, "Enabled Tunneling Support");
        }

        boolean anyRendererEnabled = false;
        // A renderer with a selection gets a configuration and the rest get null, which ExoPlayer
        // treats as disabled; the flag is reset after each index, so it reflects renderer i only.
        for (int i = 0; i < renderers.length; i++) {
            if (rendererTrackSelection[i] != null) {
                anyRendererEnabled = true;
            }

            rendererCheck[i] = anyRendererEnabled;

            if (!rendererCheck[i]) {
                rendererConfigurations[i] = null;
            } else {
                // Only the recorded audio and video renderers get a tunneling configuration, and
                // other enabled renderers use the default.
                if (isTunnelingMode && (i == demuxedTunnelingRendererAudioIndex || i == demuxedTunnelingRendererVideoIndex)) {
                    Logger2.debug(TAG, "Enable Tunneling for renderer " + i);

                    rendererConfigurations[i] = new RendererConfiguration(true);
                } else {
                    rendererConfigurations[i] = RendererConfiguration.DEFAULT;
                }
            }
            anyRendererEnabled = false;
        }

        // Stock TrackSelectorResult is final, so the fork's ExtendedTrackSelection equivalence (in ABR
        // mode 2 a selection stays equivalent only while the same format stays selected for reason 2)
        // has no hook; stock equivalence applies.
        return new TrackSelectorResult(rendererConfigurations, rendererTrackSelection, state);
    }

    /**
     * Picks the first track of the first candidate group, ignoring later groups, and returns it
     * with that group's exclusion bits; with no candidates it returns a null selection and mask 0.
     */
    public final Pair<ExoTrackSelection, Integer> createThumbnailSelection(List<TrackGroupCandidate> foundTrackGroups, TrackGroupArray trackGroups) {
        FixedTrackSelection videoSelection = null;
        int exclusionMask = 0;

        if (foundTrackGroups.size() > 0) {
            TrackGroupCandidate group = foundTrackGroups.get(0);

            if (group.tracks.size() > 0) {
                TrackCandidate track = group.tracks.get(0);

                com.google.android.exoplayer2.source.TrackGroup trackGroup = trackGroups.get(group.groupIndex);

                videoSelection = new FixedTrackSelection(trackGroup, track.index, 0, 2, null);
            }

            exclusionMask |= group.exclusionFlags;
        }

        return new Pair<ExoTrackSelection, Integer>(videoSelection, exclusionMask);
    }

    /**
     * Builds SubtitleTrack models from all text candidates, lets observers prune them, appends the
     * rest to state.trackInfo in order, and returns a fixed selection of one track with the
     * gathered exclusion bits. The chosen track is also stored in state.textSelection.
     */
    public final Pair<ExoTrackSelection, Integer> createTextSelection(SelectionState state, List<TrackGroupCandidate> foundTrackGroups, TrackGroupArray trackGroups) {
        ArrayList<SubtitleTrack> textTracks = new ArrayList<>();
        int exclusionMask = 0;

        for (TrackGroupCandidate group : foundTrackGroups) {
            for (TrackCandidate track : group.tracks) {
                Format format2 = track.format;

                SubtitleTrack value = new SubtitleTrack(format2);
                value.groupIndex = group.groupIndex;
                value.trackIndex = track.index;
                // groupData stays unset: stock 2.14 TrackGroup carries no data (the fork's j).

                if (format2.metadata != null) {
                    // The first ParcelableStringEntry supplies the URL from its key and the label
                    // from its value, each only when non-null, and marks the track so
                    // onSelectionActivated keeps that URL.
                    for (int j = 0; j < format2.metadata.length(); j++) {
                        Metadata.Entry entry = format2.metadata.get(j);
                        if (entry instanceof ParcelableStringEntry) {
                            ParcelableStringEntry stringEntry = (ParcelableStringEntry) entry;
                            if (stringEntry.key != null) {
                                value.url = stringEntry.key;
                            }

                            if (stringEntry.value != null) {
                                value.label = stringEntry.value;
                            }

                            value.fromMetadata = true;
                            break;
                        }
                    }
                }

                textTracks.add(value);
            }

            exclusionMask |= group.exclusionFlags;
        }

        int oldGlobalTrackSize = textTracks.size();
        for (TrackListObserver observer : selectionObservers) {
            // Observers may remove subtitle tracks; a size change adds bit 0x400.
            observer.onSubtitleTracks(textTracks);
        }

        if (oldGlobalTrackSize != textTracks.size()) {
            // adjust exclusion mask
            exclusionMask |= 0x400;
        }

        FixedTrackSelection textSelection = null;

        SubtitleTrack defaultSubtitleTrack = null;
        SubtitleTrack selectedSubtitleTrack = null;
        SubtitleTrack forcedSelectedSubtitleTrack = null;

        // As for audio, one pass finds the track at the preferred position, the first
        // default-flagged track and the first in the preferred language, and gives each track its
        // position in the subtitle list as index.
        for (SubtitleTrack track : textTracks) {

            // the track matching the preferred group and track index
            if (this.preferredTextSelection != null
                    && this.preferredTextSelection.width == track.groupIndex
                    && this.preferredTextSelection.height == track.trackIndex) {
                forcedSelectedSubtitleTrack = track;
            }

            Format format = track.format;
            boolean isDefault = (format.selectionFlags & 1) != 0;
            String language = Util.normalizeLanguageCode(this.preferredTextLanguage);
            boolean isLanguage = language != null && language.equals(format.language);

            if (!isLanguage && this.preferredTextLanguage != null) {
                isLanguage = this.preferredTextLanguage.toLowerCase().equals(format.language);
            }

            if (defaultSubtitleTrack == null && isDefault) {
                defaultSubtitleTrack = track;
            }

            if (selectedSubtitleTrack == null && isLanguage) {
                selectedSubtitleTrack = track;
            }

            track.index = state.trackInfo.subtitleTracks.size();
            state.trackInfo.subtitleTracks.add(track);
        }

        // setPreferredTextSelection(null) sets this flag, and then no text track is selected at
        // all.
        if (!this.textDisabled) {

            if (!state.initialSelection) {
                // Outside initial selection the order is forcedTextTrack (an equal track, else the
                // best match by format, flag and key matchers), then the preferred position
                // (nothing if absent), preferred language, default flag, first track. Initial
                // selections take the default-flagged track, else the first.
                if (this.forcedTextTrack == null) {
                    if (this.preferredTextSelection != null) {
                        state.textSelection = forcedSelectedSubtitleTrack;
                    } else if (selectedSubtitleTrack != null) {
                        state.textSelection = selectedSubtitleTrack;
                    } else if (defaultSubtitleTrack != null) {
                        state.textSelection = defaultSubtitleTrack;
                    } else if (state.trackInfo.getSubtitleTracks().size() > 0) {
                        state.textSelection = state.trackInfo.getSubtitleTracks().get(0);
                    }
                } else {

                    List<SubtitleTrack> tracks2 = state.trackInfo.getSubtitleTracks();
                    SubtitleTrack irFormat = this.forcedTextTrack;

                    SubtitleTrack selection = tracks2.stream().filter(subtitleTrack -> subtitleTrack.equals(irFormat)).findFirst().orElse(null);
                    if (selection == null) {
                        selection = FormatSelector.selectBest(Arrays.asList(new FormatSelector.Matcher[]{new VideoFormatMatcher(), new FlagMatcher(), new KeyMatcher()}), tracks2, irFormat);
                    }

                    state.textSelection = selection;
                }
            } else {
                if (defaultSubtitleTrack == null) {
                    if (state.trackInfo.getSubtitleTracks().size() > 0) {
                        state.textSelection = state.trackInfo.getSubtitleTracks().get(0);
                    }
                } else {
                    state.textSelection = defaultSubtitleTrack;
                }
            }

            // Reason 2 (manual), the same as the audio selection.
            if (state.textSelection != null) {
                com.google.android.exoplayer2.source.TrackGroup textTrackGroup = trackGroups.get(state.textSelection.groupIndex);
                textSelection = new FixedTrackSelection(textTrackGroup, state.textSelection.trackIndex, 0, 2, null);
            }
        }

        return new Pair<ExoTrackSelection, Integer>(textSelection, exclusionMask);
    }

    /**
     * For each track, reads the DASH adaptation set at its group index in the period and gathers
     * copies of its accessibility, essential and supplemental descriptors, in that order, into a
     * fresh list; group indices beyond the period's sets are skipped.
     */
    public final void addAdaptationDescriptors(com.google.android.exoplayer2.source.dash.manifest.Period period, List<? extends BaseTrack> selectionFeatureSet) {
        for (BaseTrack content : selectionFeatureSet) {
            int mediaTypeIndex = content.groupIndex;

            if (period.adaptationSets.size() > mediaTypeIndex) {
                AdaptationSet adaptation = period.adaptationSets.get(mediaTypeIndex);
                ArrayList<Descriptor> descriptors = new ArrayList<>();

                if (adaptation != null) {
                    addTrackDescriptors(descriptors, Collections.<Descriptor>emptyList(), 0);
                    addTrackDescriptors(descriptors, adaptation.accessibilityDescriptors, 3);
                    addTrackDescriptors(descriptors, adaptation.essentialProperties, 1);
                    addTrackDescriptors(descriptors, adaptation.supplementalProperties, 2);
                    addTrackDescriptors(descriptors, Collections.<Descriptor>emptyList(), 4);
                    addTrackDescriptors(descriptors, Collections.<Descriptor>emptyList(), 5);
                    addTrackDescriptors(descriptors, Collections.<Descriptor>emptyList(), 6);
                }
            }
        }
    }

    /**
     * Re-reads the key status of every video representation and stores it where it differs,
     * returning true if any changed so callers know to flush pending events. Representations
     * without DRM info read null.
     */
    public final boolean refreshDrmSessions(SelectionState state) {
        final Iterator<TrackGroup> iterator = state.trackInfo.getVideoTrackGroups().iterator();
        boolean changed = false;

        while (iterator.hasNext()) {
            final TrackGroup layer = iterator.next();
            for (Representation representation : layer.getRepresentations()) {
                KeyStatus previous = representation.keyStatus;
                KeyStatus current = representation.drmInfo != null ? DrmSupportResolver.getDrmStatus(this.playerContext, representation.format.drmInitData, 0) : null;

                // KeyStatus is an enum, so comparing by identity detects any change.
                if (previous != current) {
                    representation.keyStatus = current;
                    changed = true;
                }
            }
        }

        return changed;
    }

    /**
     * Finds one track's URL in the manifest. DASH: the representation's base URL in the period at
     * the current window index, when both indices are in range. HLS: the variant whose format
     * equals the given one. SmoothStreaming: the request URI of the first chunk. Any other
     * manifest, or no match, gives null.
     */
    public final String getTrackUrl(Object manifest, Format format, int adaptationIndex, int representationIndex) {
        String url = null;

        if (manifest instanceof DashManifest) {
            DashManifest mpd = (DashManifest) manifest;

            if (this.playerContext != null) {
                // Requires playerContext to be a PlaybackIndexProvider; its window index is used
                // as the DASH period index.
                int periodIndex = ((PlaybackIndexProvider) this.playerContext).getCurrentWindowIndex();
                if (periodIndex != -1 && adaptationIndex >= 0 && representationIndex >= 0) {
                    List<AdaptationSet> adaptations = mpd.getPeriod(periodIndex).adaptationSets;

                    if (adaptationIndex < adaptations.size()
                            && representationIndex < adaptations.get(adaptationIndex).representations.size()) {
                        url = adaptations.get(adaptationIndex).representations.get(representationIndex).baseUrl;
                    }
                }
            }
        } else {
            if (manifest instanceof HlsManifest) {
                HlsManifest hls = (HlsManifest) manifest;

                for (HlsMasterPlaylist.Variant variant : hls.masterPlaylist.variants) {
                    if (variant.format.equals(format)) {
                        // Absolute variant URLs are returned whole; relative ones are joined to
                        // the master playlist URI cut at its last slash, so base a/b/master.m3u8
                        // and variant v1/p.m3u8 give a/b/v1/p.m3u8.
                        if (variant.url != null && variant.url.isAbsolute()) {
                            return variant.url.toString();
                        }

                        String path = hls.masterPlaylist.baseUri;
                        String externalFilePrefix = path.substring(0, path.lastIndexOf("/"));
                        return externalFilePrefix + "/" + variant.url;
                    }
                }
                // No variant with an equal format gives null.
                return url;
            }

            if (manifest instanceof SsManifest) {
                SsManifest.StreamElement[] streams = ((SsManifest) manifest).streamElements;

                if (streams != null
                        && adaptationIndex >= 0
                        && adaptationIndex < streams.length) {
                    // Chunk 0 of track representationIndex in the stream at adaptationIndex.
                    url = streams[adaptationIndex].buildRequestUri(representationIndex, 0).toString();
                }
            }
        }

        return url;
    }

    /**
     * Returns the configured DRM info for a protected format: audio info for trackType 1, video
     * info for 0 and null for any other type. It is also null without settings or DRM
     * configuration.
     */
    public final DrmInfo getDrmSessionInfo(Format format2, int trackType) {
        PlayerConfig settings = this.playerSettings;

        if (settings != null) {
            MediaPeriodRequest drmConfiguration = settings.drmConfiguration;
            if (drmConfiguration != null) {
                DrmInitData drmInitData = format2.drmInitData;
                // only protected formats get DRM session info
                if (drmInitData == null || (drmInitData.schemeType == null && drmInitData.schemeDataCount <= 0)) {
                    return null;
                }

                if (trackType == 1) {
                    return drmConfiguration.getAudioDrmInfo();
                }

                if (trackType == 0) {
                    return drmConfiguration.getVideoDrmInfo();
                }
            }
        }

        return null;
    }

    /**
     * True only when the renderer reports the tunneling bit (0x20) for every format in the
     * selection; a null selection, any format without the bit, or a renderer that throws gives
     * false.
     */
    public static boolean isTunnelingSupported(ExoTrackSelection selection, RendererCapabilities renderer) {
        if (selection == null) {
            return false;
        }

        for (int i = 0; i < selection.length(); i++) {
            int formatSupport;
            try {
                formatSupport = renderer.supportsFormat(selection.getFormat(i));
            } catch (ExoPlaybackException e) {
                Logger2.errorWithCause(TAG, "Unable to determine tunneling support: " + e.getMessage(), e);
                return false;
            }

            if ((formatSupport & 0x20) != 32) {
                return false;
            }
        }

        return true;
    }

    @Override
    public void onRenderFirstFrame() {}

    @Override
    public void onError(int type, int code, DownloadError error) {}

    /**
     * Groups (group, track) pairs into the group-to-track-indices map the override fields use,
     * taking width as group and height as track. Example: (0,1), (0,3), (2,0) give {0={1,3},
     * 2={0}}. Null input gives null, which selection reads as no restriction, and duplicates
     * collapse.
     */
    public final Map<Integer, Set<Integer>> groupTrackIndices(List<SizePair> indices) {
        Map<Integer, Set<Integer>> result = null;

        if (indices != null) {
            result = new HashMap<>();

            for (SizePair index : indices) {
                if (!result.containsKey(index.width)) {
                    result.put(index.width, new HashSet<>());
                }

                result.get(index.width).add(index.height);
            }
        }

        return result;
    }

    /**
     * Null in, null out, so an absent list keeps the no-restriction meaning of a null set;
     * duplicates collapse.
     */
    public final <T> Set<T> toSet(List<T> list) {
        Set<T> result = null;

        if (list != null) {
            result = new HashSet<>();

            for (T item : list) {
                result.add(item);
            }
        }

        return result;
    }

    /**
     * Acts on DASH manifests only: replaces the manifest thumbnail tracks in trackInfo, then, when
     * the current window index is known, gathers adaptation set descriptors for that period's
     * video groups, audio tracks and subtitle tracks.
     */
    public final void applyManifestTracks(SelectionState state) {
        if (state.manifest instanceof DashManifest) {

            DashManifest mpd = (DashManifest) state.manifest;
            addThumbnailTracks(mpd, state.timeline, state.trackInfo);

            // Requires playerContext to be a PlaybackIndexProvider; an index of -1 skips the
            // descriptors.
            int periodIndex = ((PlaybackIndexProvider) this.playerContext).getCurrentWindowIndex();
            if (periodIndex != -1) {
                com.google.android.exoplayer2.source.dash.manifest.Period period = mpd.getPeriod(periodIndex);

                // Add descriptors associated with every adaptation set
                addAdaptationDescriptors(period, state.trackInfo.getVideoTrackGroups());

                addAdaptationDescriptors(period, state.trackInfo.getAudioTracks());

                addAdaptationDescriptors(period, state.trackInfo.getSubtitleTracks());

            }
        }
    }

    /**
     * Logs at info level with the message ErrorCodes gives for the exclusion reason bit.
     */
    public final void logRemovedTrack(int reason, int trackType, Format format) {
        Logger2.info(TAG, formatRemovedTrackMessage(TrackTypeNames.getName(trackType), format, ErrorCodes.getMessage(reason)));
    }

    /**
     * Appends a new Descriptor copying the scheme, value and id of each property, keeping their
     * order.
     */
    public final void addTrackDescriptors(List<Descriptor> descriptors, List<Descriptor> properties, int descriptorType) {
        descriptors.addAll(properties.stream().map(property -> new Descriptor(property.schemeIdUri, property.value, property.id)).collect(Collectors.toList()));
    }

    /**
     * Selects text by (group, track) position and clears any forced text track so the position
     * takes effect; null disables text. A new selection is then requested.
     */
    public void setPreferredTextSelection(SizePair preferredSelection) {
        this.preferredTextSelection = preferredSelection;
        this.forcedTextTrack = null;

        this.textDisabled = preferredSelection == null;

        this.invalidate();
    }

    /**
     * Returns (unsupported, hardwareBacked). A format is unsupported below level 3 in any render
     * mode but 1, and below level 4 in mode 1; hardwareBacked follows bit 0x8000 of the support
     * value. If the renderer throws, a warning is logged and the format counts as unsupported and
     * hardware backed.
     */
    public final Pair<Boolean, Boolean> checkFormatSupport(String trackType, Format format, RendererCapabilities renderer) {
        boolean hardwareBacked = false;
        boolean unsupported = true;

        try {
            int fs = renderer.supportsFormat(format);
            // render mode 1 requires full format support
            unsupported = renderMode != 1 ? (fs & 7) < 3 : (fs & 7) < 4;
            if ((fs & 0x8000) == 32768) {
                hardwareBacked = true;
            }
        } catch (ExoPlaybackException e) {
            final String msg = formatRemovedTrackMessage(trackType, format, "Error: " + e.getMessage());

            Logger2.warn(TAG, msg);

            hardwareBacked = true;
        }

        return new Pair<Boolean, Boolean>(unsupported, hardwareBacked);
    }

    /**
     * Formats reason with args first, then wraps it with size, bitrate in kbps and frame rate to
     * two decimals. Integer division shows 4,999,999 bps as 4999 kbps. Locale.ENGLISH fixes the
     * outer number format across device locales, and since reason is itself a format string a
     * literal percent sign must be written as %%.
     */
    public static String formatRemovedTrackMessage(String trackType, Format format, String reason, Object... args) {
        String message = String.format(reason, args);

        return String.format(Locale.ENGLISH, "Removed %s representation: %dx%d@%d kbps Framerate: %.2f [%s]",
                trackType,
                format.width, format.height,
                format.bitrate / 1000,
                format.frameRate,
                message);
    }


    /**
     * Derives one key status for a format's DrmInitData from the license managers of the player's
     * DRM session managers.
     */
    public static final class DrmSupportResolver {

        /**
         * For each key id in each scheme's PSSH data, asks the video or Other session managers in
         * turn and takes the first status that is not Unknown. The counts then decide in fixed
         * priority: any usable key gives Usable, else Waiting, NotFound, Invalid,
         * OutputNotAllowed. Example: one Waiting and one Usable key give Usable. A null context or
         * protection, or no readable key ids, gives Unknown.
         */
        public static KeyStatus getDrmStatus(PlayerContext playerContext, DrmInitData protection, int trackType) {
            KeyStatus state = KeyStatus.Unknown;

            if (playerContext != null && protection != null) {
                int usableCount = 0;
                int waitingCount = 0;
                int notFoundCount = 0;
                int invalidCount = 0;
                int outputRestrictedCount = 0;

                for (int schemeIndex = 0; schemeIndex < protection.schemeDataCount; schemeIndex++) {
                    UUID[] ids = keyIdsOf(protection.get(schemeIndex));
                    if (ids != null) {
                        for (UUID id : ids) {
                            // Each key starts from Unknown; managers of other media types are
                            // skipped, and so is every manager when trackType is not 0.
                            KeyStatus status = state;

                            // the first known status of a video or other session manager wins
                            for (DrmSessionManager<com.google.android.exoplayer2.drm.ExoMediaCrypto> renderer : ((PlaybackIndexProvider) playerContext).controller.drmSessionManagers) {
                                if (!(renderer instanceof DrmSessionManager)) {
                                    continue;
                                }

                                DrmSessionManager manager = (DrmSessionManager) renderer;
                                if (trackType != 0) {
                                    continue;
                                }

                                if (manager.mediaType != TrackBuilderFactory.TrackType.Video && manager.mediaType != TrackBuilderFactory.TrackType.Other) {
                                    continue;
                                }

                                status = manager.licenseManager.getLicenseStatus(id);
                                if (status != KeyStatus.Unknown) {
                                    break;
                                }
                            }

                            // Relies on KeyStatus declaration order: ordinals 1 to 5 count as
                            // waiting, usable, invalid, not found and output restricted.
                            switch (status.ordinal()) {
                                case 1:
                                    waitingCount++;
                                    break;

                                case 2:
                                    usableCount++;
                                    break;

                                case 3:
                                    invalidCount++;
                                    break;

                                case 4:
                                    notFoundCount++;
                                    break;

                                case 5:
                                    outputRestrictedCount++;
                                    break;

                                default:
                                    break;
                            }
                        }
                    }
                }
                // Priority follows these checks, not how many keys fall in each count.
                if (usableCount > 0) {
                    return KeyStatus.Usable;
                }
                if (waitingCount > 0) {
                    return KeyStatus.Waiting;
                }
                if (notFoundCount > 0) {
                    return KeyStatus.NotFound;
                }
                if (invalidCount > 0) {
                    return KeyStatus.Invalid;
                }
                if (outputRestrictedCount > 0) {
                    return KeyStatus.OutputNotAllowed;
                }
            }

            return state;
        }

        /**
         * The key ids that a version 1 PSSH box in the scheme data lists, or null when the data is
         * no such box: stock SchemeData keeps no key ids of its own.
         */
        static UUID[] keyIdsOf(DrmInitData.SchemeData schemeData) {
            byte[] data = schemeData.data;
            // 32 bytes cover size, type, version, flags, the 16-byte system id and the key id
            // count.
            if (data == null || data.length < 32) {
                return null;
            }
            ByteBuffer atom = ByteBuffer.wrap(data);
            // "pssh" box type at offset 4, version at 8, key id count after the 16-byte system id.
            if (atom.getInt(4) != 0x70737368 || atom.get(8) < 1) {
                return null;
            }
            // The key id count sits at offset 28, and each id follows as 16 bytes read as two
            // big-endian longs.
            atom.position(28);
            int count = atom.getInt();
            // Rejects a negative count or one the remaining bytes cannot hold; a count of 2 needs
            // 32 bytes after offset 32.
            if (count < 0 || atom.remaining() / 16 < count) {
                return null;
            }
            UUID[] ids = new UUID[count];
            for (int i = 0; i < count; i++) {
                ids[i] = new UUID(atom.getLong(), atom.getLong());
            }
            return ids;
        }
    }

    /**
     * Builds a thumbnail Track for each DASH adaptation set, in any period, whose first
     * representation has an image container type, multiple segments and a valid thumbnail_tile
     * property. These then replace the non-persistent thumbnail tracks in list; persistent entries
     * stay and the new tracks go after them.
     */
    public static void addThumbnailTracks(DashManifest mpd, Timeline timeline, TrackList list) {
        LinkedList<Track> tracks = new LinkedList<>();

        for (int pi = 0; pi < mpd.getPeriodCount(); pi++) {
            com.google.android.exoplayer2.source.dash.manifest.Period period = mpd.getPeriod(pi);

            for (AdaptationSet adaptation : period.adaptationSets) {
                if (adaptation.representations.isEmpty()) {
                    continue;
                }

                com.google.android.exoplayer2.source.dash.manifest.Representation representation = adaptation.representations.get(0);
                String mimeType = representation.format.containerMimeType;

                // Stock 2.14 MimeTypes has no isImage.
                if (mimeType != null && mimeType.startsWith("image/")) {
                    Track track = new Track(representation.format);
                    track.persistent = false;
                    track.periodId = period.id;

                    long duration = mpd.getPeriodDurationMs(pi);

                    // For a period reporting C.TIME_UNSET, the duration is taken from the
                    // first window whose range covers the period index. If none covers it, the
                    // value is kept as is.
                    if (duration == C.TIME_UNSET) {
                        // take the duration of the window that contains the period
                        Timeline.Window window = new Timeline.Window();

                        for (int wi = 0; wi < timeline.getWindowCount(); wi++) {
                            timeline.getWindow(wi, window);

                            if (pi >= window.firstPeriodIndex && pi <= window.lastPeriodIndex) {
                                duration = C.usToMs(window.durationUs);
                                break;
                            }
                        }
                    }

                    track.durationMs = duration;

                    if (representation instanceof com.google.android.exoplayer2.source.dash.manifest.Representation.MultiSegmentRepresentation) {
                        com.google.android.exoplayer2.source.dash.manifest.Representation.MultiSegmentRepresentation mediaRepresentation = (com.google.android.exoplayer2.source.dash.manifest.Representation.MultiSegmentRepresentation) representation;

                        // The template URL is the first segment's URL resolved against the
                        // representation's base URL.
                        track.templateUrl = mediaRepresentation.getSegmentUrl(mediaRepresentation.getFirstSegmentNum()).resolveUriString(mediaRepresentation.baseUrl);

                        // Duration of segment 0, truncated to whole seconds: 2,500,000 us gives 2.
                        long timeUs = mediaRepresentation.getDurationUs(0L, mpd.getPeriodDurationUs(pi));
                        track.segmentDurationSeconds = TimeUnit.SECONDS.convert(timeUs, TimeUnit.MICROSECONDS);

                        boolean resolutionParsed = false;
                        boolean numberFormatParsed = false;

                        for (Descriptor property : adaptation.essentialProperties) {
                            if (property.schemeIdUri.toLowerCase().endsWith("thumbnail_tile")) {
                                resolutionParsed = true;

                                // A value such as 10x20 gives 10 columns and 20 rows; only the
                                // first thumbnail_tile property is read.
                                String[] boundWidthAndHeight = property.value.split("x");
                                if (boundWidthAndHeight.length == 2) {
                                    try {
                                        track.columns = Integer.parseInt(boundWidthAndHeight[0]);
                                        track.rows = Integer.parseInt(boundWidthAndHeight[1]);

                                        numberFormatParsed = true;
                                    } catch (NumberFormatException ex) {
                                        // reported below
                                    }
                                }

                                break;
                            }
                        }

                        // A track is added only when the property was found and both numbers
                        // parsed; representations that are not multi-segment are never added.
                        if (!resolutionParsed) {
                            Logger2.warn(TAG, "Could not find a 'thumbnail_tile' EssentialProperty.");
                        } else if (!numberFormatParsed) {
                            Logger2.warn(TAG, "Invalid number format in Thumbnails EssentialProperty.");
                        } else {
                            tracks.add(track);
                        }
                    }
                }
            }
        }

        // replace the previous manifest thumbnail tracks, keep the persistent ones
        Iterator<Track> it = list.thumbnailTracks.iterator();
        while (it.hasNext()) {
            if (!it.next().persistent) {
                it.remove();
            }
        }
        list.thumbnailTracks.addAll(tracks);
    }

    /**
     * Outcome of one selectTracks pass, returned as the result's info: model tracks in trackInfo,
     * the chosen video group, audio and text tracks, the video renderer's selection, and the
     * period, timeline and manifest it was built for.
     */
    public class SelectionState {
        public TrackGroup videoSelection;
        public AudioTrack audioSelection;
        public SubtitleTrack textSelection;
        /**
         * The video renderer's selection; onRenderReady updates its blacklist when it is an
         * AbrTrackSelection.
         */
        public ExoTrackSelection rendererOutput;
        /**
         * selectTracks sets false; a true value makes onSelectionActivated ignore the state.
         */
        public boolean initialSelection;
        public Object mediaId;
        public Timeline timeline;
        public Object manifest;
        public TrackList trackInfo;

        public SelectionState() {
            this.trackInfo = new TrackList();
        }
    }

    /**
     * One track group after first-phase filtering: its surviving tracks, its index in the
     * ExoPlayer TrackGroupArray, the score used to choose between video groups, the viewport pixel
     * limit and the exclusion bits gathered for it.
     */
    public class TrackGroupCandidate {
        public final String groupId;
        public final List<TrackCandidate> tracks;
        public final int groupIndex;
        /**
         * A non-empty array marks a group with trick-play tracks for the second phase.
         */
        public int[] formatSupport;
        public float score;

        /**
         * Defaults to Integer.MAX_VALUE, so groups with no viewport limit keep all sizes.
         */
        public int pixelLimit;
        public int exclusionFlags;

        public TrackGroupCandidate(String id, List<TrackCandidate> tracks, int groupIndex, int[] formatSupport, int adaptiveSupport, float score){
            this.pixelLimit = Integer.MAX_VALUE;
            this.groupId = id;
            this.tracks = tracks;
            this.groupIndex = groupIndex;
            this.formatSupport = formatSupport;
            this.score = score;
        }
    }

    /**
     * A kept track: its format and its index within the ExoPlayer track group.
     */
    public class TrackCandidate {
        public final int index;
        public final Format format;

        public TrackCandidate(Format format, int index, int isWithinRendererCapabilities, float score){
            this.format = format;
            this.index = index;
        }
    }

    /**
     * Used by casting to PlaybackIndexProvider for the window index and the DRM session managers.
     */
    public interface PlayerContext {

    }

    /**
     * reportError gets the type (0 video, 1 audio, 2 text) and the exclusion bits when a renderer
     * had groups but no track survived; selectTracks and onSelectionActivated cast the listener to
     * PlayerSourceListener.
     */
    public interface TrackSelectionListener {

        void onSourceInfoLoaded(SelectionState result);

        void reportError(int trackType, int reason);
    }


}
