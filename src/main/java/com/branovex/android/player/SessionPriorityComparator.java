package com.branovex.android.player;

import java.util.Comparator;

/**
 * Orders session infos by ascending view id. Both arguments must be PlayerViewPlugin.PlayerViewComponent, or
 * the cast throws ClassCastException.
 */
public class SessionPriorityComparator implements Comparator {

    public SessionPriorityComparator(PlayerView player) {
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        PlayerViewPlugin.PlayerViewComponent l = (PlayerViewPlugin.PlayerViewComponent) lhs;
        PlayerViewPlugin.PlayerViewComponent r = (PlayerViewPlugin.PlayerViewComponent) rhs;
        return (l.getViewId() - r.getViewId());
    }
}
