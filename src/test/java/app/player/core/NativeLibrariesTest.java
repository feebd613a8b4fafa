/*
 * Tests NativeLibraries' static loading state. A failed load throws UnsatisfiedLinkError on every
 * call, and is not remembered as done. With loadEnabled off, registering and loading a library
 * return without loading anything.
 */
package app.player.core;

import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NativeLibrariesTest {

    @Test
    public void failedLoadIsRetriedOnNextCall() {
        // No native library exists here, so the base library already fails to load.
        for (int attempt = 0; attempt < 2; attempt++) {
            try {
                NativeLibraries.loadLibraries();
                fail("loaded without a native library");
            } catch (UnsatisfiedLinkError expected) {
            }
        }
    }

    @Test
    public void disabledLoadingLoadsNothing() {
        // loadEnabled is static, so the finally block restores it for every later test even if
        // loading throws.
        NativeLibraries.loadEnabled = false;
        try {
            NativeLibraries.registerLibrary("sdk");
            NativeLibraries.loadLibraries();
        } finally {
            NativeLibraries.loadEnabled = true;
        }
    }
}
