package app.player.core;

import drm.LicenseRequester;
import drm.license.ServerClock;

import java.util.List;
import java.util.UUID;

public interface DrmSession extends LicenseRequester, ServerClock {
    List<UUID> getSupportedKeyIds();

    void release();
}
