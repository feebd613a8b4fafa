/*
 * Chooses the MediaCodec decoders ExoPlayer may use for a MIME type. It starts from the device
 * list that MediaCodecUtil reports. If a configured name matches one of those decoders, it narrows
 * the list to that one decoder. In mode 1, when a video Format is given, it also drops decoders
 * that report the format as unsupported. getPassthroughDecoderInfo builds a separate entry for raw
 * audio.
 */
package app.player.core;

import app.logging.Logger2;
import com.branovex.android.PlayerSDK;
import com.branovex.android.player.TrackBuilderFactory;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.util.MimeTypes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class DecoderSelector implements MediaCodecSelector {
    /**
     * Override decoder names keyed by MIME type; used when neither of the two single-name
     * overrides below applies.
     */
    public HashMap<String, String> decoderOverrides;
    /**
     * Decoder name forced for audio MIME types only.
     */
    public String preferredDecoder;
    /**
     * Decoder name forced for every video MIME type; it takes precedence over the map for video.
     */
    public String secureDecoderName;
    /**
     * Only 1 turns on the format-support filter for video; any other value leaves the list
     * unfiltered.
     */
    public int mode = 0;

    public DecoderSelector() {
        List<TrackBuilderFactory> plugins = PlayerSDK.rendererPlugins;
    }

    /**
     * Returns the first decoder whose name equals the given one exactly (case-sensitive), or null
     * when none does.
     */
    public final MediaCodecInfo findDecoderByName(List<MediaCodecInfo> infos, String name) {
        for (MediaCodecInfo info : infos) {
            if (name.equals(info.name)) {
                return info;
            }
        }
        return null;
    }

    /**
     * Stock ExoPlayer's MediaCodecSelector passes no format, so the video filter of mode 1 (drop
     * decoders that do not support the format) only runs when a caller gives one here.
     */
    @Override
    public List<MediaCodecInfo> getDecoderInfos(String mimeType, boolean requiresSecureDecoder, boolean requiresTunnelingDecoder) throws MediaCodecUtil.DecoderQueryException {
        return getDecoderInfos(mimeType, null, requiresSecureDecoder, requiresTunnelingDecoder);
    }

    /**
     * The override name is resolved in this order: secureDecoderName for video, preferredDecoder
     * for audio, otherwise the map entry for the MIME type. When no name matches, the full device
     * list is kept.
     */
    public List<MediaCodecInfo> getDecoderInfos(String mimeType, Format format2, boolean requiresSecureDecoder, boolean requiresTunnelingDecoder) throws MediaCodecUtil.DecoderQueryException {
        String decoderOverride;
        List<MediaCodecInfo> decoderInfos = MediaCodecUtil.getDecoderInfos(mimeType, requiresSecureDecoder, requiresTunnelingDecoder);
        if (decoderInfos != null && !decoderInfos.isEmpty()) {
            if (this.secureDecoderName != null && MimeTypes.isVideo(mimeType)) {
                decoderOverride = this.secureDecoderName;
            } else if (this.preferredDecoder == null || !MimeTypes.isAudio(mimeType)) {
                HashMap<String, String> hashMap = this.decoderOverrides;
                decoderOverride = hashMap != null ? hashMap.get(mimeType) : null;
            } else {
                decoderOverride = this.preferredDecoder;
            }
            MediaCodecInfo forcedDecoder = null;
            if (decoderOverride != null) {
                forcedDecoder = findDecoderByName(decoderInfos, decoderOverride);
                if (forcedDecoder == null) {
                    // A name ending in ".secure" with no exact match falls back to its base name;
                    // for example "c2.example.avc.secure" retries as "c2.example.avc". The check
                    // is > 0, so a name that starts with ".secure" is not cut down to an empty
                    // string.
                    int lastIndexOf = decoderOverride.lastIndexOf(".secure");
                    if (lastIndexOf > 0) {
                        forcedDecoder = findDecoderByName(decoderInfos, decoderOverride.substring(0, lastIndexOf));
                    }
                }
            }
            Logger2.debug("MediaCodecSelector", "Preferred decoder " + decoderOverride + ", mimetype " + mimeType + ", selected " + (forcedDecoder != null ? forcedDecoder.name : null));
            if (forcedDecoder != null) {
                // Arrays.asList gives a fixed-size list holding only the forced decoder.
                decoderInfos = Arrays.asList(forcedDecoder);
            }
            // The filter may remove the forced decoder as well, which leaves an empty list and
            // triggers the warning below.
            if (MimeTypes.isVideo(mimeType) && this.mode == 1 && format2 != null) {
                ArrayList<MediaCodecInfo> secureEnabledDecoderInfos = new ArrayList<>();
                for (int i = 0; i < decoderInfos.size(); i++) {
                    if (decoderInfos.get(i).isFormatSupported(format2)) {
                        secureEnabledDecoderInfos.add(decoderInfos.get(i));
                    }
                }
                decoderInfos = secureEnabledDecoderInfos;
            }
        }
        if (decoderInfos == null || decoderInfos.isEmpty()) {
            Logger2.warn("MediaCodecSelector", "Not found codec for stream mimetype = " + mimeType + ", format = " + format2 + ", secure = " + requiresSecureDecoder);
        }
        // A null result from MediaCodecUtil becomes an empty list, so callers never get null.
        return decoderInfos == null ? Collections.emptyList() : decoderInfos;
    }

    /**
     * Stock ExoPlayer 2.14's MediaCodecSelector has no passthrough hook; kept for its callers.
     */
    public MediaCodecInfo getPassthroughDecoderInfo() throws MediaCodecUtil.DecoderQueryException {
        // Looks up the decoder for "audio/raw", with no secure or tunneling decoder required;
        // returns null if the device has none.
        MediaCodecInfo decoderInfo = MediaCodecUtil.getDecoderInfo("audio/raw", false, false);
        if (decoderInfo == null) {
            return null;
        }
        // Keeps only the decoder's name and leaves the MIME types and capabilities null. The
        // boolean arguments mark the entry as hardware-accelerated and vendor, not software-only,
        // not forced non-adaptive and not secure.
        return MediaCodecInfo.newInstance(decoderInfo.name, null, null, null, true, false, true, false, false);
    }
}
