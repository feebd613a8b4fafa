/*
 * Player view contract: exposes the root view group, holds a controller and toggles visibility.
 */
package app.player.core;

import android.view.ViewGroup;

import com.branovex.android.player.PlayerController;

public interface PlayerView2 {
    PlayerController getPlayerController();

    ViewGroup getRootView();

    void setPlayerController(PlayerController controller);

    void setVisible(boolean isVisible);
}
