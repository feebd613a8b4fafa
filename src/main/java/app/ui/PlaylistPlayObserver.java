/*
 * Opens PlayerActivity for a playlist when an observed Event yields content from
 * getContentIfNotHandled. A null event or a null result launches nothing.
 */
package app.ui;

import android.content.Intent;

import androidx.lifecycle.Observer;
import event.Event;
import lv.lmt.straume.mobile.activity.PlayerActivity;
import lv.lmt.straume.mobile.fragment.PlaylistDetailsFragment;

public final class PlaylistPlayObserver<T> implements Observer {
    public final PlaylistDetailsFragment fragment;

    public PlaylistPlayObserver(PlaylistDetailsFragment playlistDetailsFragment) {
        super();
        this.fragment = playlistDetailsFragment;
    }

    @Override
    public final void onChanged(Object value) {
        Event event = (Event)value;
        if(event != null) {
            Object content = event.getContentIfNotHandled();
            if(content != null) {
                ((Boolean)content).booleanValue();
                // The video id from the fragment's promotion referrer is sent as both content_id
                // and playlist_id, with content_type set to "Playlist".
                Integer playlistId = this.fragment.getPromotionReferrer().getVideoId();
                Intent intent = new Intent(this.fragment.getContext(), PlayerActivity.class).putExtra("content_type", "Playlist").putExtra("content_id", playlistId).putExtra("playlist_id", playlistId);
                this.fragment.startActivity(intent);
            }
        }
    }
}
