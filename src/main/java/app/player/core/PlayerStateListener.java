/*
 * A pair of callbacks, each given the PlayerController concerned, for attach and for detach.
 */
package app.player.core;

import com.branovex.android.player.PlayerController;

public interface PlayerStateListener {

    void onPlayerAttached(PlayerController player);

    void onPlayerDetached(PlayerController player);

}
