package app.plugin;

import android.graphics.Point;

import com.branovex.android.player.VideoFilterConfiguration;
import sdkconfig.SdkDefaults;

/**
 * The defaults the player SDK takes at its start: the video size filter (no limit) and the
 * video filter; the same instances as SdkDefaults, so that comparisons with them hold.
 */
public final class ErrorCodes {
    public static final Point DEFAULT_SURFACE_SIZE = SdkDefaults.DEFAULT_VIDEO_SIZE_FILTER;
    /**
     * The default video filter (PlayerSDK.defaultLayout), under the name PlayerSDK reads.
     */
    public static final VideoFilterConfiguration DEFAULT_BUFFER_CONFIGURATION = SdkDefaults.DEFAULT_VIDEO_FILTER;

    private ErrorCodes() {
    }
}
