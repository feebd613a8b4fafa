/*
 * Holds mutable per-session state for a player view in public fields that callers read and set
 * directly; each new holder starts with the shared default options.
 */
package app.player.core;

import java.util.ArrayList;
import java.util.Collection;

import android.os.Bundle;

import playback.PlaybackSession;

public class SessionHolder {

    /**
     * One default instance is shared by every holder, and its builder carries no settings, so
     * resetTrickplay is true for all of them.
     */
    static final SessionConfig defaultConfig = new SessionConfig(new SessionConfig.SessionConfigBuilder());
    public final PlayerView2 playerView;
    public Bundle savedState;
    public SessionConfig options;
    public PlaybackSession playbackSession;

    public boolean released;
    public final Collection<LifecycleListener> lifecycleListeners = new ArrayList<LifecycleListener>();

    public static final class SessionConfig {
        public final boolean resetTrickplay;

        private SessionConfig(SessionConfigBuilder builder) {
            this.resetTrickplay = true;
        }

        static final class SessionConfigBuilder {
        }
    }

    public SessionHolder(PlayerView2 playerContext) {
        this.playerView = playerContext;
        this.options = defaultConfig;
    }
    public interface LifecycleListener {
        void onDestroy();
        void onRelease(boolean h);
    }
}
