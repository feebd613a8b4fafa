/*
 * Wraps ExoPlayer's DefaultDrmSessionManager so that licence traffic and key bookkeeping stay with
 * the player controller. The constructor does all the wiring in order: it opens the MediaDrm,
 * builds the HTTP callback from the controller's network settings, builds the wrapped manager
 * around an adapter to that callback, ties key-status changes to licenseManager and its listener,
 * and then registers itself with the controller. ExoPlayer then drives prepare, acquireSession and
 * release, which pass straight through. MediaDrm's key-status events update licenseManager on
 * their own.
 */
package com.branovex.android.player;

import android.net.Uri;
import android.os.Looper;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.drm.ExoMediaCrypto;
import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;
import com.google.android.exoplayer2.drm.MediaDrmCallback;
import com.google.android.exoplayer2.drm.MediaDrmCallbackException;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import app.player.core.DrmSessionNotifier;
import core.DrmKeyStore;
import drm.DrmUtils;
import drm.FormatListener;
import drm.KeyRequest;
import drm.license.HttpDrmCallback;
import drm.license.KeyStatus;
import drm.license.MediaPeriodRequest;
import player.datasource.NetworkConfiguration;

/**
 * The DRM session manager of one track type, or of all tracks (Other), for one DRM system: its
 * sessions come from ExoPlayer's DefaultDrmSessionManager on this manager's MediaDrm, and its
 * provisioning and key requests go through HttpDrmCallback with the controller's request and
 * response modifiers and DRM network settings. The keys' statuses are kept in licenseManager by
 * key id; a change there is told to the controller's render listeners (the track selector). It
 * adds itself to the controller's drmSessionManagers, and close releases its MediaDrm.
 */
public class DrmSessionManager<T extends ExoMediaCrypto> implements com.google.android.exoplayer2.drm.DrmSessionManager {
    public final TrackBuilderFactory.TrackType mediaType;
    public final FrameworkMediaDrm mediaDrm;
    public final DrmKeyStore licenseManager = new DrmKeyStore();
    public final DefaultDrmSessionManager sessionManager;

    public DrmSessionManager(UUID uuid, PlayerController controller, MediaPeriodRequest request,
                             HashMap<String, String> keyRequestParameters, TrackBuilderFactory.TrackType mediaType)
            throws UnsupportedDrmException {
        this.mediaType = mediaType;
        // Throws UnsupportedDrmException when the device has no MediaDrm for uuid; the constructor
        // passes it on before anything is registered with the controller.
        this.mediaDrm = FrameworkMediaDrm.newInstance(uuid);
        NetworkConfiguration network = controller.getNetworkConfiguration();
        // Timeouts and the retry count come from the controller's DRM network settings;
        // sslSocketFactory.get() is read once here, so the factory is fixed for this callback.
        HttpDrmCallback callback = new HttpDrmCallback(request, controller.requestModifiers, controller.responseModifiers,
                network.drmConnectionTimeoutMs, network.drmReadTimeoutMs, network.drmRetryConfiguration.maxRetries,
                controller.sslSocketFactory.get());
        // AppManagedProvider makes the wrapped manager use this very mediaDrm instead of opening
        // its own, so the key-status listener set below sees its sessions.
        DefaultDrmSessionManager.Builder builder = new DefaultDrmSessionManager.Builder()
                .setUuidAndExoMediaDrmProvider(uuid, new ExoMediaDrm.AppManagedProvider(mediaDrm))
                .setPlayClearSamplesWithoutKeys(request.playClearSamplesWithoutKeys);
        if (keyRequestParameters != null) {
            builder.setKeyRequestParameters(keyRequestParameters);
        }
        // Adapts ExoPlayer's MediaDrmCallback to HttpDrmCallback: each request is rewrapped in
        // this package's request types, and an IOException from the HTTP call becomes the
        // MediaDrmCallbackException that ExoPlayer expects.
        sessionManager = builder.build(new MediaDrmCallback() {
            @Override
            public byte[] executeProvisionRequest(UUID uuid, ExoMediaDrm.ProvisionRequest provisionRequest)
                    throws MediaDrmCallbackException {
                try {
                    return callback.executeProvisionRequest(uuid,
                            new FormatListener(provisionRequest.getData(), provisionRequest.getDefaultUrl()));
                } catch (IOException e) {
                    throw failure(provisionRequest.getDefaultUrl(), e);
                }
            }

            @Override
            public byte[] executeKeyRequest(UUID uuid, ExoMediaDrm.KeyRequest keyRequest) throws MediaDrmCallbackException {
                try {
                    return callback.executeKeyRequest(uuid, new KeyRequest(keyRequest.getData(), keyRequest.getLicenseServerUrl()));
                } catch (IOException e) {
                    throw failure(keyRequest.getLicenseServerUrl(), e);
                }
            }
        });
        PlayerEventDispatcher listeners = controller.listeners;
        // Posts a DrmSessionNotifier to the dispatcher's handler, so the render listeners are told
        // on that handler's thread rather than on the MediaDrm callback thread.
        licenseManager.listener = () -> listeners.handler.post(new DrmSessionNotifier(listeners));
        mediaDrm.setOnKeyStatusChangeListener((drm, sessionId, keyStatuses, hasNewUsableKey) -> {
            // Statuses are stored before the listener fires, so the notified listeners already
            // find the new statuses in licenseManager.
            updateKeyStatuses(keyStatuses);
            licenseManager.listener.onKeysChanged();
        });
        // Registration comes last, so a constructor that throws leaves nothing registered.
        controller.drmSessionManagers.add((DrmSessionManager<ExoMediaCrypto>) this);
    }

