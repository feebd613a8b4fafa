package playback;

/**
 * A playback session that outlives its player controller's release: a player view's lifecycle
 * delegate takes it over on detach and releases it afterwards.
 */
public interface PlaybackSession {

    void release();
}
