package analytics;

import com.branovex.android.player.PlayerController;

/**
 * Stand-in: the analytics services are not rebuilt in this port. The session calls
 * PlayerController makes on a controller component that reports analytics.
 */
public interface AnalyticsSession {

    void start(PlayerController controller, AnalyticsMetaData metaData);

    void stop();

    void seekStart(long positionUs);

    void seekEnd();

    void onPlayerStateChanged(boolean playWhenReady, int playbackState);
}
