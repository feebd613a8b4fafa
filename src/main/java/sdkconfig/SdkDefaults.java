package sdkconfig;

import android.graphics.Point;

import app.player.core.BufferConfiguration;
import app.player.core.LiveConfiguration;
import app.player.core.ParcelableTriple;
import com.branovex.android.player.TrickplayConfiguration;
import com.branovex.android.player.VideoFilterConfiguration;
import player.datasource.NetworkConfiguration;

/**
 * The player's default settings, used where a player configuration names none. A video size
 * filter equal to DEFAULT_VIDEO_SIZE_FILTER means no size limit.
 */
public final class SdkDefaults {
    public static final Point DEFAULT_VIDEO_SIZE_FILTER = new Point(Integer.MAX_VALUE, Integer.MAX_VALUE);
    public static final BufferConfiguration DEFAULT_BUFFER_CONFIGURATION = new BufferConfiguration();
    public static final LiveConfiguration DEFAULT_LIVE_CONFIGURATION = new LiveConfiguration();
    public static final NetworkConfiguration DEFAULT_NETWORK_CONFIGURATION = new NetworkConfiguration();
    public static final TrickplayConfiguration DEFAULT_TRICKPLAY_CONFIGURATION = new TrickplayConfiguration();
    /**
     * Audio attributes as (content type, flags, usage): unknown content, no flags, media usage,
     * as ExoPlayer's AudioAttributes.DEFAULT.
     */
    public static final ParcelableTriple DEFAULT_AUDIO_ATTRIBUTES = new ParcelableTriple(0, 0, 1);
    /**
     * The default video filter: no size limit, sized by the display.
     */
    public static final VideoFilterConfiguration DEFAULT_VIDEO_FILTER = new VideoFilterConfiguration.Builder().build();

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
