package app.player.core;

import com.branovex.android.player.r_2;

/**
 * Paired callbacks; each receives the player being attached or detached.
 */
public interface PlayerStateListener {

    void onPlayerAttached(r_2 player);

    void onPlayerDetached(r_2 player);

}
