/*
 * Holds one error's type, code and DownloadError and, when run, calls onError with them on each
 * RenderCallback in player.renderListeners, so every callback sees the same error object in
 * iteration order on the thread that runs it.
 */
package app.player.core;

import com.branovex.android.player.PlayerEventDispatcher;
import download.DownloadError;
import drm.license.RenderCallback;

/**
 * Delivers one DRM error, captured at construction, to every RenderCallback in player.renderListeners when run.
 */
public class DrmSessionErrorNotifier implements Runnable {

    private final PlayerEventDispatcher player;
    private final int type;
    private final int code;
    private final DownloadError error;

    public DrmSessionErrorNotifier(PlayerEventDispatcher player, int type, int code, DownloadError error) {
        this.player = player;
        this.type = type;
        this.code = code;
        this.error = error;
    }

    @Override
    public void run() {

        for (RenderCallback listener : player.renderListeners) {
            listener.onError(type, code, error);
        }
    }
}
