/*
 * Opens the player from the program details screen when an unhandled event carries a channel name.
 * The payload is cast to String, so any other payload type throws a ClassCastException.
 */
package app.ui;

import androidx.lifecycle.Observer;

import event.Event;
import lv.lmt.straume.mobile.fragment.ProgramDetailsFragment;

public final class ProgramTitleObserver<T> implements Observer {
    public final ProgramDetailsFragment fragment;

    @Override
    public void onChanged(Object o) {
        Event event = (Event) o;
        if (event != null) {
            Object content = event.getContentIfNotHandled();
            if (content != null) {
                String channelName = (String) content;
                ProgramDetailsFragment.openPlayer(fragment, channelName);
            }
        }
    }

    public ProgramTitleObserver(ProgramDetailsFragment fragment) {
        this.fragment = fragment;
    }
}
