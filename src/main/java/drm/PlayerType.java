package drm;

import java.io.IOException;
import java.util.UUID;

/**
 * Executes DRM key requests for a scheme (the part of a DRM callback LicenseWorker runs off the
 * caller's thread).
 */
public interface PlayerType {
    byte[] executeProvisionRequest(UUID uuid, FormatListener request) throws IOException;

    byte[] executeKeyRequest(UUID uuid, KeyRequest request) throws IOException;
}
