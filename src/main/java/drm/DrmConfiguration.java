/*
 * Holds a content's DRM settings and carries them across a Parcel. The public constructor hands
 * the license request parts to MediaPeriodRequest and keeps the rest in final fields. The Parcel
 * constructor rebuilds the same object from what writeToParcel wrote.
 */
package drm;

import android.os.Bundle;
import android.os.Parcel;

import drm.license.DrmScheme;
import drm.license.MediaPeriodRequest;
import drm.license.SampleRenderer;
import drm.license.SecurityLevel;

/**
 * The DRM settings a content is opened with: the license server URL (also the request's
 * default license URL), whether that URL is complete as given, the id of a stored offline
 * license, the DRM system and the device's security level.
 */
public class DrmConfiguration extends MediaPeriodRequest {
    public final String url;
    public final boolean fullLicenseUrl;
    public final String offlineId;
    public final Drm drm;
    public final SecurityLevel securityLevel;

    public DrmConfiguration(String url, boolean fullLicenseUrl, String offlineId, Drm drm, SecurityLevel securityLevel,
                            SampleRenderer drmType, Bundle headers, boolean playClearSamplesWithoutKeys,
                            Drm audioDrm, Drm videoDrm, DrmScheme audioDrmScheme, DrmScheme videoDrmScheme) {
        super(drmType, url, headers, playClearSamplesWithoutKeys, audioDrm, videoDrm, audioDrmScheme, videoDrmScheme);
        this.url = url;
        this.fullLicenseUrl = fullLicenseUrl;
        this.offlineId = offlineId;
        this.drm = drm;
        this.securityLevel = securityLevel;
    }

    protected DrmConfiguration(Parcel in) {
        // Reads the superclass part first, then the fields in exactly the order writeToParcel
        // writes them; changing one side alone shifts every later read.
        super(in);
        this.url = in.readString();
        // The boolean travels as an int: 1 for true, 0 for false, and any non-zero value reads
        // back as true.
        this.fullLicenseUrl = in.readInt() != 0;
        this.offlineId = in.readString();
        // Both enums travel as Serializable objects, so a null drm or security level writes and
        // reads back as null.
        this.drm = (Drm) in.readSerializable();
        this.securityLevel = (SecurityLevel) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(url);
        dest.writeInt(fullLicenseUrl ? 1 : 0);
        dest.writeString(offlineId);
        dest.writeSerializable(drm);
        dest.writeSerializable(securityLevel);
    }

    /**
     * Unparcelling through this CREATOR always builds a DrmConfiguration, never a subclass.
     */
    public static final Creator<DrmConfiguration> CREATOR = new Creator<DrmConfiguration>() {
        @Override
        public DrmConfiguration createFromParcel(Parcel in) {
            return new DrmConfiguration(in);
        }

        @Override
        public DrmConfiguration[] newArray(int size) {
            return new DrmConfiguration[size];
        }
    };

    public Drm getDrm() {
        return drm;
    }

    public SecurityLevel getSecurityLevel() {
        return securityLevel;
    }
}
