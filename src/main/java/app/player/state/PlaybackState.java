package app.player.state;

import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;

/**
 * Holds the player SDK's default load error policy type (PlayerSDK.defaultHttpConfig), which a
 * DASH source uses when its player has none of its own.
 */
public final class PlaybackState {

    private PlaybackState() {
    }

    /**
     * ExoPlayer's default load error policy. The flag is kept as it is given; no caller reads it.
     */
    public static class DefaultConfig extends DefaultLoadErrorHandlingPolicy {
        public final boolean enabled;

        public DefaultConfig(boolean enabled) {
            this.enabled = enabled;
        }
    }
}
