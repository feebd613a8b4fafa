package drm.license;

import android.content.Context;
import android.os.Handler;

import com.google.android.exoplayer2.audio.AudioCapabilities;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.audio.MediaCodecAudioRenderer;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;

/**
 * The audio renderer of tracks built without a DRM period request, on the device's audio
 * capabilities.
 */
public class TrackRenderer extends MediaCodecAudioRenderer {
    /**
     * Whether the audio feed is to stay aligned with the video feed. The vendor's renderer acted
     * on it; stock ExoPlayer's has no such switch, so it is only kept.
     */
    public boolean singleFeedAligned;

    /**
     * Stock ExoPlayer 2.14's renderer takes no DRM session manager (DRM goes with the media
     * source), so drmSessionManager and playClearSamplesWithoutKeys are not passed on.
     */
    public TrackRenderer(Context context, MediaCodecSelector mediaCodecSelector, DrmSessionManager drmSessionManager,
                         boolean playClearSamplesWithoutKeys, Handler eventHandler, AudioRendererEventListener eventListener,
                         AudioCapabilities audioCapabilities) {
        super(context, mediaCodecSelector, eventHandler, eventListener, audioCapabilities);
    }
}
