/*
 * Links overlay-view creation to an OverlayProvider that may arrive before or after the overlay
 * root exists. If createOverlayViews runs first, the root is kept weakly, and attachListener later
 * asks the new provider for its views and adds them to the controller's views; if a provider is
 * already attached, creation goes straight to it. The controller is captured in onViewSaveState
 * and released, together with any pending root, in onViewAttached.
 */
package com.branovex.android.player;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.Collection;

public abstract class ViewComponentBase implements PlayerViewFactory.FullViewListener {

    public WeakReference<PlayerViewFactory.OverlayProvider> listener;
    public WeakReference<ViewGroup> viewGroupRef;

    public PlayerController playerController;

    /**
     * Attach a listener to the view component.
     */
    public void attachListener(PlayerViewFactory.OverlayProvider listener) {

        // Held weakly, so the caller must keep its own strong reference, or the provider may be
        // collected and later callbacks do nothing.
        this.listener = new WeakReference<>(listener);

        if (this.viewGroupRef != null && this.viewGroupRef.get() != null) {
            Collection<Pair<Integer, View>> viewPairs = listener.createOverlayViews(viewGroupRef.get());
            if (viewPairs != null) {
                for (Pair<Integer, View> viewPair : viewPairs) {
                    // Relies on playerController, which only onViewSaveState sets; each overlay is
                    // added under its integer key and the controller is notified after each one.
                    playerController.views.append(viewPair.first, viewPair.second);
                    playerController.notifyOverlayViewsChanged();
                }
            }
            // Cleared so that a pending root is handed to a provider only once.
            this.viewGroupRef = null;
        }

    }

    @Override
    public void onOverlayAttached(PlayerController controller) {

        if (listener == null || listener.get() == null) {
            return;
        }

        PlayerViewFactory.OverlayProvider l = listener.get();
        l.onOverlayAttached(controller);
    }

    @Override
    public void onViewAttached(PlayerController controller) {

        // Release the pending references so they can be collected
        this.viewGroupRef = null;
        this.playerController = null;
    }

    @Override
    public void onViewStateChanged(PlayerController controller, PlayerConfig playerConfig) {

    }

    @Override
    public void onViewSaveState(PlayerController player, Bundle _out) {
        playerController = player;
    }

    @Override
    public Collection<Pair<Integer, View>> createOverlayViews(ViewGroup overlayRootLayout) {

        if (listener != null && listener.get() != null) {
            return listener.get().createOverlayViews(overlayRootLayout);
        }

        // We only need to keep the ViewGroup in case listener == null
        viewGroupRef = new WeakReference<>(overlayRootLayout);
        return null;
    }
}
