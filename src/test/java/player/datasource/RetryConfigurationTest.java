/*
 * Checks retry settings turned into ExoPlayer load error policies: the delay before each retry and
 * the point at which the policy gives up.
 */
package player.datasource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RetryConfigurationTest {

    /**
     * Builds an error report with only the error count set, the one input these tests vary.
     */
    private static long delay(LoadErrorHandlingPolicy policy, int errorCount) {
        return policy.getRetryDelayMsFor(new LoadErrorHandlingPolicy.LoadErrorInfo(null, null, new IOException(), errorCount));
    }

    @Test
    public void delayDoublesFromTheInitialDelayUpToTheCap() {
        LoadErrorHandlingPolicy policy = new RetryConfiguration(5, 1000, 2, 0f, 5000).toPolicy();
        // Zero jitter makes the delays exact: 1000, doubled to 2000 and 4000, then 8000 cut to the
        // 5000 cap.
        assertEquals(1000, delay(policy, 1));
        assertEquals(2000, delay(policy, 2));
        assertEquals(4000, delay(policy, 3));
        assertEquals(5000, delay(policy, 4));
    }

    @Test
    public void givesUpAfterMaxRetriesWithDelaysSpreadByTheJitter() {
        LoadErrorHandlingPolicy drm = RetryConfiguration.drmRetryPolicy.toPolicy();
        long first = delay(drm, 1);
        assertTrue(String.valueOf(first), first >= 500 && first <= 1500);
        // TIME_UNSET means no further retry, so the DRM policy retries once; its first delay lies
        // between 500 and 1500 ms.
        assertEquals(C.TIME_UNSET, delay(drm, 2));
        assertEquals(1, drm.getMinimumLoadableRetryCount(C.DATA_TYPE_DRM));

        LoadErrorHandlingPolicy segments = RetryConfiguration.defaultRetryPolicy.toPolicy();
        // Segments are still retried at the third error and given up at the fourth.
        assertTrue(delay(segments, 3) != C.TIME_UNSET);
        assertEquals(C.TIME_UNSET, delay(segments, 4));
    }
}
