package app.plugin;

import android.graphics.Point;

import com.branovex.android.player.BufferConfiguration;
import sdkconfig.SdkDefaults;

/**
 * The defaults the player SDK takes at its start: the video size filter (no limit) and the
 * buffer settings; the same instances as SdkDefaults, so that comparisons with them hold.
 */
public final class ErrorCodes {
    public static final Point DEFAULT_SURFACE_SIZE = SdkDefaults.DEFAULT_VIDEO_SIZE_FILTER;
    public static final BufferConfiguration DEFAULT_BUFFER_CONFIGURATION = SdkDefaults.DEFAULT_BUFFER_CONFIGURATION;

    private ErrorCodes() {
    }
}
