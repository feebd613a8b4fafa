/*
 * Fills PlayerSDK with the stock plugins when register is called: several track builder factories,
 * including a default one that handles calls without a period request and ClearKey and Wiseplay
 * ones for DRM, a subtitle provider, the subtitle view plugin and the content source providers,
 * including DashSourceProvider. The nested view plugin creates a DefaultSubtitleViewComponent,
 * which builds an ExoPlayer SubtitleView and adds it to the player view's root.
 */
package com.branovex.android.player;

import android.view.View;

import com.branovex.android.PlayerSDK;
import com.google.android.exoplayer2.ui.SubtitleView;

import components.SubtitlesViewComponent;
import app.plugin.Plugin;

import java.util.List;

import lv.lmt.lmtapplication.R;

/**
 * Registers the default components
 */

public final class DefaultComponentsRegistrar extends Plugin {

    @Override
    public void register() {

        // Register the default tracks builder/provider plugins
        PlayerSDK.registerRendererPlugin(new DefaultTrackBuilderFactory());
        PlayerSDK.registerRendererPlugin(new DefaultTrackBuilderFactory2());
        PlayerSDK.registerRendererPlugin(new ModelBuilderFactory());
        PlayerSDK.registerRendererPlugin(new ClearKeyTrackBuilderFactory());
        PlayerSDK.registerRendererPlugin(new WiseplayTrackBuilderFactory());
        PlayerSDK.registerRendererPlugin(new ExoSubtitleProvider());
        PlayerSDK.registerViewPlugin(new DefaultSubtitlesViewFactory());
        List<TrackBuilderFactory> factories = PlayerSDK.rendererPlugins;

        // Register the default content specific source providers
        PlayerSDK.registerPlayerPlugin(new DashSourceProvider());
        PlayerSDK.registerPlayerPlugin(new HlsMediaSourceProvider());
        PlayerSDK.registerPlayerPlugin(new SmoothStreamingSourceFactory());
        PlayerSDK.registerPlayerPlugin(new ProgressiveMediaSourceProvider());
    }

    /**
     * The default subtitles components plugin.
     *
     */
    public static class DefaultSubtitlesViewFactory implements PlayerViewPlugin
    {
        @Override
        public PlayerViewComponent create()
        {
            return new DefaultSubtitleViewComponent();
        }

        @Override
        public String toString()
        {
            return "DefaultSubtitlesViewComponent";
        }
    }

    public static class DefaultSubtitleViewComponent extends SubtitlesViewComponent {
        @Override
        public Class id() {
            // Reports the base SubtitlesViewComponent class as its id instead of its own class, so
            // it is identified as the subtitles component.
            return SubtitlesViewComponent.class;
        }

        @Override
        public View createView(PlayerView playerView) {
            // Created from the player view's context with no XML attributes, so the SubtitleView
            // starts with its default styling.
            SubtitleView subtitleView = new SubtitleView(playerView.getContext(), null);
            return subtitleView;
        }

        @Override
        public void attachView(PlayerView playerView, View view)
        {
            // The cast requires the SubtitleView returned by createView; any other View throws
            // ClassCastException.
            SubtitleView subtitleView = (SubtitleView)view;
            playerView.getRootView().addView(subtitleView);
        }

        @Override
        public int getViewIndex() {
            return 0;
        }

        @Override
        public int getViewId() {
            return R.id.presto_exo_subtitle_view;
        }
    }
}
