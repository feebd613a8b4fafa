/*
 * Checks WindowChecker.isWithinWindow with start and end times around a now taken when the test
 * object is created.
 */
package ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.joda.time.DateTime;
import org.junit.Test;

public class WindowCheckerTest {

    private final WindowChecker checker = new WindowChecker();
    /**
     * The checker takes no time argument, so the ten-minute offsets absorb the small delay between
     * this now and the checks.
     */
    private final DateTime now = new DateTime();

    @Test
    public void withAnEndNowMustLieBetweenStartAndEnd() {
        assertTrue(checker.isWithinWindow(now.minusMinutes(10), now.plusMinutes(10)));
        assertFalse(checker.isWithinWindow(now.minusMinutes(20), now.minusMinutes(10)));
        assertFalse(checker.isWithinWindow(now.plusMinutes(10), now.plusMinutes(20)));
    }

    @Test
    public void withoutAnEndTheStartMustHavePassed() {
        assertTrue(checker.isWithinWindow(now.minusMinutes(10), null));
        assertFalse(checker.isWithinWindow(now.plusMinutes(10), null));
        // A missing start counts as outside the window, even with a future end.
        assertFalse(checker.isWithinWindow(null, now.plusMinutes(10)));
    }
}
