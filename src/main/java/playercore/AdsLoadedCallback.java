package playercore;

import com.branovex.android.player.PlayerConfig;
import com.branovex.android.player.PlayerController;

/**
 * Stand-in: the ads service is not rebuilt in this port. What PlayerController hands an ads
 * implementation with the ads to load: the controller and the config being opened.
 */
public class AdsLoadedCallback {
    public final PlayerController controller;
    public final PlayerConfig config;

    public AdsLoadedCallback(PlayerController controller, PlayerConfig config) {
        this.controller = controller;
        this.config = config;
    }
}
