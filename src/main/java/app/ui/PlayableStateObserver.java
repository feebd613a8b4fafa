/*
 * Calls refresh on the calendar fragment's binding once per unhandled event; a null event or
 * already handled content does nothing.
 */
package app.ui;

import androidx.lifecycle.Observer;

import app.event.Event;

/**
 * Refreshes the calendar fragment's binding when an unhandled event arrives
 */
public final class PlayableStateObserver<T> implements Observer<T> {
    public final CalendarFragment fragment;

    public PlayableStateObserver(CalendarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(T t) {
        Event event = (Event) t;
        if (event != null) {
            Object contentIfNotHandled = event.getContentIfNotHandled();
            if (contentIfNotHandled != null) {
                ((Boolean) contentIfNotHandled).booleanValue();
                // Any Boolean payload, true or false, triggers the refresh.
                fragment.getBinding().refresh();
            }
        }
    }
}
