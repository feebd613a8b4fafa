/*
 * Runs HttpDrmCallback against a MockWebServer that is started and shut down around each test.
 * Each test queues canned responses, calls a provision or key request, and then inspects the
 * recorded request. The URL, headers and body of that request depend on the renderer type and on
 * the URL carried by the request object.
 */
package drm.license;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import drm.FormatListener;
import drm.KeyRequest;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HttpDrmCallbackTest {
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
     * Builds a callback whose default URL points at /default on the mock server, with the given
     * renderer type, headers and retry count.
     */
    private HttpDrmCallback callback(SampleRenderer type, Bundle headers, int retryCount) {
        MediaPeriodRequest config = new MediaPeriodRequest(type, server.url("/default").toString(), headers,
                false, null, null, null, null);
        return new HttpDrmCallback(config, null, null, 5000, 5000, retryCount, null);
    }

    @Test
    public void playreadyProvisionPostsToDefaultUrlWithSoapHeadersConfiguredOnesWinning() throws Exception {
        server.enqueue(new MockResponse().setBody("resp"));
        Bundle headers = new Bundle();
        headers.putString("Content-Type", "custom/type");
        headers.putString("X-Token", "abc");

        // The FormatListener carries an empty URL, so the request goes to the configured default
        // URL.
        byte[] result = callback(SampleRenderer.Playready, headers, 0)
                .executeProvisionRequest(UUID.randomUUID(), new FormatListener("req".getBytes(), ""));

        assertEquals("resp", new String(result));
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals("/default", request.getPath());
        assertEquals("req", request.getBody().readUtf8());
        // The configured Content-Type overrides the one added for Playready, while the SOAPAction
        // header is still added.
        assertEquals("custom/type", request.getHeader("Content-Type"));
        assertEquals("abc", request.getHeader("X-Token"));
        assertEquals("http://schemas.microsoft.com/DRM/2007/03/protocols/AcquireLicense",
                request.getHeader("SOAPAction"));
    }

    @Test
    public void widevineProvisionUnwrapsJsonLicense() throws Exception {
        byte[] license = {1, 2, 3};
        // The response is JSON whose `license` field holds base64 bytes; the callback returns the
        // decoded bytes.
        server.enqueue(new MockResponse().setBody(
                "{\"license\":\"" + Base64.encodeToString(license, Base64.NO_WRAP) + "\"}"));

        byte[] result = callback(SampleRenderer.Widevine, null, 0)
                .executeProvisionRequest(UUID.randomUUID(), new FormatListener("req".getBytes(), server.url("/prov").toString()));

        assertArrayEquals(license, result);
        RecordedRequest request = server.takeRequest();
        assertEquals("/prov", request.getPath());
        // With no configured headers, the Widevine provision request is sent as
        // application/octet-stream.
        assertEquals("application/octet-stream", request.getHeader("Content-Type"));
    }

    @Test
    public void widevineKeyRequestMovesDataToQueryAndRetriesAfterFailure() throws Exception {
        // The first attempt gets a 500; a retry count of 1 allows one more attempt, which
        // succeeds.
        server.enqueue(new MockResponse().setResponseCode(500));
        server.enqueue(new MockResponse().setBody("key"));

        byte[] result = callback(SampleRenderer.Widevine, null, 1)
                .executeKeyRequest(UUID.randomUUID(), new KeyRequest("sig".getBytes(), server.url("/lic?a=1").toString()));

        assertEquals("key", new String(result, StandardCharsets.UTF_8));
        // Discards the failed first request so that the retried one can be inspected.
        server.takeRequest();
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        // The request data is appended as a `signedRequest` query parameter after the existing
        // query, and the POST body is empty.
        assertEquals("/lic?a=1&signedRequest=sig", request.getPath());
        assertEquals(0, request.getBodySize());
    }
}
