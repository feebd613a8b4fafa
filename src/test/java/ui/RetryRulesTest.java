/*
 * Checks that CancelOnError, given an exception, reports giving up to the callback while the count
 * is still set, and only afterwards resets RetryManager's count to zero.
 */
package ui;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class RetryRulesTest {

    @Test
    public void cancelOnErrorGivesUpBeforeResettingTheCount() {
        RetryManager manager = new RetryManager();
        // Set directly to 3, so the give-up callback has a nonzero count to record; onRetry would
        // add -1, which the assertion rules out.
        manager.retryCount = 3;
        List<Integer> seen = new ArrayList<>();
        RetryManager.RetryCallback callback = new RetryManager.RetryCallback() {
            @Override
            public void onGiveUp() {
                seen.add(manager.retryCount);
            }

            @Override
            public void onRetry() {
                seen.add(-1);
            }
        };
        new CancelOnError(callback, manager).invoke(new RuntimeException("boom"));
        assertEquals(List.of(3), seen);
        assertEquals(0, manager.retryCount);
    }
}
