package drm.license;

import android.os.Bundle;

import drm.Drm;

/**
 * The DRM settings of a content: the license URL used when a request names none, the headers
 * sent with license requests, whether clear samples play before the keys arrive, and the DRM
 * system and scheme of the audio and of the video track.
 */
public class MediaPeriodRequest {
    public final SampleRenderer drmType;
    public final String defaultLicenseUrl;
    public final Bundle headers;
    public final boolean playClearSamplesWithoutKeys;
    public final Drm audioDrm;
    public final Drm videoDrm;
    public final DrmScheme audioDrmScheme;
    public final DrmScheme videoDrmScheme;

    public MediaPeriodRequest(SampleRenderer drmType, String defaultLicenseUrl, Bundle headers, boolean playClearSamplesWithoutKeys,
                              Drm audioDrm, Drm videoDrm, DrmScheme audioDrmScheme, DrmScheme videoDrmScheme) {
        this.drmType = drmType;
        this.defaultLicenseUrl = defaultLicenseUrl;
        this.headers = headers;
        this.playClearSamplesWithoutKeys = playClearSamplesWithoutKeys;
        this.audioDrm = audioDrm;
        this.videoDrm = videoDrm;
        this.audioDrmScheme = audioDrmScheme;
        this.videoDrmScheme = videoDrmScheme;
    }

    public SampleRenderer getDrmType() {
        return drmType;
    }

    public Drm getAudioDrm() {
        return audioDrm;
    }

    public Drm getVideoDrm() {
        return videoDrm;
    }

    public DrmScheme getAudioDrmScheme() {
        return audioDrmScheme;
    }

    public DrmScheme getVideoDrmScheme() {
        return videoDrmScheme;
    }
}
