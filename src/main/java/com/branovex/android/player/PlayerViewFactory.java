/*
 * Interfaces for plugging views into a player. A factory creates a ViewListener per
 * PlayerController, which is told when its view attaches, changes state for a PlayerConfig or
 * saves state into a Bundle. OverlayProvider supplies overlay views paired with integers, and
 * FullViewListener combines both roles.
 */
package com.branovex.android.player;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collection;

public interface PlayerViewFactory {
    ViewListener createViewListener(PlayerController player);

    interface OverlayProvider {
        void onOverlayAttached(PlayerController player);

        Collection<Pair<Integer, View>> createOverlayViews(ViewGroup root);
    }

    interface FullViewListener extends ViewListener, OverlayProvider {

    }

    interface ViewListener {

        Class id();

        void onViewAttached(PlayerController player);

        void onViewStateChanged(PlayerController player, PlayerConfig playerType);

        void onViewSaveState(PlayerController player, Bundle state);
    }
}
