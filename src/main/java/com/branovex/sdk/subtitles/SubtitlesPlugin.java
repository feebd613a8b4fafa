package com.branovex.sdk.subtitles;

import com.branovex.android.PlayerSDK;
import com.branovex.android.player.a0_2;
import com.branovex.android.player.f0_2;
import com.branovex.android.player.j0_2;
import com.branovex.android.player.r_2;
import com.branovex.android.player.u_2;

import app.player.core.k_2;

import java.util.List;

import lv.lmt.lmtapplication.R;

/**
 * Subtitle plugin
 */
public class SubtitlesPlugin extends y2.a_2 {

    /**
     * Component of a player controller to which every created SubtitlesTrackRenderer
     * is attached.
     */
    public static class SubtitlesPluginComponent extends j0_2 {

        @Override
        public Class id() {
            return SubtitlesPluginComponent.class;
        }
    }

    /**
     * Gives the player a creator for subtitle track renderers.
     */
    public class SubtitleRendererFactory implements f0_2 {

        public class SubtitleComponentCreator implements f0_2.a_2 {

            @Override
            public f0_2.b_2 a(f0_2.c_2 trackType, r_2 controller, c3.g_2 request) {
                // The view may be null here, and the renderer handles a missing view. The
                // component must already exist on the controller, and
                // SubtitlesTrackRendererFactory provides it.
                if (b(trackType, request)) {
                    SubtitlesView view = (SubtitlesView) controller.g(R.id.presto_branovex_subtitles_view);
                    SubtitlesPluginComponent pluginComponent = (SubtitlesPluginComponent) controller.f(SubtitlesPluginComponent.class);
                    if (pluginComponent != null) {
                        SubtitlesTrackRenderer trackRenderer = new SubtitlesTrackRenderer(view, controller.l.getLooper(), controller);
                        pluginComponent.i(trackRenderer);
                        return new f0_2.b_2(trackRenderer, null);
                    } else {
                        // Reached when SubtitlesTrackRendererFactory was not registered for this
                        // controller.
                        throw new IllegalStateException("SubtitlesPluginComponent not found in PlayerController");
                    }
                } else {
                    // Track types other than Subtitle get no renderer from this creator.
                    return null;
                }
            }

            @Override
            public boolean b(f0_2.c_2 trackType, c3.g_2 request) {
                return trackType == f0_2.c_2.Subtitle;
            }

            @Override
            public boolean c() {
                return true;
            }
        }

        @Override
        public f0_2.a_2 create() {
            return new SubtitleComponentCreator();
        }

        public SubtitleRendererFactory() {
        }
    }

    /**
     * Creates the plugin component for a player controller.
     */
    public static class SubtitlesTrackRendererFactory implements u_2 {

        public SubtitlesTrackRendererFactory() {
        }

        /**
         * Each call returns a new component, so renderers are never shared between controllers.
         */
        @Override
        public u_2.a_2 a(r_2 playerController) {
            return new SubtitlesPluginComponent();
        }
    }

    public static class SubtitleViewComponentFactory implements a0_2 {

        public SubtitlesPlugin plugin;

        public SubtitleViewComponentFactory(SubtitlesPlugin plugin) {
            this.plugin = plugin;
        }

        @Override
        public a0_2.a_2 create() {
            return new f_2(plugin);
        }

        @Override
        public String toString() {
            return "SubtitleViewComponent";
        }
    }

    /**
     * Registers the component, renderer and view factories, then loads the native library. Without
     * the component factory, the renderer creator throws.
     */
    @Override
    public void a() {
        PlayerSDK.d(new SubtitlesTrackRendererFactory());
        PlayerSDK.g(new SubtitleRendererFactory());
        PlayerSDK.f(new SubtitleViewComponentFactory(this));

        // Native library used to render subtitles
        k_2.b("subtitlesplugin");
        List<f0_2> rendererPlugins = PlayerSDK.a;
    }
}
