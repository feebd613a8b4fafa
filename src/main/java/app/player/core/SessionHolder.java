package app.player.core;

import java.util.ArrayList;
import java.util.Collection;

import analytics.Loader;
import requests.RequestHandler;

class SessionHolder {

    /**
     * Shared by every holder until replaced; built from an empty builder.
     */
    static final SessionConfig defaultConfig = new SessionConfig(new SessionConfig.SessionConfigBuilder());
    private final PlayerView2 playerContext;
    private RequestHandler requestHandler;
    private SessionConfig config;
    private Loader loader;

    private boolean released;
    private final Collection<SessionListener> listeners = new ArrayList<SessionListener>();

    static final class SessionConfig {
        final boolean enabled;

        private SessionConfig(SessionConfigBuilder builder) {
            // Always true; the builder carries no settings.
            this.enabled = true;
        }

        static final class SessionConfigBuilder {
        }
    }

    /**
     * Starts with defaultConfig; released is false and no listeners are registered.
     */
    SessionHolder(PlayerView2 playerContext) {
        this.playerContext = playerContext;
        this.config = defaultConfig;
    }
    interface SessionListener {
        void onOpened();
        void onKeysChanged(boolean h);
    }
}
