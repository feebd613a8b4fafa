/*
 * Passes each non-null Content update to the fragment's adapter2. Null updates are ignored, so the
 * adapter keeps its previous content.
 */
package app.ui;

import androidx.lifecycle.Observer;

import lv.lmt.straume.common.api.model.content.Content;

public final class ContentObserver2<T> implements Observer {
    public final CalendarSectionFragment viewModel;

    public ContentObserver2(CalendarSectionFragment calendarSectionFragment) {
        this.viewModel = calendarSectionFragment;
    }

    @Override
    public final void onChanged(Object t) {
        if (t != null) {
            this.viewModel.adapter2.setContent((Content) t);
        }
    }
}
