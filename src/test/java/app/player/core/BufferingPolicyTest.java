/*
 * Checks that BufferingPolicy.configure takes a new BufferConfiguration, scaling its third
 * constructor value by 1000 and setting isLive from drainWhileCharging.
 */
package app.player.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BufferingPolicyTest {

    @Test
    public void configureReplacesThresholdsInMicroseconds() {
        BufferingPolicy policy = new BufferingPolicy(new BufferConfiguration());
        BufferConfiguration changed = new BufferConfiguration(0, 1000, 3_000_000);
        changed.drainWhileCharging = true;

        policy.configure(changed);

        // 3_000_000 × 1000 = 3_000_000_000, which exceeds the int range, so the field is compared
        // as a long.
        assertEquals(3_000_000_000L, policy.maxBufferUs);
        assertTrue(policy.isLive);
    }
}
