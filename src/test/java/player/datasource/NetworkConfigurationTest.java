/*
 * Checks the defaults of a network configuration: the timeouts for each request type and the retry
 * policies it picks for DRM and for segments.
 */
package player.datasource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkConfigurationTest {

    @Test
    public void drmRequestsHaveNoTimeoutAndOneRetryByDefault() {
        NetworkConfiguration config = new NetworkConfiguration();
        // Types 3 and 4 are DRM requests; 0 manifest, 5 DASH callback, anything else segments.
        assertEquals(-1, config.getConnectionTimeoutMs(3));
        assertEquals(-1, config.getReadTimeoutMs(4));
        // Non-DRM types get 8000 ms for both timeouts, where the DRM types get -1, the no-timeout
        // value of the test name.
        assertEquals(8000, config.getConnectionTimeoutMs(0));
        assertEquals(8000, config.getReadTimeoutMs(2));
        // These are the same shared policy objects, not copies.
        assertSame(RetryConfiguration.drmRetryPolicy, config.drmRetryConfiguration);
        assertSame(RetryConfiguration.defaultRetryPolicy, config.segmentsRetryConfiguration);
    }
}
