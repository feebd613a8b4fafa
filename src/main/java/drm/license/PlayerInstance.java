package drm.license;

/**
 * A player the SDK keeps track of (PlayerSDK.players, keyed by class).
 */
public interface PlayerInstance {
}
