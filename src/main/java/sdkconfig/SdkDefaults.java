package sdkconfig;

import android.graphics.Point;

import app.player.core.LiveConfiguration;
import com.branovex.android.player.BufferConfiguration;
import player.datasource.NetworkConfiguration;

/**
 * The player's default settings, used where a player configuration names none. A video size
 * filter equal to DEFAULT_VIDEO_SIZE_FILTER means no size limit.
 */
public final class SdkDefaults {
    public static final Point DEFAULT_VIDEO_SIZE_FILTER = new Point(Integer.MAX_VALUE, Integer.MAX_VALUE);
    public static final BufferConfiguration DEFAULT_BUFFER_CONFIGURATION = new BufferConfiguration.Builder().build();
    public static final LiveConfiguration DEFAULT_LIVE_CONFIGURATION = new LiveConfiguration();
    public static final NetworkConfiguration DEFAULT_NETWORK_CONFIGURATION = new NetworkConfiguration();

    private SdkDefaults() {
    }

    /**
     * Names a track selection reason (ExoPlayer's C.SELECTION_REASON_*) for the log; reasons from
     * 10000 up are the application's own.
     */
    public static String trackSelectionReasonToString(int reason) {
        switch (reason) {
            case 0:
                return "Unknown";
            case 1:
                return "Initial";
            case 2:
                return "Manual";
            case 3:
                return "Adaptive";
            case 4:
                return "Trick play";
            default:
                return reason >= 10000 ? "Custom (" + reason + ")" : "Unknown (" + reason + ")";
        }
    }
}
