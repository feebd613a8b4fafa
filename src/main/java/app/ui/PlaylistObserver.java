/*
 * For each non-null playlist, makes the motion layout visible and hands the list to the playlist
 * adapter. An empty list still reveals the layout, null is ignored, and a value that is not a List
 * fails the cast.
 */
package app.ui;

import android.view.View;
import java.util.List;

import androidx.lifecycle.Observer;

import app.databinding.PlaylistDetailsBinding;
import lv.lmt.straume.mobile.fragment.PlaylistDetailsFragment;

public final class PlaylistObserver<T> implements Observer {
    public final PlaylistDetailsFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        if (obj != null) {
            List list = (List) obj;
            ((PlaylistDetailsBinding) this.fragment.getBinding()).motionLayout.setVisibility(View.VISIBLE);
            this.fragment.playlistAdapter.updateItems(list);
        }
    }

    public PlaylistObserver(PlaylistDetailsFragment playlistDetailsFragment) {
        this.fragment = playlistDetailsFragment;
    }
}
