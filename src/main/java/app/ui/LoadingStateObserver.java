package app.ui;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import event.Event;
import lv.lmt.lmtapplication.R;

/**
 * Tells the user that the selected stream is not live when the stream-unavailable event arrives
 * (once per event).
 */
public final class LoadingStateObserver<T> implements Observer<T> {
    public final CalendarSectionFragment fragment;

    public LoadingStateObserver(CalendarSectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(T t) {
        Event event = (Event) t;
        if (event != null && event.getContentIfNotHandled() != null) {
            Toast.makeText(fragment.requireContext(), R.string.live_stream_unavailable, Toast.LENGTH_SHORT).show();
        }
    }
}
