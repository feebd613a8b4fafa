/*
 * Decides whether playback may continue on the current display setup. DisplayRouteCallback reacts
 * to MediaRouter route events and builds a DisplayInfo snapshot from DisplayManager, counting only
 * displays with a non-zero real size. It compares that snapshot with the previous one. On a change
 * it records analytics values and tests the controller's secondary-display setting bits against
 * the display and DRM facts. It then either saves state, releases and raises a fatal error, or
 * shows the view again and reopens from the saved state. lastDisplayState is the only state kept
 * between callbacks.
 */
package com.branovex.android.player;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.display.DisplayManager;
import android.media.MediaRouter;
import android.os.Bundle;
import android.view.Display;

import app.analytics.AnalyticsRegistry;

import app.player.core.DisplayInfo;
import app.player.core.StateChangeNotifier;

import drm.license.MediaPeriodRequest;

import app.player.error.PlayerException;

import app.logging.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * Helper class which is responsible to select appropriate displays
 */
public class DisplayHelper {

    /**
     * Returns a filtered list of only {@link Display}'s which have a non-zero width and height value.
     * @param displays An array of {@link Display}'s
     * @return a filtered {@link List} of {@link Display}'s
     */
    public static List<Display> filterRealDisplays(Display[] displays) {
        // Input order is kept, and an empty array gives an empty list.
        List<Display> presDisps = new ArrayList<>();
        Point realSize = new Point();
        Rect bounds = new Rect();
        for (Display display : displays) {
            // One Point is reused for every display, since getRealSize overwrites both coordinates
            // on each call.
            display.getRealSize(realSize);
            if (realSize.x == 0 || realSize.y == 0) {
                Logger.info("DisplayHelper", "Exclude Display '" + display.getName() + "' from check cause the real display size is reported as 0x0");
                continue;
            }
            presDisps.add(display);
        }
        return presDisps;
    }

    /**
     * Route callbacks run the same update; only onRouteSelected supplies a route, and the others
     * let getDisplayInfo look up the selected one.
     */
    public static class DisplayRouteCallback extends MediaRouter.SimpleCallback {
        public final Context context;
        public final PlayerController playerController;
        /**
         * Stays null until the first update, so the first callback always counts as a change.
         */
        public DisplayInfo lastDisplayState;

        public DisplayRouteCallback(final Context context, PlayerController playerController) {
            this.context = context;
            this.playerController = playerController;
            this.lastDisplayState = null;
        }

        @Override
        public void onRouteChanged(final MediaRouter router, final MediaRouter.RouteInfo info) {
            // Passing null makes getDisplayInfo query the currently selected route itself.
            updateDisplayState(null);
        }

        @Override
        public void onRouteSelected(final MediaRouter router, final int type, final MediaRouter.RouteInfo info) {
            updateDisplayState(info);
        }

        @Override
        public void onRoutePresentationDisplayChanged(final MediaRouter router, final MediaRouter.RouteInfo info) {
            updateDisplayState(null);
        }

