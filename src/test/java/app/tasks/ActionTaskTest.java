/*
 * Checks that ActionTask runs its action on every runAndGetDelay call and answers -1 each time,
 * with aheadMillis also -1. toString returns the name passed as the fourth constructor argument.
 */
package app.tasks;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class ActionTaskTest {

    @Test
    public void runsTheActionOnEachCallAndNeverReschedules() {
        AtomicInteger calls = new AtomicInteger();
        ActionTask task = new ActionTask(() -> calls.incrementAndGet(), "ignored", true, "sync", false);
        assertEquals(-1L, task.aheadMillis);
        assertEquals(-1L, task.runAndGetDelay());
        assertEquals(-1L, task.runAndGetDelay());
        // Two calls prove the action runs again on each call, even though -1 is returned.
        assertEquals(2, calls.get());
        assertEquals("sync", task.toString());
        assertEquals(false, task.isFixedDelay);
    }
}
