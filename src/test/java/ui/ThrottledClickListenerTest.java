/*
 * Counts accepted clicks through an anonymous ThrottledClickListener, and moves its lastClickTime
 * by hand to test the interval without waiting.
 */
package ui;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ThrottledClickListenerTest {

    private int clicks;

    private ThrottledClickListener listener(int interval, int mask) {
        return new ThrottledClickListener(interval, mask) {
            @Override
            public void onThrottledClick(View view) {
                clicks++;
            }
        };
    }

    @Test
    public void clicksWithinTheIntervalAreDroppedWithoutExtendingIt() {
        View view = new View(RuntimeEnvironment.getApplication());
        // An interval of 0 is replaced by the 500 ms asserted next.
        ThrottledClickListener listener = listener(0, 1);
        assertEquals(500, listener.intervalMillis);
        listener.onClick(view);
        long accepted = listener.lastClickTime;
        listener.onClick(view);
        assertEquals(1, clicks);
        // a dropped click leaves the window where the accepted one put it
        assertEquals(accepted, listener.lastClickTime);
        // Back-dated by exactly 500 ms, so by the time onClick reads the clock at least the full
        // interval has passed and the click is accepted.
        listener.lastClickTime = new DateTime().getMillis() - 500;
        listener.onClick(view);
        assertEquals(2, clicks);
    }
}
