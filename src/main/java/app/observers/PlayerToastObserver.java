/*
 * Shows a short toast for each Event whose content is a ToastMessage, looking up its text by
 * string resource id.
 */
package app.observers;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import event.Event;
import lv.lmt.straume.mobile.activity.PlayerActivity;
import player.coroutines.ToastMessage;

public final class PlayerToastObserver<T> implements Observer {
    @Override
    public void onChanged(Object event) {
        ToastMessage content;
        Event playerEvent = (Event) event;
        if (playerEvent == null) {
            return;
        }

        // A null event or null content shows nothing.
        if ((content = (ToastMessage) playerEvent.getContent()) == null) {
            return;
        }

        int id = content.resId;
        // resId must name a valid string resource, otherwise getString throws
        // Resources.NotFoundException.
        String text = this.activity.getString(id);
        Toast toast = Toast.makeText(this.activity, text, Toast.LENGTH_SHORT);
        toast.show();

    }

    public PlayerToastObserver(PlayerActivity activity) {
        this.activity = activity;
    }

    public final PlayerActivity activity;
}
