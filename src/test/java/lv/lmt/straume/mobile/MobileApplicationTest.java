package lv.lmt.straume.mobile;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.branovex.android.PlayerSDK;
import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.data.ShadowFirebaseMessaging;

import stubs.StubServer;

/**
 * The application from the manifest starts with its graph injected, its log flush loop running,
 * and the player SDK's start ending in its own recorded init error (no native library here).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFirebaseMessaging.class)
public class MobileApplicationTest {

    @BeforeClass
    public static void startStandIn() {
        StubServer.start(18080, 99);
    }

    @AfterClass
    public static void stopStandIn() {
        StubServer.stop();
    }

    @Test
    public void startsWithItsGraphItsLogLoopAndThePlayerSdkInitError() {
        MobileApplication app = (MobileApplication) RuntimeEnvironment.getApplication();
        assertSame(app, MobileApplication.instance);
        assertNotNull(app.logQueue);
        assertNotNull(app.httpClient);
        assertNotNull(app.getLogQueueJob());
        assertTrue(log.queue.LogSender.listeners.contains(app.getLogListener()));
        // Glide loads images through the app's module, over the app's OkHttp client.
        assertTrue(Glide.get(app).getRegistry().getModelLoaders(new GlideUrl("http://127.0.0.1/")).get(0) instanceof OkHttpUrlLoader);

        Throwable error = null;
        try {
            PlayerSDK.awaitInitialization();
        } catch (Throwable e) {
            error = e;
        }
        assertTrue(String.valueOf(error), error instanceof UnsatisfiedLinkError);
        assertSame(error, PlayerSDK.initError);
        assertFalse(PlayerSDK.initCalled);
    }
}
