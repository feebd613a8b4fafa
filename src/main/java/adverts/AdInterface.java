package adverts;

import android.view.ViewGroup;

import com.branovex.android.player.PlayerConfig;
import com.branovex.android.player.PlayerController;
import com.branovex.android.player.PlayerRendererFactory;

import playercore.AdsLoadedCallback;

/**
 * Stand-in: the ads service is not rebuilt in this port; no provider creates one of these. The
 * calls PlayerController makes on an ads implementation: it is attached to the controller, shows
 * its view in the player view's root, loads the ads of a config and hears of player state and
 * position changes.
 */
public interface AdInterface {

    void setPlayerController(PlayerController controller);

    ViewGroup getAdView();

    void loadAds(PlayerConfig config, PlayerRendererFactory plugin, AdsLoadedCallback callback) throws Exception;

    long toPlayerPosition(long positionUs);

    void onPlayerStateChanged(boolean playWhenReady, int playbackState);

    void onPositionDiscontinuity(int reason);
}
