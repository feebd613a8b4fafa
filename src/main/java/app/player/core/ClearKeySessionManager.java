/*
 * Acts as a DRM session manager that never supplies sessions and as a request modifier on the
 * player; its only effect is in modifyRequest, which runs while it stays in
 * player.requestModifiers, between construction and release.
 */
package app.player.core;

import android.os.Looper;

import com.branovex.android.player.PlayerController;
import drm.license.DrmTodayConfiguration;
import drm.license.LicenseUtils;
import drm.license.MediaPeriodRequest;
import java.util.Locale;
import app.logging.Logger2;
import player.datasource.DataSpec;
import player.datasource.RequestModifier;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.drm.ExoMediaCrypto;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import drm.DrmTodayRequests;

/**
 * Session manager for the ClearKey option that creates no sessions. It adds the
 * DRMtoday properties to requests that are sent to a drmtoday.com host.
 */
public class ClearKeySessionManager implements DrmSessionManager, RequestModifier {

    private final PlayerController player;
    private final DrmTodayConfiguration configuration;

    public ClearKeySessionManager(PlayerController player, MediaPeriodRequest mediaPeriodRequest) {
        this.player = player;
        // Only a DrmTodayConfiguration registers this instance as a modifier; any other request
        // leaves configuration null and the instance unregistered.
        if (mediaPeriodRequest instanceof DrmTodayConfiguration) {
            this.configuration = (DrmTodayConfiguration) mediaPeriodRequest;
            player.requestModifiers.add(this);
        } else {
            Logger2.warn("ClearkeySessionManager", "Initializing ClearkeySessionManager with non-DrmTodayConfiguration: " + mediaPeriodRequest);
            this.configuration = null;
        }
    }

    @Override
    public void prepare() {}

    @Override
    public void release() {
        // Removing itself here stops header injection; after release the player no longer routes
        // requests through this object.
        player.requestModifiers.remove(this);
    }

    /**
     * The capability and session methods all return false or null, so no DrmSession is ever
     * created by this class.
     */
    public boolean canAcquireSession(Format options) {
        return false;
    }

    @Override
    public DrmSession acquireSession(Looper playbackLooper, DrmSessionEventListener.EventDispatcher eventDispatcher, Format schemeData) {
        return null;
    }

    @Override
    public Class<? extends ExoMediaCrypto> getExoMediaCryptoType(Format schemeData) {
        return null;
    }

    public boolean requiresSecureDecoder() {
        return false;
    }

    public DrmSession createSessionForTrackType(Looper playbackLooper, int trackType) {
        return null;
    }


    @Override
    public DataSpec modifyRequest(DataSpec request) {
        // The authority is lowercased with Locale.US so the match does not depend on the device
        // language; endsWith also accepts subdomains such as license.drmtoday.com, and the headers
        // are added in place to request.headers.
        if (request.uri.getAuthority().toLowerCase(Locale.US).endsWith("drmtoday.com")) {
            Logger2.debug("ClearkeySessionManager", "Adding DRMToday properties to request");
            DrmTodayRequests.addHeaders(configuration, request.headers);
        }
        return request;
    }
}
