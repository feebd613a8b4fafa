/*
 * Dispatches one captured playback event to a listener, choosing the action by the integer type
 * fixed at construction and reading its data from a shared PlaybackHolder. Type 0 hands a timeline
 * and window index to an ItemHolder, and types 1 and 5 pass an index, or a restore flag with a
 * state code, to an m_2 listener. Type 2 turns the holder's playback error into a PlayerException
 * by searching its cause chain in a fixed order, and for an unsupported DRM it may build a new
 * configuration with another DRM type instead. Each case casts the listener to the type it
 * expects, so passing the wrong listener for a type throws ClassCastException.
 */
package app.player.events;

import android.media.MediaCodec;
import android.net.Uri;
import android.os.Bundle;

import com.branovex.android.PlayerSDK;

import common.ExceptionUtils;
import drm.DrmConfiguration;
import drm.DrmConfigurationBase;
import drm.DrmErrors;
import drm.DrmSelector;
import drm.Drm;
import drm.license.LicenseException;
import drm.Provisioner;
import drm.SessionManager;
import errors.DownloadError;
import errors.PlayerException;
import log.Logger;
import media.DrmInitData;
import net.HttpSource;
import session.DrmCrypto;
import session.KeyExpiredException;
import session.SessionException;
import source.BehindLiveWindowException;
import source.ResponseException;
import source.TrackInfo;
import util.ObjectUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Each call to invoke reads the holder's fields at that moment rather than at construction, so
 * changes made to the holder between creating the task and invoking it are seen.
 */
public final class PlayerEventTask implements BasePlayer.ListenerInvocation {

    /**
     * Selects the branch in invoke; any value other than 0 to 5 falls to the default branch.
     */
    public final int type;
    /**
     * Shared reference to the playback data; the task does not copy it.
     */
    public final PlayerImpl.PlaybackHolder holder;