    /**
     * Stores the statuses MediaDrm reports, keeping each known key's media id and key data.
     */
    public void updateKeyStatuses(List<ExoMediaDrm.KeyStatus> keyStatuses) {
        // The whole batch is written under the licenseManager lock, so a reader holding that lock
        // sees either none of it or all of it.
        synchronized (licenseManager) {
            for (ExoMediaDrm.KeyStatus keyStatus : keyStatuses) {
                UUID keyId = DrmUtils.toUuid(keyStatus.getKeyId());
                // A key id seen for the first time gets a null identifier and null key data; a
                // known key keeps both, and only its status is replaced.
                DrmKeyStore.Entry known = licenseManager.entries.get(keyId);
                licenseManager.entries.put(keyId, new DrmKeyStore.Entry(known != null ? known.identifier : null,
                        known != null ? known.keyData : null, toKeyStatus(keyStatus.getStatusCode())));
            }
        }
    }

    /**
     * MediaDrm.KeyStatus codes: 0 usable, 1 expired, 2 output not allowed, 3 pending, 4 internal
     * error, 5 usable in future.
     */
    public static KeyStatus toKeyStatus(int statusCode) {
        // For example, code 5 (usable in future) maps to Waiting and code 4 to Invalid; any code
        // outside 0 to 5 gives Unknown.
        switch (statusCode) {
            case 0:
                return KeyStatus.Usable;
            case 2:
                return KeyStatus.OutputNotAllowed;
            case 3:
            case 5:
                return KeyStatus.Waiting;
            case 1:
            case 4:
                return KeyStatus.Invalid;
            default:
                return KeyStatus.Unknown;
        }
    }

    private static MediaDrmCallbackException failure(String url, IOException cause) {
        // A null URL becomes an empty Uri because Uri.parse needs a non-null string; the exception
        // reports no headers and zero bytes loaded.
        Uri uri = Uri.parse(url == null ? "" : url);
        return new MediaDrmCallbackException(new DataSpec(uri), uri, Collections.emptyMap(), 0L, cause);
    }

    /**
     * These four ExoPlayer overrides pass straight to the wrapped DefaultDrmSessionManager.
     */
    @Override
    public void prepare() {
        sessionManager.prepare();
    }

    @Override
    public void release() {
        sessionManager.release();
    }

    @Override
    public DrmSession acquireSession(Looper playbackLooper, DrmSessionEventListener.EventDispatcher eventDispatcher,
                                     Format format) {
        return sessionManager.acquireSession(playbackLooper, eventDispatcher, format);
    }

    @Override
    public Class<? extends ExoMediaCrypto> getExoMediaCryptoType(Format format) {
        return sessionManager.getExoMediaCryptoType(format);
    }

    /**
     * Called when the controller releases its content.
     */
    public void close() {
        // Frees the MediaDrm opened in the constructor; release() only releases the wrapped
        // manager.
        mediaDrm.release();
    }
}
