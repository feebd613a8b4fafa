/*
 * Checks ProgressCalculator's rules with fixed second counts for stored positions, and with times
 * offset from the current clock for live programmes.
 */
package ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.joda.time.DateTime;
import org.junit.Test;

public class ProgressCalculatorTest {

    private final ProgressCalculator calculator = new ProgressCalculator();

    @Test
    public void playableFromFiveSecondsUpToTheLengthOrWithUnknownLength() {
        // Positions are seconds against a length: 4 is below the five-second floor, 101 runs past
        // a length of 100, and a length of 0 accepts any position.
        assertFalse(calculator.isPlayable(4, 100));
        assertTrue(calculator.isPlayable(5, 100));
        assertFalse(calculator.isPlayable(101, 100));
        assertTrue(calculator.isPlayable(500, 0));
    }

    @Test
    public void percentOfIsZeroUnderFiveSecondsOrWithoutLengthAndCappedAtHundred() {
        // 30 of 120 is 25 percent, and 200 of 100 is capped at 100.
        assertEquals(25f, calculator.percentOf(30, 120), 0f);
        assertEquals(0f, calculator.percentOf(4, 120), 0f);
        assertEquals(0f, calculator.percentOf(30, 0), 0f);
        assertEquals(100f, calculator.percentOf(200, 100), 0f);
    }

    @Test
    public void liveProgressFollowsTheClockAndRoundsDown() {
        DateTime now = new DateTime();
        assertEquals(0f, calculator.liveProgress(null, now), 0f);
        assertEquals(100f, calculator.liveProgress(now.minusHours(2), now.minusHours(1)), 0f);
        assertEquals(0f, calculator.liveProgress(now.plusHours(1), now.plusHours(2)), 0f);
        // under five seconds since the start counts as no progress
        assertEquals(0f, calculator.liveProgress(now.minusSeconds(3), now.plusSeconds(1)), 0f);
        // now is taken before the call, so slightly over 45 of the 60 minutes have passed when it
        // runs; rounding down keeps the result at exactly 75.
        assertEquals(75f, calculator.liveProgress(now.minusMinutes(45), now.plusMinutes(15)), 0f);
    }
}
