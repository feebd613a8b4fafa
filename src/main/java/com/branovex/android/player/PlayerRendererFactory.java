/*
 * Contract for building a MediaSource for a player configuration, checking whether a renderer type
 * can serve a period request, and loading that request's periods as track builder results, which
 * can fail with PlayerException.
 */
package com.branovex.android.player;

import app.player.error.PlayerException;

import com.google.android.exoplayer2.source.MediaSource;

import drm.license.MediaPeriodRequest;

import java.util.List;

public interface PlayerRendererFactory {
    MediaSource createRenderer(PlayerConfig type, PlayerController player);

    boolean isSupported(int rendererType, MediaPeriodRequest request);

    List<TrackBuilderFactory.TrackBuilderResult> loadPeriods(PlayerController player, MediaPeriodRequest request) throws PlayerException;
}
