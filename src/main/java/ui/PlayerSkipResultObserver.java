/*
 * Watches wrapped playback results and shows a Message result as a short toast on the activity.
 */
package ui;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import event.Event;
import lv.lmt.straume.mobile.activity.PlayerActivity;
import player.PlayerCoroutineResult;
import player.coroutines.Message;

/**
 * The content manager's playback results: a message is shown once, as a short toast.
 */
public final class PlayerSkipResultObserver implements Observer<Event<PlayerCoroutineResult>> {
    public final PlayerActivity activity;

    public PlayerSkipResultObserver(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Event<PlayerCoroutineResult> event) {
        // A null event counts as no result. Any result other than a Message is ignored, and so is
        // an event whose content has already been taken.
        PlayerCoroutineResult result = event == null ? null : event.getContentIfNotHandled();
        if (result instanceof Message) {
            Toast.makeText(activity, activity.getString(((Message) result).resId), Toast.LENGTH_SHORT).show();
        }
    }
}
