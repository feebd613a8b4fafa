/*
 * Drives CountdownView through its static setDateTime$updateCountdown entry point, using targets
 * relative to now. It checks the visibility and the digit texts that the update sets, and that a
 * passed target runs the finish callback. The view is built once per test instance in the app
 * theme, and the last argument to the update is 0 in every case.
 */
package lv.lmt.straume.mobile.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import kotlin.Unit;
import lv.lmt.lmtapplication.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CountdownViewTest {

    private final CountdownView view = new CountdownView(
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme), null);

    // A passed target fires the finish callback once and hides the view.
    @Test
    public void passedTargetFinishesAndHides() {
        // A one-element array serves as the counter, because the lambda can only capture
        // effectively final locals.
        int[] finished = new int[1];
        view.setOnCountdownFinished(() -> {
            finished[0]++;
            // The callback is a Kotlin function type, so the Java lambda returns Unit.INSTANCE.
            return Unit.INSTANCE;
        });
        // A target one second ago has already passed when the update runs.
        CountdownView.setDateTime$updateCountdown(new DateTime().minusSeconds(1), view, 0L);
        // Exactly one call: the same update does not repeat the finish callback.
        assertEquals(1, finished[0]);
        assertEquals(View.GONE, view.getVisibility());
    }

    // Within 24 hours the hours, minutes and seconds are shown; further away only the date.
    @Test
    public void countdownShowsOnlyInTheLastDay() {
        // 3725500 ms is 1 h 2 min 5.5 s, shown as whole units without leading zeros: "1", "2" and
        // "5".
        CountdownView.setDateTime$updateCountdown(new DateTime().plusMillis(3725500), view, 0L);
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals(View.VISIBLE, view.binding.itemContainer.getVisibility());
        assertEquals("1", view.binding.hoursLeftText.getText().toString());
        assertEquals("2", view.binding.minutesLeftText.getText().toString());
        assertEquals("5", view.binding.secondsLeftText.getText().toString());

        // Two days away is beyond 24 hours, so the digit container and the label are both hidden.
        CountdownView.setDateTime$updateCountdown(new DateTime().plusDays(2), view, 0L);
        assertEquals(View.GONE, view.binding.itemContainer.getVisibility());
        assertEquals(View.GONE, view.binding.labelText.getVisibility());
    }
}
