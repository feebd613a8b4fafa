/*
 * Tests the Widevine key request of DrmTodayCallback against a mock server. The callback posts to
 * a license proxy path under the configured base URL and sends the configured headers. It decodes
 * the base64 license from a JSON response and keeps the supported tracks' key ids as UUIDs. A
 * tracking token from one response header is sent back on the next request, and failures surface
 * as LicenseException with a code.
 */
package app.player.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.os.Bundle;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import drm.Drm;
import drm.DrmConfiguration;
import drm.KeyRequest;
import drm.license.LicenseException;
import drm.license.SampleRenderer;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DrmTodayCallbackTest {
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
     * The Bundle entries become request headers, as the first recorded request shows.
     */
    private DrmTodayCallback callback() {
        Bundle headers = new Bundle();
        headers.putString("x-dt-auth-token", "secret");
        DrmConfiguration config = new DrmConfiguration(server.url("/base/").toString(), false, null, Drm.Widevine,
                null, SampleRenderer.Widevine, headers, false, null, null, null, null);
        return new DrmTodayCallback(config, null, null, 5000, 5000, 0, null);
    }

    private static String b64(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    @Test
    public void keyRequestDecodesLicenseKeepsKeyIdsAndSendsTrackingTokenBack() throws Exception {
        // Sixteen bytes with only the last set to 1; read as a big-endian UUID this is new UUID(0,
        // 1).
        byte[] kid = new byte[16];
        kid[15] = 1;
        String body = "{\"license\":\"" + b64("LIC".getBytes(StandardCharsets.UTF_8))
                + "\",\"supported_tracks\":[{\"key_id\":\"" + b64(kid) + "\",\"type\":\"SD\"}]}";
        // Only the first response carries a tracking token, so the test can see it travel into the
        // second request.
        server.enqueue(new MockResponse().setBody(body).addHeader("x-dt-csl-tracking-token", "tok1"));
        server.enqueue(new MockResponse().setBody(body));
        DrmTodayCallback callback = callback();

        byte[] license = callback.executeKeyRequest(UUID.randomUUID(), new KeyRequest("req".getBytes(), ""));
        callback.executeKeyRequest(UUID.randomUUID(), new KeyRequest("req".getBytes(), ""));

        assertArrayEquals("LIC".getBytes(StandardCharsets.UTF_8), license);
        assertEquals(Collections.singletonList(new UUID(0, 1)), callback.getSupportedKeyIds());
        RecordedRequest first = server.takeRequest();
        assertEquals("/base/license-proxy-widevine/cenc/", first.getPath());
        assertEquals("secret", first.getHeader("x-dt-auth-token"));
        // No response has arrived before the first request, so it has no token to send.
        assertNull(first.getHeader("x-dt-csl-tracking-token"));
        assertEquals("tok1", server.takeRequest().getHeader("x-dt-csl-tracking-token"));
    }

    @Test
    public void missingLicenseIsCodeThreeAndUnparsableResponseCodeZero() throws Exception {
        // A 404 with no license gives code 3. A successful response whose body is not JSON gives
        // code 0.
        server.enqueue(new MockResponse().setResponseCode(404));
        server.enqueue(new MockResponse().setBody("not json"));
        DrmTodayCallback callback = callback();
        try {
            callback.executeKeyRequest(UUID.randomUUID(), new KeyRequest(null, ""));
            fail();
        } catch (LicenseException e) {
            assertEquals(3, e.code);
        }
        try {
            callback.executeKeyRequest(UUID.randomUUID(), new KeyRequest(null, ""));
            fail();
        } catch (LicenseException e) {
            assertEquals(0, e.code);
        }
    }
}
