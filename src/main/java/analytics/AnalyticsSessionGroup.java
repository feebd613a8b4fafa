package analytics;

import com.branovex.android.player.PlayerController;

import java.util.List;

/**
 * Stand-in: the analytics services are not rebuilt in this port. The analytics components of one
 * controller as one session: each call goes to every session in order.
 */
public class AnalyticsSessionGroup implements AnalyticsSession {
    public final List<AnalyticsSession> sessions;

    public AnalyticsSessionGroup(List<AnalyticsSession> sessions) {
        this.sessions = sessions;
    }

    @Override
    public void start(PlayerController controller, AnalyticsMetaData metaData) {
        for (AnalyticsSession session : sessions) {
            session.start(controller, metaData);
        }
    }

    @Override
    public void stop() {
        for (AnalyticsSession session : sessions) {
            session.stop();
        }
    }

    @Override
    public void seekStart(long positionUs) {
        for (AnalyticsSession session : sessions) {
            session.seekStart(positionUs);
        }
    }

    @Override
    public void seekEnd() {
        for (AnalyticsSession session : sessions) {
            session.seekEnd();
        }
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        for (AnalyticsSession session : sessions) {
            session.onPlayerStateChanged(playWhenReady, playbackState);
        }
    }
}
