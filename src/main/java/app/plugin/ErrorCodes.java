package app.plugin;

import android.graphics.Point;

import com.branovex.android.player.VideoFilterConfiguration;
import sdkconfig.SdkDefaults;

/**
 * The defaults the player SDK takes at its start: the video size filter (no limit) and the
 * video filter; the same instances as SdkDefaults, so that comparisons with them hold.
 */
public final class ErrorCodes {
    /**
     * The text of a track's exclusion reason (the selector's exclusion flags: 2 not in the kept
     * indices, 4 HD not allowed, 8 larger than the screen, 0x10 no codec support).
     */
    public static String describe(int reason) {
        switch (reason) {
            case 2:
                return "Track blacklisted";
            case 4:
                return "HD tracks not allowed";
            case 8:
                return "Larger than screen size";
            case 0x10:
                return "No codec support";
            default:
                return "Reason " + reason;
        }
    }

    public static final Point DEFAULT_SURFACE_SIZE = SdkDefaults.DEFAULT_VIDEO_SIZE_FILTER;
    /**
     * The default video filter (PlayerSDK.defaultLayout), under the name PlayerSDK reads.
     */
    public static final VideoFilterConfiguration DEFAULT_BUFFER_CONFIGURATION = SdkDefaults.DEFAULT_VIDEO_FILTER;

    private ErrorCodes() {
    }
}
