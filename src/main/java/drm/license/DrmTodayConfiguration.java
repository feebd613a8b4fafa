/*
 * Extends the DRM configuration with the five DRMtoday identifiers and keeps them across a Parcel.
 * The public constructor forwards every license setting unchanged to DrmConfiguration and stores
 * the five strings. The Parcel constructor reads the superclass part first, then the strings in
 * the order writeToParcel wrote them.
 */
package drm.license;

import android.os.Bundle;
import android.os.Parcel;

import drm.Drm;
import drm.DrmConfiguration;

/**
 * A DRM configuration for the DRMtoday license service: besides the license settings it names
 * the user, session, asset, variant and request the license is asked for.
 */
public class DrmTodayConfiguration extends DrmConfiguration {
    public final String userId;
    public final String sessionId;
    public final String assetId;
    public final String variantId;
    public final String requestId;

    public DrmTodayConfiguration(String url, boolean fullLicenseUrl, String offlineId, Drm drm, SecurityLevel securityLevel,
                                 SampleRenderer drmType, Bundle headers, boolean playClearSamplesWithoutKeys,
                                 Drm audioDrm, Drm videoDrm, DrmScheme audioDrmScheme, DrmScheme videoDrmScheme,
                                 String userId, String sessionId, String assetId, String variantId, String requestId) {
        super(url, fullLicenseUrl, offlineId, drm, securityLevel, drmType, headers, playClearSamplesWithoutKeys,
                audioDrm, videoDrm, audioDrmScheme, videoDrmScheme);
        this.userId = userId;
        this.sessionId = sessionId;
        this.assetId = assetId;
        this.variantId = variantId;
        this.requestId = requestId;
    }

    protected DrmTodayConfiguration(Parcel in) {
        // The superclass part must be read first because writeToParcel writes it first.
        super(in);
        this.userId = in.readString();
        this.sessionId = in.readString();
        this.assetId = in.readString();
        this.variantId = in.readString();
        // Any of the five strings may be null; writeString and readString carry null through.
        this.requestId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(userId);
        dest.writeString(sessionId);
        dest.writeString(assetId);
        dest.writeString(variantId);
        dest.writeString(requestId);
    }

    /**
     * Parcelable readers look up CREATOR on the concrete class, so this one rebuilds the subclass
     * with its five strings rather than a plain DrmConfiguration.
     */
    public static final Creator<DrmTodayConfiguration> CREATOR = new Creator<DrmTodayConfiguration>() {
        @Override
        public DrmTodayConfiguration createFromParcel(Parcel in) {
            return new DrmTodayConfiguration(in);
        }

        @Override
        public DrmTodayConfiguration[] newArray(int size) {
            return new DrmTodayConfiguration[size];
        }
    };
}
