/*
 * Provides subtitle rendering built from ExoPlayer text components. The constructor registers a
 * plugin so each controller gets an ExoSubtitleComponent. The track builder finds that component
 * and the subtitle view, styles the view, and creates a TextRenderer whose cues reach the view
 * through SubtitleViewListener. decoderFactory maps a sample MIME type to a decoder class and
 * instantiates it reflectively with the constructor that class needs.
 */
package com.branovex.android.player;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import com.branovex.android.PlayerSDK;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.SubtitleDecoder;
import com.google.android.exoplayer2.text.SubtitleDecoderFactory;
import com.google.android.exoplayer2.text.TextOutput;
import com.google.android.exoplayer2.text.TextRenderer;
import com.google.android.exoplayer2.text.cea.Cea608Decoder;
import com.google.android.exoplayer2.text.dvb.DvbDecoder;
import com.google.android.exoplayer2.text.subrip.SubripDecoder;
import com.google.android.exoplayer2.text.ttml.TtmlDecoder;
import com.google.android.exoplayer2.text.tx3g.Tx3gDecoder;
import com.google.android.exoplayer2.text.webvtt.Mp4WebvttDecoder;
import com.google.android.exoplayer2.text.webvtt.WebvttDecoder;
import com.google.android.exoplayer2.ui.CaptionStyleCompat;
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
     * One factory instance serves every track builder this provider creates.
     */
    public SubtitleDecoderFactory decoderFactory = new SubtitleDecoderFactory() {
        @Override
        public boolean supportsFormat(Format format) {
            // A format counts as supported exactly when resolveClass finds a class; a null MIME
            // type is unsupported.
            return resolveClass(format.sampleMimeType) != null;
        }

        @Override
        public SubtitleDecoder createDecoder(Format format) {
            try {
                Class<?> decoderClass = resolveClass(format.sampleMimeType);
                if (decoderClass == null) {
                    throw new IllegalArgumentException("Attempted to create decoder for unsupported format");
                }

                // CEA-608 decoders are built with the MIME type, the accessibility channel and the
                // library's minimum data channel timeout.
                if (format.sampleMimeType.equals("application/cea-608") || format.sampleMimeType.equals("application/x-mp4-cea-608")) {
                    return decoderClass.asSubclass(SubtitleDecoder.class).getConstructor(String.class, int.class, long.class).newInstance(format.sampleMimeType, format.accessibilityChannel, Cea608Decoder.MIN_DATA_CHANNEL_TIMEOUT_MS);
                } else if (format.sampleMimeType.equals("application/dvbsubs")) {
                    // The DVB decoder is built from the format's initialization data list.
                    return decoderClass.asSubclass(SubtitleDecoder.class).getConstructor(List.class).newInstance(format.initializationData);
                } else if (format.sampleMimeType.equals("application/dvbttx")) {
                    return decoderClass.asSubclass(SubtitleDecoder.class).getConstructor(List.class).newInstance(format.initializationData);
                }
                // The stock tx3g decoder is built from the format's initialization data.
                if (format.sampleMimeType.equals("application/x-quicktime-tx3g")) {
                    return decoderClass.asSubclass(SubtitleDecoder.class).getConstructor(List.class).newInstance(format.initializationData);
                }
                // Every remaining mapped decoder (WebVTT, MP4 WebVTT, TTML, SubRip) is built with
                // its no-argument constructor.
                return decoderClass.asSubclass(SubtitleDecoder.class).getConstructor().newInstance();
            } catch (Exception e) {
                // Every failure, including the unsupported-format IllegalArgumentException thrown
                // inside this try, surfaces as an IllegalStateException.
                throw new IllegalStateException("Unexpected error instantiating decoder", e);
            }
        }

        // Returns null for a null MIME type, for any type not listed, and for teletext.
        public final Class<?> resolveClass(final String mimeType) {
            if (mimeType == null) {
                return null;
            }
            switch (mimeType) {
                case "text/vtt":
                    return WebvttDecoder.class;
                case "application/x-mp4-vtt":
                    return Mp4WebvttDecoder.class;
                case "application/ttml+xml":
                    return TtmlDecoder.class;
                case "application/x-subrip":
                    return SubripDecoder.class;
                case "application/x-quicktime-tx3g":
                    return Tx3gDecoder.class;
                case "application/cea-608":
                case "application/x-mp4-cea-608":
                    return Cea608Decoder.class;
                case "application/dvbsubs":
                    return DvbDecoder.class;
                case "application/dvbttx":
                    // The fork's teletext decoder has no stock counterpart.
                    return null;
            }
            return null;
        }
    };

    /**
     * Each controller gets its own new component instance.
     */
    public class SubtitleComponentCreator implements PlayerViewFactory {

        @Override
        public ViewListener createViewListener(final PlayerController controller) {
            return new ExoSubtitleComponent();
        }
    }

    /**
     * id returns this class, which is the key the track builder passes to controller.getComponent.
     */
    public static class ExoSubtitleComponent extends ViewComponentBase {
        @Override
        public Class id() {
            return ExoSubtitleComponent.class;
        }
    }

    /**
     * Each construction registers a new creator with the SDK.
     */
    public ExoSubtitleProvider() {
        PlayerSDK.registerControllerPlugin(new SubtitleComponentCreator());
    }

    @Override
    public TrackBuilder create() {
        return new ExoSubtitleTrackBuilder();
    }

    public class ExoSubtitleTrackBuilder implements TrackBuilder {

        @Override
        public TrackBuilderResult buildTracks(final TrackType trackType, final PlayerController controller, final MediaPeriodRequest request) {
            // Any non-subtitle type gets null, matching supportsTrackType.
            if (trackType == TrackType.Subtitle) {
                final SubtitleView exoSubtitleView = (SubtitleView) controller.getComponentView(R.id.presto_exo_subtitle_view);
                final ExoSubtitleComponent component = (ExoSubtitleComponent) controller.getComponent(ExoSubtitleComponent.class);
                // A missing component is fatal, while a missing view is only logged, because the
                // listener can pick the view up later in onOverlayAttached.
                if (component == null) {
                    throw new IllegalStateException("ExoSubtitleComponent not found in PlayerController");
                }
                if (exoSubtitleView == null) {
                    Logger.warn("DefaultSubtitles", "SubtitleView component View not found.");
                } else {
                    final Typeface typefaceBitmapText = SubtitleFonts.defaultTypeface;
                    // White text with background and window color 0 (transparent), edge type 0
                    // (none), and the default subtitle typeface.
                    exoSubtitleView.setStyle(new CaptionStyleCompat(Color.WHITE, 0, Color.TRANSPARENT, 0, Color.TRANSPARENT, typefaceBitmapText));
                }
                final SubtitleViewListener subtitleViewListener = new SubtitleViewListener(exoSubtitleView);
                // The renderer delivers cues on the main handler's looper, so onCues runs on that
                // thread.
                final Looper playerThread = controller.mainHandler.getLooper();
                component.attachListener(subtitleViewListener);
                // The result carries the subtitle view id along with the renderer.
                return new TrackBuilderResult(new TextRenderer(subtitleViewListener, playerThread, decoderFactory), R.id.presto_exo_subtitle_view);
            }
            return null;
        }

        @Override
        public boolean supportsTrackType(final TrackType trackType, final MediaPeriodRequest request) {
            return trackType == TrackType.Subtitle;
        }

        @Override
        public boolean isSharedSession() {
            // Each subtitle track builds its own renderer with no shared session.
            return false;
        }

        public class SubtitleViewListener implements TextOutput, PlayerViewFactory.OverlayProvider {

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
                // Replaces the view captured at build time, which may have been null.
                this.subtitleView = (SubtitleView) controller.getComponentView(R.id.presto_exo_subtitle_view);
            }

            @Override
            public void onCues(final List<Cue> list) {
                // The field is read once, so the null check and setCues use the same view even if
                // onOverlayAttached replaces it meanwhile.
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
                // Supplies the overlay view that the subtitle view id is later looked up from.
                return OverlayViews.create(overlay, R.id.presto_exo_subtitle_view, SubtitleView.class);
            }
        }
    }

}
