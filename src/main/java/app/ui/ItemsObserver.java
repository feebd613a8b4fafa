/*
 * Observer that pushes each non-null list it receives into the player controls' track adapter and
 * then posts a LayoutRunnable to the recommendations scroll view, so that work runs on a later
 * main-thread pass instead of inside this callback.
 */
package app.ui;

import java.util.List;

import androidx.lifecycle.Observer;

import app.databinding.PlayerControlsBinding;
import app.ui.lists.HorizontalContentAdapter;
import lv.lmt.straume.mobile.fragment.PlayerControlFragment;

public final class ItemsObserver implements Observer {
    public final PlayerControlFragment fragment;

    public ItemsObserver(PlayerControlFragment playerControlFragment) {
        this.fragment = playerControlFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // A null value leaves the adapter's items untouched.
        if (obj != null) {
            List list = (List) obj;
            PlayerControlFragment playerControlFragment = this.fragment;
            playerControlFragment.getTrackAdapter().setItems(list);
            PlayerControlsBinding binding = playerControlFragment.getBinding();
            binding.recommendationsScrollView.post(new LayoutRunnable(playerControlFragment, binding, 1));
        }
    }
}