        public final void updateDisplayState(final MediaRouter.RouteInfo routeInfo) {
            final DisplayInfo displayInfo = getDisplayInfo(routeInfo);
            // Acts only when the snapshot differs from the last one. The snapshot is stored at the
            // end either way, even when there is no controller.
            if (lastDisplayState == null || !lastDisplayState.equals(displayInfo)) {
                if (playerController != null) {
                    Logger.info("PlayerController", "Display information changed: " + displayInfo);
                    final PlayerConfig playerConfig = playerController.playerConfigRef.get();
                    final int displaySetting = playerController.secondaryDisplay;
                    final MediaPeriodRequest drmConfiguration = playerConfig != null ? playerConfig.drmConfiguration : null;
                    // These analytics values are rewritten on every detected change.
                    AnalyticsRegistry.setInt("CL-Display-Setting", displaySetting);
                    AnalyticsRegistry.setInt("CL-Display-Count", displayInfo.displayCount);
                    AnalyticsRegistry.setInt("CL-Presentation-Display-Count", displayInfo.presentationDisplayCount);
                    AnalyticsRegistry.setBoolean("CL-Display-Remote", displayInfo.remote);
                    AnalyticsRegistry.setBoolean("CL-Display-Secure", displayInfo.secure);

                    // Secondary displays are only permitted if one of the display setting flags allows them
                    final boolean permitted;
                    // Refused only when all of these hold: at least one presentation display, a
                    // display count other than 1, bit 8 clear, bit 2 clear or a DRM configuration
                    // present, and bit 4 clear or a non-secure display. Example: setting 2, no DRM
                    // config, 2 displays, 1 presentation display gives a false third clause, so
                    // playback is permitted; setting 0 in that case is refused.
                    if (displayInfo.presentationDisplayCount != 0 && displayInfo.displayCount != 1
                            && (displaySetting & 8) <= 0
                            && (drmConfiguration != null || (displaySetting & 2) <= 0)
                            && ((displaySetting & 4) <= 0 || !displayInfo.secure)) {
                        final String message = "Secondary display usage not permitted! SDK-Setting: " + displaySetting
                                + " Number of displays: " + displayInfo.displayCount
                                + " Number of presentation displays: " + displayInfo.presentationDisplayCount
                                + " DRM-Configuration: " + (drmConfiguration != null)
                                + " Display marked as secure: " + displayInfo.secure;
                        Logger.warn("DisplayHelper", message);
                        AnalyticsRegistry.log("DisplayHelper", message);
                        permitted = false;
                    } else {
                        permitted = true;
                    }

                    if (!permitted) {
                        Logger.warn("PlayerController", "Secondary display not permitted");
                        // Only the first refusal saves state. Later refusals keep that bundle, so
                        // a resume returns to where the first refusal happened.
                        if (playerController.savedDisplayState == null) {
                            Logger.debug("PlayerController", "Saving secondary display state");
                            playerController.savedDisplayState = new Bundle();
                            playerController.saveState(playerController.savedDisplayState);
                        }
                        if (playerController.playerView != null) {
                            playerController.playerView.setVisible(false);
                        }
                        // The order is save, hide, release, notify listeners, then report the
                        // fatal error.
                        playerController.release();
                        final PlayerEventDispatcher listeners = playerController.listeners;
                        // The notification is posted only when listeners are registered, so it
                        // runs on the dispatcher's handler thread rather than this callback's.
                        if (!listeners.playerListeners.isEmpty()) {
                            listeners.handler.post(new StateChangeNotifier(listeners, displayInfo, false));
                        }
                        playerController.handleFatalError(new PlayerException(2, 17, "Secondary display not permitted", null, null));
                    } else {
                        final PlayerEventDispatcher listeners = playerController.listeners;
                        if (!listeners.playerListeners.isEmpty()) {
                            listeners.handler.post(new StateChangeNotifier(listeners, displayInfo, true));
                        }
                        if (playerController.playerView != null) {
                            playerController.playerView.setVisible(true);
                        }
                        // The saved bundle is cleared only after open succeeds. If open throws,
                        // the bundle stays and the next permitted change tries again.
                        if (playerController.savedDisplayState != null) {
                            try {
                                Logger.info("PlayerController", "Display state changed, resuming playback");
                                playerController.open(playerController.savedDisplayState);
                                playerController.savedDisplayState = null;
                            } catch (Exception e) {
                                Logger.error("PlayerController", "Error while resuming playback: " + e.getMessage(), e);
                            }
                        }
                    }
                }
            }
            lastDisplayState = displayInfo;
        }

        public static final int NO_FLAGS = 0;

        /**
         * With no route passed in, the route selected for the given type mask is used. If there is
         * still none, the default is one local, non-secure display with no presentation display,
         * which passes the permission check.
         */
        private DisplayInfo getDisplayInfo(MediaRouter.RouteInfo routeInfo) {
            if (routeInfo == null) {
                routeInfo = ((MediaRouter) context.getSystemService(Context.MEDIA_ROUTER_SERVICE)).getSelectedRoute(8388615);
            }

            if (routeInfo != null) {
                final List<Display> allDisplays = filterRealDisplays(
                        ((DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE)).getDisplays());

                final List<Display> allPresentationDisplays = filterRealDisplays(
                        ((DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE))
                                .getDisplays(DisplayManager.DISPLAY_CATEGORY_PRESENTATION));
                // Bit value 1 is MediaRouter.RouteInfo's remote playback type.
                final boolean remote = (routeInfo.getPlaybackType() & 1) != 0;
                // Starts true and turns false at the first real display lacking FLAG_SECURE or
                // FLAG_SUPPORTS_PROTECTED_BUFFERS. With no real displays it stays true.
                boolean secure = true;
                for (Display display : allDisplays) {
                    final int flags = display.getFlags();
                    if ((flags & Display.FLAG_SECURE) == NO_FLAGS ||
                            (flags & Display.FLAG_SUPPORTS_PROTECTED_BUFFERS) == NO_FLAGS) {
                        secure = false;
                        break;
                    }
                }
                return new DisplayInfo(remote, secure, allDisplays.size(), allPresentationDisplays.size());
            }
            return new DisplayInfo(false, false, 1, 0);
        }
    }
}
