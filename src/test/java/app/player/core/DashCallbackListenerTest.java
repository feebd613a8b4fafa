/*
 * Tests that DashCallbackListener sends an HTTP request only for event messages whose scheme is
 * the DASH callback scheme. The URL comes from the message's data bytes. Requests run on the
 * listener's executor, so the test shuts it down and waits for it before counting what the mock
 * server received.
 */
package app.player.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.emsg.EventMessage;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DashCallbackListenerTest {
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * The message data is the mock server URL for the path, in UTF-8. The other arguments are
     * value "1", duration 0 and id 1.
     */
    private EventMessage event(String scheme, String path) {
        return new EventMessage(scheme, "1", 0, 1,
                server.url(path).toString().getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void onlyCallbackSchemeEventsCallTheirMessageUrl() throws Exception {
        // Two responses are queued, so a wrongly sent SCTE request would also be answered and
        // counted, making the count 2 instead of hanging.
        server.enqueue(new MockResponse());
        server.enqueue(new MockResponse());
        DashCallbackListener listener = new DashCallbackListener(5000, 5000);
        List<Metadata.Entry> entries = Arrays.asList(
                event("urn:scte:scte35:2014:xml+bin", "/other"),
                event("urn:mpeg:dash:event:callback:2015", "/callback"));

        listener.onTracksChanged(entries);
        // Shutting down and awaiting termination lets already submitted requests finish. Without
        // it the request count could be read before the callback request is made.
        listener.executor.shutdown();
        assertTrue(listener.executor.awaitTermination(5, TimeUnit.SECONDS));

        assertEquals(1, server.getRequestCount());
        assertEquals("/callback", server.takeRequest().getPath());
    }
}
