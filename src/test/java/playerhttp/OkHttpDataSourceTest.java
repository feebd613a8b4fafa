/*
 * Checks an OkHttp-backed HTTP data source for ExoPlayer against a local mock server. It covers
 * the Range header built from a spec's position and length, how headers from the factory, the
 * source and the spec combine, a full response to a ranged request, and error codes. The last test
 * goes through a plugin that builds the source from a client builder, so interceptors added to
 * that builder apply.
 */
package playerhttp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.app.Application;
import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.HttpDataSource;

import java.util.Collections;

import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OkHttpDataSourceTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void start() throws Exception {
        server.start();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    /**
     * Every spec carries X-Spec, which the first test uses to show that spec headers win over the
     * factory's default of the same name.
     */
    private DataSpec spec(long position, long length) {
        return new DataSpec.Builder().setUri(Uri.parse(server.url("/seg").toString()))
                .setPosition(position).setLength(length)
                .setHttpRequestHeaders(Collections.singletonMap("X-Spec", "spec")).build();
    }

    /**
     * Reads until the source ends or the buffer is full, then requires one more read to report the
     * end, so a body longer than expected fails.
     */
    private byte[] readAll(HttpDataSource source, int expected) throws Exception {
        byte[] data = new byte[expected];
        int offset = 0;
        int read;
        while ((read = source.read(data, offset, data.length - offset)) != C.RESULT_END_OF_INPUT && offset < expected) {
            offset += read;
        }
        assertEquals(C.RESULT_END_OF_INPUT, source.read(new byte[1], 0, 1));
        return data;
    }

    @Test
    public void rangedRequestCarriesRangeAndHeadersInPrecedenceOrder() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(206).setBody("0123"));
        OkHttpDataSourceFactory factory = new OkHttpDataSourceFactory(new OkHttpClient(), "agent", null);
        factory.getDefaultRequestProperties().set("X-Default", "default");
        // Set here too with another value, so the header sent shows which layer takes precedence.
        factory.getDefaultRequestProperties().set("X-Spec", "default");
        HttpDataSource source = factory.createDataSource();
        source.setRequestProperty("X-Own", "own");

        assertEquals(4, source.open(spec(10, 4)));
        assertArrayEquals("0123".getBytes(), readAll(source, 4));
        source.close();

        RecordedRequest request = server.takeRequest();
        // Position 10 with length 4 covers bytes 10 to 13, both ends inclusive.
        assertEquals("bytes=10-13", request.getHeader("Range"));
        assertEquals("agent", request.getHeader("User-Agent"));
        // identity asks the server not to compress the body.
        assertEquals("identity", request.getHeader("Accept-Encoding"));
        assertEquals("default", request.getHeader("X-Default"));
        assertEquals("own", request.getHeader("X-Own"));
        assertEquals("spec", request.getHeader("X-Spec"));
    }

    @Test
    public void fullResponseToRangedRequestIsSkippedToThePosition() throws Exception {
        server.enqueue(new MockResponse().setBody("0123456789"));
        HttpDataSource source = new OkHttpDataSourceFactory(new OkHttpClient(), null, null).createDataSource();

        // The server ignores the range and answers 200 with all ten bytes; the source skips the
        // first three itself, so the open length is 10 - 3 = 7.
        assertEquals(7, source.open(spec(3, C.LENGTH_UNSET)));
        assertArrayEquals("3456789".getBytes(), readAll(source, 7));
        // An unset length leaves the range open-ended.
        assertEquals("bytes=3-", server.takeRequest().getHeader("Range"));
    }

    @Test
    public void errorResponseFailsWithItsCodeAndBody() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(416).setBody("no"));
        HttpDataSource source = new OkHttpDataSourceFactory(new OkHttpClient(), null, null).createDataSource();
        try {
            source.open(spec(5, C.LENGTH_UNSET));
            fail();
        } catch (HttpDataSource.InvalidResponseCodeException e) {
            assertEquals(416, e.responseCode);
            assertArrayEquals("no".getBytes(), e.responseBody);
            // 416 is the range-not-satisfiable status, so the error counts as a position outside
            // the resource.
            assertEquals(true, com.google.android.exoplayer2.upstream.DataSourceException.isCausedByPositionOutOfRange(e));
        }
    }

    @Test
    public void pluginSourcesGoThroughTheGivenBuildersInterceptors() throws Exception {
        server.enqueue(new MockResponse().setBody("x"));
        OkHttpClient.Builder builder = new OkHttpClient.Builder().addInterceptor(chain ->
                chain.proceed(chain.request().newBuilder().header("X-Interceptor", "yes").build()));
        HttpDataSource source = new HttpPlugin(builder).createDataSource("ua", Collections.singletonMap("X-Default", "d"),
                null, null, 1000);

        source.open(spec(0, C.LENGTH_UNSET));
        source.close();

        RecordedRequest request = server.takeRequest();
        assertEquals("yes", request.getHeader("X-Interceptor"));
        assertEquals("d", request.getHeader("X-Default"));
        // Position 0 with an unset length asks for the whole resource, so no Range header is sent.
        assertNull(request.getHeader("Range"));
    }
}
