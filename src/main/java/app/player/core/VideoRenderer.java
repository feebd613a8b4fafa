/*
 * Video renderer built on ExoPlayer's MediaCodecVideoRenderer. It changes codec reuse according to
 * PlayerSDK.fastBitrateSwitchMode. It can also add the push-blank-buffers-on-shutdown key to the
 * codec's MediaFormat. ExoPlayer calls the overridden hooks itself during codec setup and format
 * changes. The code-max-values hook returns the superclass result unchanged.
 */
package app.player.core;

import android.content.Context;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Handler;

import app.logging.Logger2;
import com.branovex.android.PlayerSDK;
import com.branovex.android.player.TrackBuilderFactory;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;
import com.google.android.exoplayer2.video.MediaCodecVideoRenderer;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

import java.util.List;

public class VideoRenderer extends MediaCodecVideoRenderer {
    /**
     * When true, getMediaFormat adds the push-blank-buffers-on-shutdown key to every codec
     * configuration.
     */
    public final boolean pushBlankBuffersOnShutdown;

    /**
     * Stock ExoPlayer 2.14's renderer takes no DRM session manager (DRM goes with the media
     * source), so drmSessionManager and playClearSamplesWithoutKeys are not passed on.
     */
    public VideoRenderer(Context context, MediaCodecSelector mediaCodecSelector, long allowedJoiningTimeMs, DrmSessionManager drmSessionManager, boolean playClearSamplesWithoutKeys, Handler eventHandler, VideoRendererEventListener eventListener, int maxDroppedFrameCountToNotify, boolean pushBlankBuffersOnShutdown) {
        super(context, mediaCodecSelector, allowedJoiningTimeMs, eventHandler, eventListener, maxDroppedFrameCountToNotify);
        String device = Build.DEVICE;
        device.equalsIgnoreCase("hwp7");
        device.equalsIgnoreCase("hwALE-H");
        String hardware = Build.HARDWARE;
        boolean isQualcomm = hardware.toLowerCase().equals("qcom") || hardware.toLowerCase().equals("qualcomm");
        this.pushBlankBuffersOnShutdown = pushBlankBuffersOnShutdown;
    }

    @Override
    public MediaCodecVideoRenderer.CodecMaxValues getCodecMaxValues(MediaCodecInfo codecInfo, Format streamFormat, Format[] streamFormats) {
        // The superclass values are returned unchanged.
        MediaCodecVideoRenderer.CodecMaxValues result = super.getCodecMaxValues(codecInfo, streamFormat, streamFormats);
        List<TrackBuilderFactory> plugins = PlayerSDK.rendererPlugins;
        return result;
    }

    @Override
    public DecoderReuseEvaluation canReuseCodec(MediaCodecInfo oldCodecInfo, Format oldFormat, Format newFormat) {
        boolean fastSwitchingEnabled;
        // 1 forces fast switching on and 2 forces it off; any other value, including 0, leaves it
        // on without a log.
        switch (PlayerSDK.fastBitrateSwitchMode) {
            case 1:
                Logger2.info("VideoTrackRenderer", "Force enabled fast bitrate switching");
                fastSwitchingEnabled = true;
                break;
            case 2:
                Logger2.info("VideoTrackRenderer", "Force disabled fast bitrate switching");
                fastSwitchingEnabled = false;
                break;
            default:
                fastSwitchingEnabled = true;
                break;
        }
        MediaCodecInfo codecInfo = oldCodecInfo;
        // The rebuilt info passes forceDisableAdaptive = !fastSwitchingEnabled. In ExoPlayer,
        // adaptive is then false whenever that argument is set, and otherwise it comes from the
        // capabilities. For example, mode 2 with an adaptive decoder gives adaptive=false, and
        // super.canReuseCodec then refuses reuse when width or height changes. In mode 1, a
        // decoder that is not adaptive stays non-adaptive.
        if (fastSwitchingEnabled != oldCodecInfo.adaptive) {
            codecInfo = MediaCodecInfo.newInstance(oldCodecInfo.name, oldCodecInfo.mimeType, oldCodecInfo.codecMimeType, oldCodecInfo.capabilities, oldCodecInfo.hardwareAccelerated, oldCodecInfo.softwareOnly, oldCodecInfo.vendor, !fastSwitchingEnabled, oldCodecInfo.secure);
        }
        List<TrackBuilderFactory> plugins = PlayerSDK.rendererPlugins;
        return super.canReuseCodec(codecInfo, oldFormat, newFormat);
    }

    // The fork's shouldUseDummySurface override (PlayerSDK.dummySurfaceMode) is gone: stock
    // ExoPlayer's is private, with no such switch.

    @Override
    public MediaFormat getMediaFormat(Format format, String codecMimeType, MediaCodecVideoRenderer.CodecMaxValues codecMaxValues, float codecOperatingRate, boolean deviceNeedsNoPostDecodeWorkaround, int tunnelingAudioSessionId) {
        MediaFormat mediaFormat = super.getMediaFormat(format, codecMimeType, codecMaxValues, codecOperatingRate, deviceNeedsNoPostDecodeWorkaround, tunnelingAudioSessionId);
        // The Android MediaCodec key "push-blank-buffers-on-shutdown" makes the codec push a blank
        // frame to the output surface when it stops, so the last decoded frame does not stay on
        // screen.
        if (this.pushBlankBuffersOnShutdown) {
            mediaFormat.setInteger("push-blank-buffers-on-shutdown", 1);
        }
        Logger2.info("VideoTrackRenderer", "Media Format use to configure codec: " + mediaFormat.toString());
        return mediaFormat;
    }

    /**
     * Whether the video feed is to stay aligned with the audio feed. The vendor's renderer acted
     * on it; stock ExoPlayer's has no such switch, so it is only kept.
     */
    public boolean singleFeedAligned;
}
