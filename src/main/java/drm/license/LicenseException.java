package drm.license;

import java.io.IOException;

/**
 * A failed provisioning or license request, with the code the DRM callbacks give it (0 response
 * not parsed, 3 key not found, 4 license request failed, 5 provisioning failed).
 */
public class LicenseException extends IOException {
    public final int code;

    public LicenseException(String message, int code) {
        super(message);
        this.code = code;
    }

    public LicenseException(String message, int code, Throwable cause) {
        super(message, cause);
        this.code = code;
    }
}
