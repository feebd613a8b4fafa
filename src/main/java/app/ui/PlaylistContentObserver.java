/*
 * Passes each non-null observed content value to the playlist screen's content action fragment.
 * Null values are skipped, so the previous content stays in place.
 */
package app.ui;

import androidx.lifecycle.Observer;

import lv.lmt.straume.common.api.model.content.Content;
import lv.lmt.straume.mobile.fragment.PlaylistDetailsFragment;

public final class PlaylistContentObserver<T> implements Observer {
    public final PlaylistDetailsFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        if (obj != null) {
            this.fragment.contentActionFragment.setContent((Content) obj);
        }
    }

    public PlaylistContentObserver(PlaylistDetailsFragment playlistDetailsFragment) {
        this.fragment = playlistDetailsFragment;
    }
}
