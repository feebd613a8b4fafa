package lv.lmt.straume.mobile;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import com.branovex.android.PlayerSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J01: the application from the manifest starts with its graph injected, its log flush loop running,
 * and the player SDK's start ending in its own recorded init error (no native library here).
 */
@RunWith(RobolectricTestRunner.class)
public class MobileApplicationTest {

    @Test
    public void startsWithItsGraphItsLogLoopAndThePlayerSdkInitError() {
        MobileApplication app = ApplicationProvider.getApplicationContext();
        assertSame(app, MobileApplication.instance);
        assertNotNull(app.logQueue);
        assertNotNull(app.httpClient);
        assertTrue(app.getLogQueueJob().isActive());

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
