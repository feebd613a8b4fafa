/*
 * Picks one track builder for a track type and DRM request, then asks it to build the tracks.
 * Builders are created once per instance from PlayerSDK.rendererPlugins, on the first call. Among
 * builders that support the type, the last shared-session one wins; failing that, the last
 * non-shared one is used. No match, or a null result from the chosen builder, ends in a
 * PlayerException with codes 2 and 9.
 */
package com.branovex.android.player;

import com.branovex.android.PlayerSDK;
import com.branovex.android.player.TrackBuilderFactory.TrackBuilder;
import com.branovex.android.player.TrackBuilderFactory.TrackBuilderResult;
import com.branovex.android.player.TrackBuilderFactory.TrackType;

import drm.license.MediaPeriodRequest;
import app.player.error.PlayerException;
import app.logging.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PlayerModelBuilder {
    /**
     * Filled on the first buildRenderer call and reused afterwards, so plugins added to PlayerSDK
     * later are not seen by this instance.
     */
    public List<TrackBuilder> builders;

    public TrackBuilderResult buildRenderer(PlayerController context, MediaPeriodRequest drmContentConfig, TrackType type) throws PlayerException {

        if (builders == null) {
            builders = new ArrayList<>();
            for (TrackBuilderFactory builderFactory : Collections.unmodifiableList(PlayerSDK.rendererPlugins)) {
                builders.add(builderFactory.create());
            }
        }

        TrackBuilder builderToUse = null;
        TrackBuilderResult result = null;
        TrackBuilder defaultBuilder = null;

        // Later matches overwrite earlier ones, so of two shared builders the one later in plugin
        // order is used.
        for (TrackBuilder builder : builders) {

            if (builder.supportsTrackType(type, drmContentConfig)) {
                if (builder.isSharedSession()) {
                    // Shared renderers are always preferred
                    builderToUse = builder;
                } else {
                    defaultBuilder = builder;
                }
            }
        }
        if (builderToUse == null) {
            builderToUse = defaultBuilder;
        }

        if (builderToUse != null) {
            // Only one builder is tried. If it throws, the error is logged and rethrown to the
            // caller.
            try {
                result = builderToUse.buildTracks(type, context, drmContentConfig);
            } catch (PlayerException ex) {
                Logger.log(5, "BasePlayerModelBuilder", "Unable to create track renderer for builder " + builderToUse + " with drm configuration " + drmContentConfig + ": " + ex.getMessage(), ex);
                throw ex;
            }
        }

        // Reached both when no builder matched and when the chosen builder returned null.
        if (result == null) {
            throw new PlayerException(2, 9, drmContentConfig == null ? "No builder to playback type " + type + " was found!" : "No builder to playback type " + type + " with DRM configuration " + drmContentConfig + " was found!", null);
        }

        return result;
    }
}
