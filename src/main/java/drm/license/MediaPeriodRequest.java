/*
 * Holds the DRM settings as immutable public fields and carries them across a Parcel.
 * writeToParcel writes eight values in a fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order. The enums and Drm values travel as Serializable,
 * the headers as a Bundle and the flag as an int. getAudioDrmInfo and getVideoDrmInfo pair each
 * track's Drm with its scheme in a DrmInfo.
 */
package drm.license;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import drm.Drm;
import drm.DrmInfo;

/**
 * The DRM settings of a content: the license URL used when a request names none, the headers
 * sent with license requests, whether clear samples play before the keys arrive, and the DRM
 * system and scheme of the audio and of the video track. Parcelable, so a player config can carry
 * it; a subclass writes these fields first and then its own.
 */
public class MediaPeriodRequest implements Parcelable {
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

    /**
     * Reads in exactly the order writeToParcel writes. Moving, adding or dropping a field on one
     * side only makes every later read take the wrong value, so a subclass must call this before
     * reading its own fields.
     */
    protected MediaPeriodRequest(Parcel in) {
        this.drmType = (SampleRenderer) in.readSerializable();
        this.defaultLicenseUrl = in.readString();
        this.headers = in.readBundle(MediaPeriodRequest.class.getClassLoader());
        // Parcel has no plain boolean write here, so the flag goes as 1 or 0; any non-zero int
        // reads back as true.
        this.playClearSamplesWithoutKeys = in.readInt() != 0;
        this.audioDrm = (Drm) in.readSerializable();
        this.videoDrm = (Drm) in.readSerializable();
        this.audioDrmScheme = (DrmScheme) in.readSerializable();
        this.videoDrmScheme = (DrmScheme) in.readSerializable();
    }

    /**
     * The order below is the wire format the Parcel constructor expects: drmType, URL, headers,
     * flag, audio then video Drm, audio then video scheme.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(drmType);
        dest.writeString(defaultLicenseUrl);
        dest.writeBundle(headers);
        dest.writeInt(playClearSamplesWithoutKeys ? 1 : 0);
        dest.writeSerializable(audioDrm);
        dest.writeSerializable(videoDrm);
        dest.writeSerializable(audioDrmScheme);
        dest.writeSerializable(videoDrmScheme);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors or other special objects.
        return 0;
    }

    /**
     * Android's Parcelable contract looks up this public static field by the name CREATOR to
     * rebuild instances and arrays.
     */
    public static final Creator<MediaPeriodRequest> CREATOR = new Creator<MediaPeriodRequest>() {
        @Override
        public MediaPeriodRequest createFromParcel(Parcel in) {
            return new MediaPeriodRequest(in);
        }

        @Override
        public MediaPeriodRequest[] newArray(int size) {
            return new MediaPeriodRequest[size];
        }
    };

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

    /**
     * Built fresh on each call through the getters rather than the fields, so a subclass that
     * overrides getAudioDrm or getAudioDrmScheme changes what this returns.
     */
    public DrmInfo getAudioDrmInfo() {
        return new DrmInfo(getAudioDrm(), getAudioDrmScheme());
    }

    public DrmInfo getVideoDrmInfo() {
        return new DrmInfo(getVideoDrm(), getVideoDrmScheme());
    }
}
