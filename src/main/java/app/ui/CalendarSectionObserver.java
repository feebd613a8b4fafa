/*
 * Listens for timestamp events and, for each event that yields content, starts a content refresh
 * coroutine in the calendar view model's scope.
 */
package app.ui;

import java.util.Objects;

import app.viewmodel.coroutines.RefreshContentContinuation;
import androidx.lifecycle.ViewModelKt;
import event.Event;
import lv.lmt.straume.mobile.viewmodel.CalendarSectionViewModel;
import kotlinx.coroutines.BuildersKt;

public final class CalendarSectionObserver<T> implements androidx.lifecycle.Observer {

	public final CalendarSectionFragment fragment;

	public CalendarSectionObserver(CalendarSectionFragment calendarSectionFragment) {
		this.fragment = calendarSectionFragment;
	}



	// Interface method implemented by lambda
	@Override
	public final void onChanged(Object obj) {
		Event event;
		Object value;
		// Skips null events and events whose getContentIfNotHandled returns null; the timestamp
		// value itself is not used.
		if ((event = (Event)obj) != null && (value = event.getContentIfNotHandled()) != null) {
			((Number)value).longValue();
			CalendarSectionViewModel model = fragment.getPromotionReferrer();
			Objects.requireNonNull(model);
			// The refresh runs on the view model's default context in its scope, so it outlives
			// this callback.
			BuildersKt.launch(ViewModelKt.getViewModelScope(model), model.getDefaultContext(), kotlinx.coroutines.CoroutineStart.DEFAULT, new RefreshContentContinuation(model));
		}
	}
}
