/*
 * Reacts to calendar section updates for CalendarSectionFragment by showing or hiding the calendar
 * block and giving the sliding calendar its dates. Each non-empty update rebinds the section model
 * and installs a new CalendarDateSelectedAction built from the current PageCalendar, so date
 * clicks use the data from the latest update.
 */
package app.ui;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import java.util.Collection;
import java.util.List;

import app.databinding.CalendarBinding;
import app.livedata.DimensionUtils;
import lv.lmt.straume.common.api.model.PageCalendar;
import lv.lmt.straume.mobile.uimodel.section.CalendarSectionUiModel;
import lv.lmt.straume.mobile.view.calendar.SlidingCalendarView;

import org.joda.time.DateTime;

/**
 * Shows the calendar section and its selectable live dates.
 */
public final class CalendarObserver<T> implements Observer {
    /**
     * Supplies the binding and is the target of the date-click action.
     */
    public final CalendarSectionFragment fragment;

    public CalendarObserver(CalendarSectionFragment calendarSectionFragment) {
        this.fragment = calendarSectionFragment;
    }

    @Override
    public final void onChanged(Object t) {
        // Null updates are ignored, so whatever was shown before stays on screen.
        if (t == null) {
            return;
        }
        CalendarSectionUiModel calendarSectionUiModel = (CalendarSectionUiModel) t;
        PageCalendar pageCalendar = calendarSectionUiModel.getPageCalendar();
        CalendarBinding binding = this.fragment.getBinding();
        Collection liveDates = pageCalendar.getLiveDates();
        // With null or empty live dates it hides mainCl and returns, so the previous calendar and
        // its click action are no longer reachable.
        if (liveDates == null || liveDates.isEmpty()) {
            binding.mainCl.setVisibility(View.GONE);
            return;
        }
        ConstraintLayout constraintLayout = binding.mainCl;
        // Shown again here because an earlier empty update may have hidden it.
        DimensionUtils.show(constraintLayout);
        binding.setCalendarSection(calendarSectionUiModel);
        SlidingCalendarView slidingCalendarView = binding.calendarView;
        List<DateTime> liveDates2 = pageCalendar.getLiveDates();
        // getLiveDates is read a second time, and this null check keeps setDates from receiving
        // null.
        if (liveDates2 != null) {
            slidingCalendarView.setDates(liveDates2);
        }
        slidingCalendarView.setOnDateClickedAction(new CalendarDateSelectedAction(this.fragment, pageCalendar));
    }
}
