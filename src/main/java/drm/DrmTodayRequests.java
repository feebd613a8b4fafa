package drm;

import android.net.Uri;
import android.os.Bundle;

import java.util.Map;

/**
 * The parts of a DRMtoday license request taken from the DRM configuration: its base URL and its
 * headers.
 */
public final class DrmTodayRequests {

    private DrmTodayRequests() {
    }

    /**
     * A builder on the configured license URL; callers append the service path to it.
     */
    public static Uri.Builder newLicenseUriBuilder(DrmConfiguration configuration) {
        return Uri.parse(configuration.url).buildUpon();
    }

    /**
     * Puts the configured headers into headers; null values are skipped.
     */
    public static void addHeaders(DrmConfiguration configuration, Map<String, String> headers) {
        Bundle configured = configuration.headers;
        if (configured == null) {
            return;
        }
        for (String key : configured.keySet()) {
            Object value = configured.get(key);
            if (value != null) {
                headers.put(key, value.toString());
            }
        }
    }
}
