/*
 * Shows an API error from the player as the generic something-went-wrong message together with the
 * error's code; the server's own message text is not shown.
 */
package app.observers;

import androidx.lifecycle.Observer;

import event.Event;
import lv.lmt.lmtapplication.R;
import lv.lmt.straume.common.api.model.StraumeApiError;
import lv.lmt.straume.mobile.activity.PlayerActivity;

public final class PlayerApiErrorObserver implements Observer {
    @Override
    public void onChanged(Object event) {
        StraumeApiError content;
        Event playerEvent = (Event) event;
        if (playerEvent == null) {
            return;
        }

        if ((content = (StraumeApiError) playerEvent.getContent()) == null) {
            return;
        }

        String message = this.activity.getString(R.string.something_went_wrong);
        // The code may be null and is passed through to showErrorDialog as is.
        Integer code = content.getCode();
        this.activity.showErrorDialog(message, code);
    }

    public PlayerApiErrorObserver(PlayerActivity activity) {
        this.activity = activity;
    }

    public final PlayerActivity activity;
}
