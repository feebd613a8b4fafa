package app.ui;

import app.viewmodel.coroutines.LoadContentForDateCoroutine;

import lv.lmt.straume.common.api.model.PageCalendar;
import lv.lmt.straume.mobile.viewmodel.CalendarSectionViewModel;

import org.joda.time.DateTime;

/** Loads the calendar's content for the selected date. */
public final class CalendarDateSelectedAction extends wd.j_2 implements vd.l_2 {
    public final CalendarFragment fragment;
    public final PageCalendar calendar;

    @Override
    public Object invoke(Object obj) {
        DateTime dateTime = (DateTime) obj;
        x.e_2.g(dateTime, "dateTime");
        CalendarSectionViewModel model = fragment.getViewModelCompat();
        // The id is read on each selection from the calendar given at construction.
        int id = calendar.getId();
        // This call returns before the content arrives. Nothing here cancels a load started by an
        // earlier selection.
        v8.e_2.m(d.i_2.e(model), model.coroutineContext, 0, new LoadContentForDateCoroutine(model, id, dateTime, null), 2, null);
        return ld.m_2.a;
    }

    public CalendarDateSelectedAction(CalendarFragment fragment, PageCalendar calendar) {
        super(1);
        this.fragment = fragment;
        this.calendar = calendar;
    }
}
