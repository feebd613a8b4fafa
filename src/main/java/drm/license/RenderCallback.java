package drm.license;

import download.DownloadError;

/**
 * Told when rendering is ready, when the first frame is rendered, and of DRM errors.
 */
public interface RenderCallback {
    void onRenderFirstFrame();

    void onRenderReady();

    void onError(int type, int code, DownloadError error);
}
