package app.player.events;

/**
 * Marks the player's buffering policies (BufferingPolicy).
 */
public interface PlaybackPolicy {
}
