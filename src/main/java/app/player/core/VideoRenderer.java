package app.player.core;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Handler;

import app.player.events.Format2;
import com.branovex.android.PlayerSDK;
import com.branovex.android.player.TrackBuilderFactory;

import drm.SessionManager;
import logging.PlayerLog;
import mediacodec.CodecInfo;
import mediacodec.CodecSelector;
import video.CodecVideoRenderer;
import video.RendererEventListener;

import java.util.List;

public class VideoRenderer extends CodecVideoRenderer {
    public final boolean pushBlankBuffersOnShutdown;

    public VideoRenderer(Context context, CodecSelector mediaCodecSelector, long allowedJoiningTimeMs, SessionManager drmSessionManager, boolean playClearSamplesWithoutKeys, Handler eventHandler, RendererEventListener eventListener, int maxDroppedFrameCountToNotify, boolean pushBlankBuffersOnShutdown) {
        super(context, mediaCodecSelector, allowedJoiningTimeMs, drmSessionManager, playClearSamplesWithoutKeys, eventHandler, eventListener, maxDroppedFrameCountToNotify);
        String device = Build.DEVICE;
        device.equalsIgnoreCase("hwp7");
        device.equalsIgnoreCase("hwALE-H");
        String hardware = Build.HARDWARE;
        boolean isQualcomm = hardware.toLowerCase().equals("qcom") || hardware.toLowerCase().equals("qualcomm");
        this.pushBlankBuffersOnShutdown = pushBlankBuffersOnShutdown;
    }

    @Override
    public CodecVideoRenderer.MaxValues getCodecMaxValues(CodecInfo codecInfo, Format2 streamFormat, Format2[] streamFormats) {
        CodecVideoRenderer.MaxValues result = super.getCodecMaxValues(codecInfo, streamFormat, streamFormats);
        List<TrackBuilderFactory> plugins = PlayerSDK.rendererPlugins;
        return result;
    }

    @Override
    public int canReuseCodec(MediaCodec codec, CodecInfo oldCodecInfo, Format2 oldFormat, Format2 newFormat) {
        boolean fastSwitchingEnabled;
        switch (PlayerSDK.fastBitrateSwitchMode) {
            case 1:
                PlayerLog.info("VideoTrackRenderer", "Force enabled fast bitrate switching");
                fastSwitchingEnabled = true;
                break;
            case 2:
                PlayerLog.info("VideoTrackRenderer", "Force disabled fast bitrate switching");
                fastSwitchingEnabled = false;
                break;
            default:
                fastSwitchingEnabled = true;
                break;
        }
        CodecInfo codecInfo = oldCodecInfo;
        if (fastSwitchingEnabled != oldCodecInfo.adaptive) {
            codecInfo = CodecInfo.newInstance(oldCodecInfo.name, oldCodecInfo.mimeType, oldCodecInfo.codecMimeType, oldCodecInfo.capabilities, oldCodecInfo.hardwareAccelerated, oldCodecInfo.softwareOnly, oldCodecInfo.vendor, !fastSwitchingEnabled, oldCodecInfo.tunneling);
        }
        List<TrackBuilderFactory> plugins = PlayerSDK.rendererPlugins;
        return super.canReuseCodec(codec, codecInfo, oldFormat, newFormat);
    }

    @Override
    public boolean shouldUseDummySurface(CodecInfo codecInfo) {
        int mode = PlayerSDK.dummySurfaceMode;
        return mode == 0 ? super.shouldUseDummySurface(codecInfo) : mode != 2;
    }

    @Override
    public MediaFormat getMediaFormat(Format2 format, String codecMimeType, CodecVideoRenderer.MaxValues codecMaxValues, float codecOperatingRate, boolean deviceNeedsNoPostDecodeWorkaround, int tunnelingAudioSessionId) {
        MediaFormat mediaFormat = super.getMediaFormat(format, codecMimeType, codecMaxValues, codecOperatingRate, deviceNeedsNoPostDecodeWorkaround, tunnelingAudioSessionId);
        if (this.pushBlankBuffersOnShutdown) {
            mediaFormat.setInteger("push-blank-buffers-on-shutdown", 1);
        }
        PlayerLog.info("VideoTrackRenderer", "Media Format use to configure codec: " + mediaFormat.toString());
        return mediaFormat;
    }
}
