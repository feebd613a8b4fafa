/*
 * Registers three factories with the player SDK and loads the native subtitle library. The
 * controller factory gives each player controller a SubtitlesPluginComponent. The renderer
 * factory's builder answers only subtitle tracks: it creates a SubtitlesTrackRenderer on the
 * controller's subtitle view and main looper and attaches it to that component. The view factory
 * creates SubtitleViewComponent instances bound to this plugin. Track building depends on the
 * controller component already existing, and throws otherwise.
 */
package com.branovex.sdk.subtitles;

import com.branovex.android.PlayerSDK;
import com.branovex.android.player.PlayerController;
import com.branovex.android.player.PlayerViewFactory;
import com.branovex.android.player.PlayerViewPlugin;
import com.branovex.android.player.TrackBuilderFactory;
import com.branovex.android.player.ViewComponentBase;

import app.player.core.NativeLibraries;
import app.plugin.Plugin;

import drm.license.MediaPeriodRequest;

import java.util.List;

import lv.lmt.lmtapplication.R;

/**
 * Subtitle plugin
 */
public class SubtitlesPlugin extends Plugin {

    /**
     * Component of a player controller to which every created SubtitlesTrackRenderer
     * is attached.
     */
    public static class SubtitlesPluginComponent extends ViewComponentBase {

        @Override
        public Class id() {
            return SubtitlesPluginComponent.class;
        }
    }

    /**
     * An inner, non-static class, so each instance is tied to an enclosing SubtitlesPlugin;
     * register creates it from within the plugin.
     */
    public class SubtitleRendererFactory implements TrackBuilderFactory {

        public class SubtitleComponentCreator implements TrackBuilderFactory.TrackBuilder {

            @Override
            public TrackBuilderFactory.TrackBuilderResult buildTracks(TrackBuilderFactory.TrackType trackType, PlayerController controller, MediaPeriodRequest request) {
                // Any track type other than Subtitle gets null instead of a result.
                if (supportsTrackType(trackType, request)) {
                    SubtitlesView view = (SubtitlesView) controller.getComponentView(R.id.presto_branovex_subtitles_view);
                    SubtitlesPluginComponent pluginComponent = controller.getComponent(SubtitlesPluginComponent.class);
                    if (pluginComponent != null) {
                        // The renderer's handler runs on the controller's main looper, and it
                        // draws into the view fetched above.
                        SubtitlesTrackRenderer trackRenderer = new SubtitlesTrackRenderer(view, controller.mainHandler.getLooper(), controller);
                        // Attaching the renderer to the controller's component lets that component
                        // pass its events on to this renderer.
                        pluginComponent.attachListener(trackRenderer);
                        return new TrackBuilderFactory.TrackBuilderResult(trackRenderer, null);
                    } else {
                        // Reached when the controller was created without the component that
                        // SubtitlesTrackRendererFactory supplies.
                        throw new IllegalStateException("SubtitlesPluginComponent not found in PlayerController");
                    }
                } else {
                    return null;
                }
            }

            @Override
            public boolean supportsTrackType(TrackBuilderFactory.TrackType trackType, MediaPeriodRequest request) {
                return trackType == TrackBuilderFactory.TrackType.Subtitle;
            }

            @Override
            public boolean isSharedSession() {
                return true;
            }
        }

        @Override
        public TrackBuilderFactory.TrackBuilder create() {
            return new SubtitleComponentCreator();
        }

        public SubtitleRendererFactory() {
        }
    }

    /**
     * Creates the plugin component for a player controller.
     */
    public static class SubtitlesTrackRendererFactory implements PlayerViewFactory {

        public SubtitlesTrackRendererFactory() {
        }

        @Override
        public PlayerViewFactory.ViewListener createViewListener(PlayerController playerController) {
            // Each controller gets its own new component, which later receives the renderers built
            // for that controller.
            return new SubtitlesPluginComponent();
        }
    }

    /**
     * Passes the plugin on to each SubtitleViewComponent it creates; toString gives that
     * component's name.
     */
    public static class SubtitleViewComponentFactory implements PlayerViewPlugin {

        public SubtitlesPlugin plugin;

        public SubtitleViewComponentFactory(SubtitlesPlugin plugin) {
            this.plugin = plugin;
        }

        @Override
        public PlayerViewPlugin.PlayerViewComponent create() {
            return new SubtitleViewComponent(plugin);
        }

        @Override
        public String toString() {
            return "SubtitleViewComponent";
        }
    }

    @Override
    public void register() {
        PlayerSDK.registerControllerPlugin(new SubtitlesTrackRendererFactory());
        PlayerSDK.registerRendererPlugin(new SubtitleRendererFactory());
        PlayerSDK.registerViewPlugin(new SubtitleViewComponentFactory(this));

        // Native library used to render subtitles
        NativeLibraries.registerLibrary("subtitlesplugin");
        List<TrackBuilderFactory> rendererPlugins = PlayerSDK.rendererPlugins;
    }
}
