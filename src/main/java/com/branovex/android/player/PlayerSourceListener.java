/*
 * Applies track-selection results from ExtendedTrackSelector to the PlayerController. A
 * non-initial result replaces the track model and the video, audio and text selections, keeping
 * persistent thumbnail tracks. When the model really changed, the new video key ids are registered
 * in the key store of each Video or Other DRM session, and a tracks-changed notifier is posted.
 * reportError maps a track type to a code and sends an ErrorEvent through the player's dispatcher.
 * dispatchPendingEvents posts a pending-events notifier.
 */
package com.branovex.android.player;

import core.DrmKeyStore;
import core.PendingEventsNotifier;
import core.TracksChangedNotifier;
import drm.license.KeyStatus;
import drm.license.TrackRenderer;
import error.ErrorEvent;
import models.Representation;
import models.Track;
import models.TrackGroup;
import models.TrackList;
import app.plugin.ErrorCodes;
import com.google.android.exoplayer2.drm.ExoMediaCrypto;
import drm.DrmUtils;

import java.util.Collections;
import java.util.UUID;

public class PlayerSourceListener implements ExtendedTrackSelector.TrackSelectionListener {
    public final PlayerController player;

    public PlayerSourceListener(PlayerController player) {
        this.player = player;
    }

    /**
     * Nothing is posted without player listeners; the notifier runs later on the dispatcher's
     * handler thread.
     */
    public void dispatchPendingEvents() {
        PlayerEventDispatcher listeners = player.listeners;
        if (!listeners.playerListeners.isEmpty()) {
            listeners.handler.post(new PendingEventsNotifier(listeners));
        }
    }

    @Override
    public void onSourceInfoLoaded(ExtendedTrackSelector.SelectionState result) {
        // Initial selections leave the player untouched.
        if (!result.initialSelection) {
            player.tracksCleared = true;

            // Must be computed before playerModel is replaced below, or the comparison would be
            // against the new model itself.
            boolean changed = !player.playerModel.equals(result.trackInfo);
            TrackList trackModel = result.trackInfo;
            // Carry the retained tracks of the previous model over to the new one
            for (Track track : Collections.unmodifiableList(player.playerModel.thumbnailTracks)) {
                if (track.persistent) {
                    trackModel.thumbnailTracks.add(track);
                }
            }
            player.playerModel = trackModel;
            player.videoTrack = result.videoSelection;
            player.audioTrack = result.audioSelection;
            player.subtitleTrack = result.textSelection;

            // DRM key registration and the tracks-changed post both happen only for a model that
            // differs from the previous one.
            if (changed) {
                // Update DRM session
                for (DrmSessionManager<ExoMediaCrypto> session : player.drmSessionManagers) {
                    // Only video or Other DRM session managers get key store entries.
                    if (session instanceof DrmSessionManager) {
                        DrmSessionManager videoSession = (DrmSessionManager) session;
                        // Audio and text sessions are skipped, so their key stores never receive
                        // entries from here.
                        if (videoSession.mediaType == TrackBuilderFactory.TrackType.Video
                                || videoSession.mediaType == TrackBuilderFactory.TrackType.Other) {

                            for (TrackGroup trackGroup: result.trackInfo.getVideoTrackGroups()) {
                                for (Representation q: trackGroup.getRepresentations()) {
                                    if (q.format.drmInitData != null) {

                                        // Each scheme data entry of the format's DRM init data is
                                        // checked separately; entries yielding no key ids are
                                        // skipped.
                                        int count = q.format.drmInitData.schemeDataCount;
                                        for (int k = 0; k < count; k++) {
                                            UUID[] keyIds = DrmUtils.getKeyIds(q.format.drmInitData.get(k));
                                            if (keyIds != null && keyIds.length != 0) {
                                                // The media id string is stored with new entries and
                                                // also overwrites the identifier of entries already
                                                // known.
                                                String identifier = result.mediaId.toString();
                                                UUID[] qualityKeyIds = keyIds;

                                                DrmKeyStore keyStore = videoSession.licenseManager;
                                                // Holding the key store's monitor keeps the lookup
                                                // and inserts below atomic for any other code that
                                                // synchronizes on the same store.
                                                synchronized (keyStore) {
                                                    // Reuse the key data of a known key that already has a settled status
                                                    byte[] keyData = null;
                                                    // With key ids A and B, where A is unknown and B is
                                                    // Usable, B's keyData is picked; Unknown entries
                                                    // never supply data.
                                                    if (keyStore.reuseKeys) {
                                                        for (UUID keyId : qualityKeyIds) {
                                                            DrmKeyStore.Entry known = keyStore.entries.get(keyId);
                                                            if (known != null) {
                                                                KeyStatus status = known.status;
                                                                if (status == KeyStatus.Usable
                                                                        || status == KeyStatus.Invalid
                                                                        || status == KeyStatus.OutputNotAllowed
                                                                        || status == KeyStatus.NotFound) {
                                                                    keyData = known.keyData;
                                                                    break;
                                                                }
                                                            }
                                                        }
                                                    }
                                                    // Set only when an entry with a settled status is
                                                    // inserted, so adding only Unknown entries does not
                                                    // notify the listener.
                                                    boolean added = false;
                                                    for (UUID keyId : qualityKeyIds) {
                                                        DrmKeyStore.Entry known = keyStore.entries.get(keyId);
                                                        // A new id gets NotFound plus the reused data when
                                                        // any was found, otherwise Unknown with null data.
                                                        // With A known as Usable and C new, C is stored as
                                                        // NotFound with A's data and the listener is told.
                                                        if (known == null) {
                                                            KeyStatus status;
                                                            if (keyData != null) {
                                                                status = KeyStatus.NotFound;
                                                            } else {
                                                                status = KeyStatus.Unknown;
                                                            }
                                                            keyStore.entries.put(keyId, new DrmKeyStore.Entry(identifier, keyData, status));
                                                            if (status != KeyStatus.Unknown) {
                                                                added = true;
                                                            }
                                                        } else {
                                                            // Known entries keep their status and data; only the
                                                            // identifier moves to the current media.
                                                            known.identifier = identifier;
                                                        }
                                                    }
                                                    // At most one onKeysChanged per scheme data entry,
                                                    // however many ids were added.
                                                    if (added) {
                                                        keyStore.listener.onKeysChanged();
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                PlayerEventDispatcher listeners = player.listeners;
                if (!listeners.playerListeners.isEmpty()) {
                    // Posted whenever the model changed and listeners exist, whether or not any
                    // key store was touched.
                    listeners.handler.post(new TracksChangedNotifier(listeners));
                }
            }
        }
    }

    @Override
    public void reportError(int trackType, int reason) {
        PlayerEventDispatcher listeners = player.listeners;
        String message = ErrorCodes.getMessage(reason);
        int pm = 0;
        switch (trackType) {
            case 0:
                pm = 27;
                break;
            case 1:
                pm = 26;
                break;
            case 2:
                pm = 28;
                break;
        }
        listeners.notifyError(new ErrorEvent(reason, pm, message));
    }
}
