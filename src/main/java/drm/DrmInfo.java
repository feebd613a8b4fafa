package drm;

import drm.license.DrmScheme;

/**
 * The DRM a protected track is played with: the DRM system and the scheme of its session.
 */
public class DrmInfo {
    public final Drm drm;
    public final DrmScheme scheme;

    public DrmInfo(Drm drm, DrmScheme scheme) {
        this.drm = drm;
        this.scheme = scheme;
    }
}
