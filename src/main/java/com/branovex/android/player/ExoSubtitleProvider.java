package com.branovex.android.player;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import com.branovex.android.PlayerSDK;
import com.google.android.exoplayer2.ui.SubtitleView;

import drm.license.MediaPeriodRequest;

import java.util.Collection;
import java.util.List;

import app.logging.Logger;

import lv.lmt.lmtapplication.R;

import overlay.OverlayViews;

import subtitles.SubtitleFonts;

/**
 * Subtitle support based on the ExoPlayer subtitle components
 */
public class ExoSubtitleProvider implements TrackBuilderFactory {

    /**
     * Builds subtitle decoders by reflection, keyed on the MIME type in format.n.
     */
    public z5.h_2 decoderFactory = new z5.h_2() {
        @Override
        public z5.f_2 a(u4.q_2 format) {
            try {
                Class<?> decoderClass = resolveClass(format.n);
                // Null or unknown MIME types land here. Being inside the try, this is rewrapped as
                // IllegalStateException below.
                if (decoderClass == null) {
                    throw new IllegalArgumentException("Attempted to create decoder for unsupported format");
                }

                // CEA-608 decoders take the MIME type and format.J, both DVB types take the list
                // in format.p, and all others need a no-argument constructor.
                if (format.n.equals("application/cea-608") || format.n.equals("application/x-mp4-cea-608")) {
                    return decoderClass.asSubclass(z5.f_2.class).getConstructor(String.class, int.class).newInstance(format.n, format.J);
                } else if (format.n.equals("application/dvbsubs")) {
                    return decoderClass.asSubclass(z5.f_2.class).getConstructor(List.class).newInstance(format.p);
                } else if (format.n.equals("application/dvbttx")) {
                    return decoderClass.asSubclass(z5.f_2.class).getConstructor(List.class).newInstance(format.p);
                }
                return decoderClass.asSubclass(z5.f_2.class).getConstructor().newInstance();
            } catch (Exception e) {
                // Every failure here, including a missing constructor or an unsupported format,
                // surfaces as IllegalStateException.
                throw new IllegalStateException("Unexpected error instantiating decoder", e);
            }
        }

        public final Class<?> resolveClass(final String mimeType) {
            if (mimeType == null) {
                return null;
            }
            // Both CEA-608 MIME types map to the same decoder class.
            switch (mimeType) {
                case "text/vtt":
                    return g6.f_2.class;
                case "application/x-mp4-vtt":
                    return g6.b_2.class;
                case "application/ttml+xml":
                    return e6.a_2.class;
                case "application/x-subrip":
                    return c6.a_2.class;
                case "application/x-quicktime-tx3g":
                    return f6.a_2.class;
                case "application/cea-608":
                case "application/x-mp4-cea-608":
                    return a6.a_2.class;
                case "application/dvbsubs":
                    return b6.a_2.class;
                case "application/dvbttx":
                    return d6.a_2.class;
            }
            return null;
        }
    };

    public class SubtitleComponentCreator implements PlayerViewFactory {

        @Override
        public ViewListener createViewListener(final PlayerController controller) {
            return new ExoSubtitleComponent();
        }
    }

    public static class ExoSubtitleComponent extends ViewComponentBase {
        @Override
        public Class id() {
            // Returns its own class, the same key buildTracks passes to controller.getComponent.
            return ExoSubtitleComponent.class;
        }
    }

    public ExoSubtitleProvider() {
        // Every new provider registers another plugin with PlayerSDK.
        PlayerSDK.registerControllerPlugin(new SubtitleComponentCreator());
    }

    @Override
    public TrackBuilder create() {
        return new ExoSubtitleTrackBuilder();
    }

    public class ExoSubtitleTrackBuilder implements TrackBuilder {

        @Override
        public TrackBuilderResult buildTracks(final TrackType trackType, final PlayerController controller, final MediaPeriodRequest request) {
            if (trackType == TrackType.Subtitle) {
                final SubtitleView exoSubtitleView = (SubtitleView) controller.getView(R.id.presto_exo_subtitle_view);
                final ExoSubtitleComponent component = (ExoSubtitleComponent) controller.getComponent(ExoSubtitleComponent.class);
                // A missing component is fatal. A missing view is only logged, and cues are
                // dropped until onOverlayAttached provides the view.
                if (component == null) {
                    throw new IllegalStateException("ExoSubtitleComponent not found in PlayerController");
                }
                if (exoSubtitleView == null) {
                    Logger.warn("DefaultSubtitles", "SubtitleView component View not found.");
                } else {
                    final Typeface typefaceBitmapText = SubtitleFonts.defaultTypeface;
                    exoSubtitleView.setStyle(new z5.a_2(Color.WHITE, 0, Color.TRANSPARENT, 0, Color.TRANSPARENT, typefaceBitmapText));
                }
                final SubtitleViewListener subtitleViewListener = new SubtitleViewListener(exoSubtitleView);
                final Looper playerThread = controller.mainHandler.getLooper();
                component.attachListener(subtitleViewListener);
                return new TrackBuilderResult(new z5.l_2(subtitleViewListener, playerThread, decoderFactory), R.id.presto_exo_subtitle_view);
            }
            return null;
        }

        @Override
        public boolean supportsTrackType(final TrackType trackType, final MediaPeriodRequest request) {
            return trackType == TrackType.Subtitle;
        }

        @Override
        public boolean isSharedSession() {
            return false;
        }

        public class SubtitleViewListener implements z5.k_2, PlayerViewFactory.OverlayProvider {

            /**
             * The {@link SubtitleView} to coordinate with.
             */
            public SubtitleView subtitleView;

            /**
             * Creates a new instance.
             *
             * @param subtitleView The subtitle view to coordinate with.
             */
            public SubtitleViewListener(final SubtitleView subtitleView) {
                this.subtitleView = subtitleView;
            }

            @Override
            public void onOverlayAttached(final PlayerController controller) {
                // Replaces the view given to the constructor, possibly with null if the view is
                // not found.
                this.subtitleView = (SubtitleView) controller.getView(R.id.presto_exo_subtitle_view);
            }

            @Override
            public void a(final List<z5.b_2> list) {
                // Read once into a local so a reassignment between the null check and setCues
                // cannot cause a NullPointerException.
                SubtitleView subtitleView = this.subtitleView;
                if (subtitleView != null) {
                    subtitleView.setCues(list);
                } else {
                    Logger.info("DefaultSubtitles", "onCues with null SubtitleView");
                }
            }

            @SuppressWarnings("unchecked")
            @Override
            public Collection<Pair<Integer, View>> createOverlayViews(final ViewGroup overlay) {
                // Uses the same view id that buildTracks and onOverlayAttached look up.
                return OverlayViews.create(overlay, R.id.presto_exo_subtitle_view, SubtitleView.class);
            }
        }
    }

}
