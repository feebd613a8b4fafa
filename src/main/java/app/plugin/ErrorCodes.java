package app.plugin;

import android.graphics.Point;

import com.google.android.exoplayer2.C;

import com.branovex.android.player.VideoFilterConfiguration;
import sdkconfig.SdkDefaults;

import java.util.UUID;

import drm.DrmUtils;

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

    /**
     * The name of a track selection reason (C.SELECTION_REASON_*); 10100 is the C-ABR abort.
     */
    public static String getName(int reason) {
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
                return "Trickplay";
            case 10100:
                return "Abort";
            default:
                return "Custom " + reason;
        }
    }

    /**
     * The DRM systems a DRM session manager is made for.
     */
    public static final UUID WIDEVINE = C.WIDEVINE_UUID;
    public static final UUID WISEPLAY = DrmUtils.WISEPLAY_UUID;

    /**
     * Names the track selector's exclusion flags set in reasons, joined by ", ": 2 not in the
     * content's selection, 4 HD content filtered, 8 larger than the screen, 0x10 unsupported
     * format, 0x400 changed by a track list observer. An empty string when none is set.
     */
    public static String getMessage(int reasons) {
        StringBuilder message = new StringBuilder();
        String[] names = {"Not selected by the content", "HD content filtered", "Larger than screen size",
                "Format not supported"};
        for (int index = 0; index < names.length; index++) {
            if ((reasons & (2 << index)) != 0) {
                message.append(message.length() > 0 ? ", " : "").append(names[index]);
            }
        }
        if ((reasons & 0x400) != 0) {
            message.append(message.length() > 0 ? ", " : "").append("Changed by a track list observer");
        }
        return message.toString();
    }
}
