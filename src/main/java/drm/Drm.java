package drm;

/**
 * The DRM system a content is protected with. The first three are named by their ordinal when
 * the CDM name is reported: 0 "wv", 1 "oma", 2 "pr". BestAvailable stands for the device's
 * default DRM.
 */
public enum Drm {
    Widevine,
    Oma,
    Playready,
    Wiseplay,
    BestAvailable
}
