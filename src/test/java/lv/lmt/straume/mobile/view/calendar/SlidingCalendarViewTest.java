/*
 * Checks SlidingCalendarView's date strip. After setDates, the first DateView child is selected,
 * and the click action receives that first date even though it is attached after setDates. Tapping
 * another child moves the selection and reports that child's date. The children of the view's
 * container follow the order of the dates given.
 */
package lv.lmt.straume.mobile.view.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import calendar.DateView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The live dates strip selects and reports its first date, then each tapped date in turn. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SlidingCalendarViewTest {

    @Test
    public void theFirstDateIsReportedAndATapMovesTheSelection() {
        SlidingCalendarView view = new SlidingCalendarView(RuntimeEnvironment.getApplication(), null);
        // A fixed midnight value keeps the expected dates independent of the clock.
        DateTime today = new DateTime(2026, 12, 16, 0, 0);
        view.setDates(Arrays.asList(today, today.plusDays(1)));
        List<DateTime> reported = new ArrayList<>();
        // The action is a Kotlin function type, so the lambda returns Unit.INSTANCE.
        view.setOnDateClickedAction(date -> {
            reported.add(date);
            return kotlin.Unit.INSTANCE;
        });
        DateView first = (DateView) view.container.getChildAt(0);
        DateView second = (DateView) view.container.getChildAt(1);
        assertTrue(first.isSelected());

        second.performClick();

        // The list holds the first date, reported without any tap, followed by the tapped one, so
        // a listener set after setDates still learns the initial selection.
        assertEquals(Arrays.asList(today, today.plusDays(1)), reported);
        // Selection is exclusive: the first child is deselected when the second is tapped.
        assertFalse(first.isSelected());
        assertTrue(second.isSelected());
    }
}
