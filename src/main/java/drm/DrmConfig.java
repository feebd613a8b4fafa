package drm;

import android.os.Bundle;

import drm.license.DrmTodayConfiguration;
import drm.license.SampleRenderer;
import drm.license.SecurityLevel;

/**
 * A DRMtoday configuration put together with a {@link Builder}: the license server URL, the user,
 * the session (the custom data sent with license requests), the merchant, the asset and the DRM
 * system.
 */
public class DrmConfig extends DrmTodayConfiguration {
    public final String merchant;

    DrmConfig(Builder builder) {
        super(builder.url, false, null, builder.drm, SecurityLevel.SECURE_MEDIA_PATH, SampleRenderer.Widevine,
                new Bundle(), false, builder.drm, builder.drm, null, null,
                builder.userId, builder.sessionId, builder.assetId, builder.variantId, null);
        this.merchant = builder.merchant;
    }

    public static class Builder {
        public final String url;
        public final String userId;
        public final String sessionId;
        public final String merchant;
        public final Drm drm;
        public String assetId;
        public String variantId;

        public Builder(String url, String userId, String sessionId, String merchant, String assetId, Drm drm) {
            this.url = url;
            this.userId = userId;
            this.sessionId = sessionId;
            this.merchant = merchant;
            this.assetId = assetId;
            this.drm = drm;
        }

        public DrmConfig build() {
            return new DrmConfig(this);
        }
    }
}
