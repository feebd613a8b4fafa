/*
 * Each test queues one mock response, runs one request through a callback built from the shared
 * configuration and checks both the returned bytes and the recorded request. The URL inside the
 * KeyRequest is not used. Requests go to a fixed path under the configuration's base URL.
 */
package app.player.core;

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

import drm.Drm;
import drm.FormatListener;
import drm.KeyRequest;
import drm.license.DrmTodayConfiguration;
import drm.license.SampleRenderer;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The PlayReady (DrmCallbackImpl) and Wiseplay (DrmTodayCallback2) license requests, and the
 * provisioning request of DrmTodayCallback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DrmTodayLicensePathsTest {
    private MockWebServer server;
    /**
     * Built once per test in setUp, pointing at this test's server under /base/ with the auth
     * header set.
     */
    private DrmTodayConfiguration config;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        Bundle headers = new Bundle();
        headers.putString("x-dt-auth-token", "secret");
        config = new DrmTodayConfiguration(server.url("/base/").toString(), false, null, Drm.Playready, null,
                SampleRenderer.Playready, headers, false, null, null, null, null, "user", "session", "asset", null, null);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void playReadyKeyRequestPostsToHeaderAuthProxyAndReturnsBodyAsIs() throws Exception {
        server.enqueue(new MockResponse().setBody("<license/>"));

        byte[] license = new DrmCallbackImpl(config, null, null, 5000, 5000, 0, null)
                .executeKeyRequest(UUID.randomUUID(), new KeyRequest("challenge".getBytes(), "http://ignored/"));

        // The response body comes back byte for byte, and the challenge is posted as the raw
        // request body.
        assertArrayEquals("<license/>".getBytes(StandardCharsets.UTF_8), license);
        RecordedRequest request = server.takeRequest();
        assertEquals("/base/license-proxy-headerauth/drmtoday/RightsManager.asmx", request.getPath());
        assertEquals("secret", request.getHeader("x-dt-auth-token"));
        assertEquals("challenge", request.getBody().readUtf8());
    }

    @Test
    public void wiseplayKeyRequestDecodesContentLicense() throws Exception {
        String content = Base64.encodeToString("WP".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        // The JSON field contentLicense holds the license as base64; the callback returns the
        // decoded bytes.
        server.enqueue(new MockResponse().setBody("{\"contentLicense\":\"" + content + "\"}"));

        byte[] license = new DrmTodayCallback2(config, null, null, 5000, 5000, 0, null)
                .executeKeyRequest(UUID.randomUUID(), new KeyRequest("challenge".getBytes(), "http://ignored/"));

        assertArrayEquals("WP".getBytes(StandardCharsets.UTF_8), license);
        assertEquals("/base/license-proxy-wiseplay/", server.takeRequest().getPath());
    }

    @Test
    public void provisioningAppendsTheRequestDataAsSignedRequest() throws Exception {
        server.enqueue(new MockResponse().setBody("cert"));
        DrmTodayCallback callback = new DrmTodayCallback(config, null, null, 5000, 5000, 0, null);

        // The provisioning URL already has a query, so the request data is appended with & as
        // signedRequest=abc, and the response body is returned unchanged.
        byte[] response = callback.executeProvisionRequest(UUID.randomUUID(),
                new FormatListener("abc".getBytes(StandardCharsets.UTF_8), server.url("/prov?x=1").toString()));

        assertArrayEquals("cert".getBytes(StandardCharsets.UTF_8), response);
        assertEquals("/prov?x=1&signedRequest=abc", server.takeRequest().getPath());
    }
}
