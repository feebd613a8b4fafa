/*
 * DRM session that adds key id listing and release to the player-type and server-clock contracts.
 */
package app.player.core;

import drm.PlayerType;
import drm.license.ServerClock;

import java.util.List;
import java.util.UUID;

public interface DrmSession extends PlayerType, ServerClock {
    List<UUID> getSupportedKeyIds();

    void release();
}
