/*
 * Reloads series content whenever a non-null Event value arrives. The reload uses the fragment's
 * contentId and contentType arguments and its context, not the value carried by the event.
 */
package app.ui;

import androidx.lifecycle.Observer;

import event.Event;
import lv.lmt.straume.mobile.fragment.SeriesDetailsFragment;

public final class SeriesDetailsObserver<T> implements Observer<Event<? extends Long>> {
    public final SeriesDetailsFragment fragment;

    public SeriesDetailsObserver(SeriesDetailsFragment seriesDetailsFragment) {
        this.fragment = seriesDetailsFragment;
    }

    @Override
    public void onChanged(Event<? extends Long> event) {
        Long seasonId;
        if (event != null && (seasonId = event.getContent()) != null) {
            seasonId.longValue();
            this.fragment.getViewModel().loadContent(this.fragment.getArgs().contentId, this.fragment.getArgs().contentType, this.fragment.requireContext());
        }
    }
}
