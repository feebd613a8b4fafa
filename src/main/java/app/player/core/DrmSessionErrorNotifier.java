package app.player.core;

import com.branovex.android.player.w_2;
import download.DownloadError;
import drm.license.RenderCallback;

/**
 * Delivers one DRM error, captured at construction, to every RenderCallback in player.e when run.
 */
public class DrmSessionErrorNotifier implements Runnable {

    private final w_2 player;
    private final int type;
    private final int code;
    private final DownloadError error;

    public DrmSessionErrorNotifier(w_2 player, int type, int code, DownloadError error) {
        this.player = player;
        this.type = type;
        this.code = code;
        this.error = error;
    }

    @Override
    public void run() {

        for (RenderCallback listener : player.e) {
            listener.onError(type, code, error);
        }
    }
}
