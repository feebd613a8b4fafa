package com.branovex.sdk.subtitles;

import android.view.View;

import com.branovex.android.player.PlayerView;

import components.SubtitlesViewComponent;

import lv.lmt.lmtapplication.R;

/**
 * The subtitles plugin's view component: a SubtitlesView on the player view's root. Its id is that
 * of the default subtitles component, so the player view keeps only one of the two.
 */
public class SubtitleViewComponent extends SubtitlesViewComponent {

    public final SubtitlesPlugin plugin;

    public SubtitleViewComponent(SubtitlesPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public Class id() {
        return SubtitlesViewComponent.class;
    }

    @Override
    public View createView(PlayerView playerView) {
        return new SubtitlesView(playerView.getContext());
    }

    @Override
    public void attachView(PlayerView playerView, View view) {
        playerView.getRootView().addView(view);
    }

    @Override
    public int getViewIndex() {
        return 0;
    }

    @Override
    public int getViewId() {
        return R.id.presto_branovex_subtitles_view;
    }
}