    @Override
    public final void invoke(Player.EventListener listener) {
        switch (type) {
            case 0: {
                Timeline timeline = holder.state.timeline;
                int windowIndex = holder.windowIndex;
                Player.ItemHolder
                        itemHolder = (Player.ItemHolder) listener;
                // A manifest is passed only when the timeline has exactly one window; for example,
                // a timeline with two windows delivers null, and window 0 is read into a fresh
                // Window object.
                itemHolder.deliver(timeline, timeline.getWindowCount() == 1 ? timeline.getWindow(0, new Timeline.Window()).manifest : null, windowIndex);
                return;
            }
            case 1: {
                int index = holder.index;
                ((com.branovex.android.player.r_2.m_2) listener).c(index);
                return;
            }
            case 2: {
                // The error must be non-null here, because getCause is called on it
                // unconditionally on the next use.
                Exception error = holder.state.error;
                com.branovex.android.player.r_2.m_2
                        eventListener = (com.branovex.android.player.r_2.m_2) listener;
                Throwable betterCause = error.getCause();
                // an error stored by a DRM session takes precedence over the reported cause
                for (SessionManager<DrmCrypto>
                        s : eventListener.this$0.S) {
                    // Only entries that are d_2 instances are checked, with w read while holding
                    // that session's monitor; the loop stops at the first non-null value, so
                    // earlier entries in S take precedence.
                    if (s instanceof com.branovex.android.player.d_2) {
                        com.branovex.android.player.d_2 session = (com.branovex.android.player.d_2) s;
                        Throwable c2;
                        synchronized (session) {
                            c2 = session.w;
                        }
                        if (c2 != null) {
                            betterCause = c2;
                            break;
                        }
                    }
                }
                // With no cause from either source, none of the specific mappings run and the
                // generic playback error below is used.
                if (betterCause != null) {
                    // Each findCause searches the whole cause chain and the first matching
                    // category returns, so a chain holding both a manifest and a license exception
                    // is reported as the manifest error.
                    if (ExceptionUtils.findCause(betterCause, ManifestException.class) != null) {
                        com.branovex.android.player.r_2 controller = eventListener.this$0;
                        controller.I(new PlayerException(2, 30, "An error occurred while parsing the Manifest", betterCause, null));
                        return;
                    }
                    if (ExceptionUtils.findCause(betterCause, LicenseException.class) != null) {
                        com.branovex.android.player.r_2 controller = eventListener.this$0;
                        controller.I(new PlayerException(2, 15, "An error occurred during license acquisition", betterCause, null));
                        return;
                    }
                    // The nested checks search only below the KeyRequestException, so key expiry
                    // or provisioning failures under it get their own errors; anything else under
                    // it ends as the license acquisition error with code 25.
                    SessionException.KeyRequestException cause = ExceptionUtils.findCause(betterCause, SessionException.KeyRequestException.class);
                    if (cause != null) {
                        com.branovex.android.player.r_2 controller = eventListener.this$0;
                        KeyExpiredException cause2 = ExceptionUtils.findCause(cause.getCause(), KeyExpiredException.class);
                        if (cause2 != null) {
                            controller.I(new PlayerException(2, 18, "The current license key expired", cause2, null));
                            return;
                        }
                        Provisioner.ProvisioningException provisioningError = ExceptionUtils.findCause(cause.getCause(), Provisioner.ProvisioningException.class);
                        PlayerException playerError;
                        if (provisioningError != null) {
                            playerError = new PlayerException(2, 32, "Error during provisioning: " + provisioningError.getMessage(), provisioningError, null);
                        } else {
                            if (ExceptionUtils.findCause(cause.getCause(), DrmErrors.UnsupportedDrmException.class) != null) {
                                // try to restart playback with the next DRM that has not failed yet
                                Drm bestAvailable = Drm.BestAvailable;
                                boolean fallbackStarted = false;
                                String message;
                                if (!PlayerSDK.N) {
                                    message = "DRM fallback is disabled";
                                    Logger.log("PlayerController", message);
                                } else {
                                    com.branovex.android.player.q_2 config = controller.s();
                                    if (config != null) {
                                        DrmConfigurationBase drmConfiguration = config.a0;
                                        // Fallback needs a DrmConfiguration for the cast when the
                                        // builder is made, and either its drmType is BestAvailable
                                        // or T already holds a failed type; otherwise nothing is
                                        // logged and the code 25 error is reported.
                                        if (drmConfiguration instanceof DrmConfiguration && (drmConfiguration.drmType == bestAvailable || !controller.T.isEmpty())) {
                                            Drm drmType = config.a0.primaryType();
                                            Drm audioType = config.a0.secondaryType();
                                            if (drmType == null) {
                                                message = "DRM can not be resolved";
                                                Logger.log("PlayerController", message);
                                            } else {
                                                // The failed primary type is added to T before
                                                // choosing, so it is never picked again; because T
                                                // keeps its contents across errors, for example with
                                                // all() yielding A, B and C and A failed, the
                                                // candidates become B and C.
                                                controller.T.add(drmType);
                                                Set<Drm> excluded = controller.T;
                                                ArrayList<Drm> types = new ArrayList<>();
                                                for (Drm t : DrmSelector.all()) {
                                                    if (!excluded.contains(t)) {
                                                        types.add(t);
                                                    }
                                                }
                                                Drm videoType1 = DrmSelector.best(types);
                                                if (videoType1 != null) {
                                                    DrmConfigurationBase currentConfiguration = config.a0;
                                                    Set<Drm> excluded1 = controller.T;
                                                    // Built from the same exclusion set as the video
                                                    // candidates, so the audio type is chosen from the
                                                    // same remaining DRMs, paired with the chosen video
                                                    // type.
                                                    ArrayList<Drm> audioTypes = new ArrayList<>();
                                                    for (Drm t : DrmSelector.all()) {
                                                        if (!excluded1.contains(t)) {
                                                            audioTypes.add(t);
                                                        }
                                                    }
                                                    Drm audioType1 = DrmSelector.bestFor(videoType1, bestAvailable, audioTypes);
                                                    Logger.log("PlayerController", "DRM fallback video: " + drmType + " to " + videoType1 + ", audio: " + audioType + " to " + audioType1);
                                                    com.branovex.android.player.q_2.b_2 configBuilder = new com.branovex.android.player.q_2.b_2(config);
                                                    // Copies the current DRM configuration and replaces
                                                    // only its video and audio types; the rest of the
                                                    // config is copied by the b_2 builder.
                                                    DrmConfiguration.Builder drmBuilder = new DrmConfiguration.Builder((DrmConfiguration) currentConfiguration);
                                                    drmBuilder.videoType = videoType1;
                                                    drmBuilder.audioType = audioType1;
                                                    configBuilder.u = drmBuilder.build();
                                                    com.branovex.android.player.q_2 newConfig = configBuilder.a();
                                                    // L is called before K receives the rebuilt
                                                    // configuration, and fallbackStarted then makes the
                                                    // method return without passing any error to I.
                                                    controller.L();
                                                    controller.K(newConfig);
                                                    fallbackStarted = true;
                                                } else {
                                                    message = "DRM fallback not available";
                                                    Logger.log("PlayerController", message);
                                                }
                                            }
                                        }
                                    }
                                }
                                if (fallbackStarted) {
                                    return;
                                }
                            }
                            // Reached when the cause is not an unsupported-DRM error or when no
                            // fallback configuration was built.
                            playerError = new PlayerException(2, 25, "An error occurred during license acquisition", betterCause, null);
                        }
                        controller.I(playerError);
                        return;
                    }
                    if (ExceptionUtils.findCause(betterCause, KeyExpiredException.class) != null) {
                        com.branovex.android.player.r_2 controller = eventListener.this$0;
                        controller.I(new PlayerException(2, 18, "The current license key expired", betterCause, null));
                        return;
                    }
                    ResponseException responseException = ExceptionUtils.findCause(betterCause, ResponseException.class);
                    if (responseException != null) {
                        com.branovex.android.player.r_2 controller = eventListener.this$0;
                        // The response message is passed both as the message and as the final
                        // string argument.
                        controller.I(new PlayerException(2, 7, responseException.getMessage(), responseException, responseException.getMessage()));
                        return;
                    }
                    BehindLiveWindowException behindException = ExceptionUtils.findCause(betterCause, BehindLiveWindowException.class);
                    if (behindException != null) {
                        com.branovex.android.player.r_2 controller = eventListener.this$0;
                        // Passes the cause of the BehindLiveWindowException, not betterCause, as
                        // the error's cause.
                        controller.I(new PlayerException(2, 22, "Playback position behind live window", behindException.getCause(), null));
                        return;
                    }
                    if (ExceptionUtils.findCause(betterCause, HttpSource.DownloadException.class) != null) {
                        com.branovex.android.player.r_2 controller = eventListener.this$0;
                        // The Bundle carries httpCode, url and trackType; url stays null when the
                        // download error has no URI.
                        DownloadError downloadError = DownloadError.from(betterCause);
                        Bundle bundle = new Bundle();
                        Uri uri = downloadError.url;
                        bundle.putInt("httpCode", downloadError.httpCode);
                        String url = null;
                        if (uri != null) {
                            url = uri.toString();
                        }
                        bundle.putString("url", url);
                        bundle.putInt("trackType", downloadError.trackType);
                        controller.I(new PlayerException(2, 16, "Download error", downloadError, null, bundle));
                        return;
                    }
                    MediaCodec.CryptoException cryptoException = ExceptionUtils.findCause(betterCause, MediaCodec.CryptoException.class);
                    if (cryptoException != null) {
                        com.branovex.android.player.r_2 controller = eventListener.this$0;
                        // Holding the controller's monitor keeps the HDCP comparison and the
                        // updates to Q and R together.
                        synchronized (controller) {
                            List<com.branovex.android.player.f0_2> plugins = PlayerSDK.a;
                            String hdcpLevel = controller.l();
                            // The level from l() is compared with the stored Q; an equal level
                            // skips straight to the decrypt error.
                            if (!ObjectUtils.equals(hdcpLevel, controller.Q)) {
                                Logger.log("PlayerController", "HDCP level changed from " + controller.Q + " to " + hdcpLevel);
                                // When N accepts a fresh Bundle stored in R, O is set, a code 35
                                // exception goes to f.a, M is called and the decrypt error is not
                                // reported; otherwise R is cleared and Q takes the new level, so
                                // the same change is not handled twice.
                                if (controller.N(controller.R = new Bundle())) {
                                    controller.O = true;
                                    controller.f.a(new PlayerException(1, 35, "HDCP Connection Error: ", cryptoException));
                                    controller.M();
                                    return;
                                }
                                controller.R = null;
                                controller.Q = hdcpLevel;
                            }
                            // The final string joins the crypto message and its error code with a
                            // space.
                            controller.I(new PlayerException(2, 6, "Error decrypting video data", cryptoException, cryptoException.getMessage() + " " + cryptoException.getErrorCode()));
                            return;
                        }
                    }
                    // Exact, case-sensitive match on the message; a null message simply fails the
                    // comparison because equals is called on the literal.
                    if ("License Expired".equals(betterCause.getMessage())) {
                        eventListener.this$0.I(new PlayerException(2, 18, "The current license key expired", betterCause));
                        return;
                    }
                }
                // The generic error wraps the original holder error, not betterCause.
                eventListener.this$0.I(new PlayerException(2, 11, "An error occurred during playback", error));
                return;
            }
            case 3: {
                TrackInfo track = holder.state.track;
                DrmInitData init = (DrmInitData) holder.state.drmInfo.data;
                break;
            }
            case 4: {
                boolean isFinished = holder.state.finished;
                break;
            }
            case 5: {
                boolean restore = holder.restore;
                int state = holder.state.code;
                ((com.branovex.android.player.r_2.m_2) listener).b(restore, state);
                return;
            }
            default: {
                int state2 = holder.state.code;
            }
            break;
        }
    }

    /**
     * The type is stored as given; the switch has only a default branch, so the holder is assigned
     * for every type.
     */
    public PlayerEventTask(PlayerImpl.PlaybackHolder holder, int type) {
        this.type = type;
        switch (type) {
            default:
                this.holder = holder;
        }
    }
}
