package app.player.core;

import app.player.events.Format2;
import com.branovex.android.PlayerSDK;
import com.branovex.android.player.TrackBuilderFactory;

import logging.PlayerLog;
import mediacodec.CodecInfo;
import mediacodec.CodecSelector;
import mediacodec.CodecUtil;
import util.MimeTypeUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class DecoderSelector implements CodecSelector {
    public HashMap<String, String> decoderOverrides;
    public String preferredDecoder;
    public String secureDecoderName;
    public int mode = 0;

    public DecoderSelector() {
        List<TrackBuilderFactory> plugins = PlayerSDK.rendererPlugins;
    }

    public final CodecInfo findDecoderByName(List<CodecInfo> infos, String name) {
        for (CodecInfo info : infos) {
            if (name.equals(info.name)) {
                return info;
            }
        }
        return null;
    }

    @Override
    public List<CodecInfo> getDecoderInfos(String mimeType, Format2 format2, boolean requiresSecureDecoder, boolean requiresTunnelingDecoder) throws CodecUtil.QueryException {
        String decoderOverride;
        List<CodecInfo> decoderInfos = CodecUtil.getDecoderInfos(mimeType, requiresSecureDecoder, requiresTunnelingDecoder);
        if (decoderInfos != null && !decoderInfos.isEmpty()) {
            if (this.secureDecoderName != null && MimeTypeUtil.isVideo(mimeType)) {
                decoderOverride = this.secureDecoderName;
            } else if (this.preferredDecoder == null || !MimeTypeUtil.isAudio(mimeType)) {
                HashMap<String, String> hashMap = this.decoderOverrides;
                decoderOverride = hashMap != null ? hashMap.get(mimeType) : null;
            } else {
                decoderOverride = this.preferredDecoder;
            }
            CodecInfo forcedDecoder = null;
            if (decoderOverride != null) {
                forcedDecoder = findDecoderByName(decoderInfos, decoderOverride);
                if (forcedDecoder == null) {
                    int lastIndexOf = decoderOverride.lastIndexOf(".secure");
                    if (lastIndexOf > 0) {
                        forcedDecoder = findDecoderByName(decoderInfos, decoderOverride.substring(0, lastIndexOf));
                    }
                }
            }
            PlayerLog.debug("MediaCodecSelector", "Preferred decoder " + decoderOverride + ", mimetype " + mimeType + ", selected " + (forcedDecoder != null ? forcedDecoder.name : null));
            if (forcedDecoder != null) {
                decoderInfos = Arrays.asList(forcedDecoder);
            }
            if (MimeTypeUtil.isVideo(mimeType) && this.mode == 1) {
                ArrayList<CodecInfo> secureEnabledDecoderInfos = new ArrayList<>();
                for (int i = 0; i < decoderInfos.size(); i++) {
                    if (decoderInfos.get(i).isFormatSupported(format2)) {
                        secureEnabledDecoderInfos.add(decoderInfos.get(i));
                    }
                }
                decoderInfos = secureEnabledDecoderInfos;
            }
        }
        if (decoderInfos == null || decoderInfos.isEmpty()) {
            PlayerLog.warn("MediaCodecSelector", "Not found codec for stream mimetype = " + mimeType + ", format = " + format2 + ", secure = " + requiresSecureDecoder);
        }
        return decoderInfos == null ? Collections.emptyList() : decoderInfos;
    }

    @Override
    public CodecInfo getPassthroughDecoderInfo() throws CodecUtil.QueryException {
        CodecInfo decoderInfo = CodecUtil.getDecoderInfo("audio/raw", false, false);
        if (decoderInfo == null) {
            return null;
        }
        return new CodecInfo(decoderInfo.name, null, null, null, true, false, true, false, false, false);
    }
}
