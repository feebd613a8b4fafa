package com.branovex.android.player;

import drm.license.MediaPeriodRequest;
import error.PlayerException;
import renderer.RenderSource;

import java.util.List;

/**
 * Builds renderers for a player type, tells which renderer types support a request, and loads that
 * request's periods.
 */
public interface PlayerRendererFactory {
    RenderSource createRenderer(PlayerType type, Player player);

    boolean isSupported(int rendererType, MediaPeriodRequest request);

    List<TrackBuilderFactory.TrackBuilderResult> loadPeriods(Player player, MediaPeriodRequest request) throws PlayerException;
}
