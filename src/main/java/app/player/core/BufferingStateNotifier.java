/*
 * Captures one playing, buffering and speed triple and, when run, passes it to policy.listener,
 * which must be set by then because run dereferences it directly.
 */
package app.player.core;

public class BufferingStateNotifier implements Runnable {

    final boolean isPlaying;
    final boolean isBuffering;
    final float speed;
    final BufferingPolicy policy;

    BufferingStateNotifier(BufferingPolicy policy, boolean isPlaying, boolean isBuffering, float speed) {
        this.policy = policy;
        this.isPlaying = isPlaying;
        this.isBuffering = isBuffering;
        this.speed = speed;
    }

    @Override
    public void run() {
        policy.listener.onBufferingChanged(isPlaying, isBuffering, speed);
    }
}
