/*
 * Session listener whose constructor ignores both arguments and keeps no state.
 */
package app.player.core;

import com.branovex.android.player.q_2;
import com.branovex.android.player.r_2;

import player.session.Session;

public class NoopSessionListener implements Session.Listener {
    public NoopSessionListener(r_2 player, q_2 config) {
    }
}
