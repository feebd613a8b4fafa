package app.ui;

import event.Event;
import logging.Logger2;
import lv.lmt.straume.mobile.fragment.PlayerControlFragment;
import lv.lmt.straume.mobile.viewmodel.player.PlayerActivityViewModel;

/**
 * Posted by LiveDatesObserver when the live label goes from visible to gone. Each run wraps TRUE
 * in a new Event on mutableRetryEvent.
 */
public final class ForceReloadRunnable implements Runnable {
    public final PlayerControlFragment fragment;

    @Override
    public final void run() {
        PlayerActivityViewModel viewModel = this.fragment.getPromotionReferrer();
        Logger2.TREE.debug("Forcing an expensive reload");
        viewModel.mutableRetryEvent.l(new Event<>(Boolean.TRUE));
    }

    public ForceReloadRunnable(PlayerControlFragment playerControlFragment) {
        this.fragment = playerControlFragment;
    }
}
