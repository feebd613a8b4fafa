/*
 * A Runnable that tells the player view model to force a reload. LiveDatesObserver posts it to a
 * view, so the reload runs later on that view's message queue instead of inside the LiveData
 * callback.
 */
package app.ui;

import event.Event;
import timber.log.Timber;
import lv.lmt.straume.mobile.fragment.PlayerControlFragment;
import lv.lmt.straume.mobile.viewmodel.player.PlayerActivityViewModel;

public final class ForceReloadRunnable implements Runnable {
    public final PlayerControlFragment fragment;

    @Override
    public final void run() {
        PlayerActivityViewModel viewModel = this.fragment.getPromotionReferrer();
        Timber.d("Forcing an expensive reload");
        viewModel.forceReload();
    }

    public ForceReloadRunnable(PlayerControlFragment playerControlFragment) {
        this.fragment = playerControlFragment;
    }
}
