/*
 * Handles a date picked on a calendar: given the chosen DateTime, it launches a
 * LoadContentForDateJob in the section view model's scope, on that model's default context,
 * passing the model, the calendar's id and the date. It returns Unit at once without waiting for
 * the load.
 */
package app.ui;

import app.viewmodel.coroutines.LoadContentForDateCoroutine;
import app.viewmodel.coroutines.LoadContentForDateJob;

import lv.lmt.straume.common.api.model.PageCalendar;
import lv.lmt.straume.mobile.viewmodel.CalendarSectionViewModel;

import org.joda.time.DateTime;

/** Loads the calendar's content for the selected date. */
public final class CalendarDateSelectedAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final CalendarFragment fragment;
    public final PageCalendar calendar;

    @Override
    public Object invoke(Object obj) {
        DateTime dateTime = (DateTime) obj;
        // A null date fails here with an exception before any coroutine is started.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dateTime, "dateTime");
        CalendarSectionViewModel model = fragment.getViewModelCompat();
        int id = calendar.getId();
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(model), model.getDefaultContext(), kotlinx.coroutines.CoroutineStart.DEFAULT, new LoadContentForDateJob(new LoadContentForDateCoroutine(model, id, dateTime)));
        return kotlin.Unit.INSTANCE;
    }

    public CalendarDateSelectedAction(CalendarFragment fragment, PageCalendar calendar) {
        super(1);
        this.fragment = fragment;
        this.calendar = calendar;
    }
}
