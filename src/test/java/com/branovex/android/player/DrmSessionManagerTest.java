/*
 * Checks DrmSessionManager.toKeyStatus against a table of integer codes 0 through 6.
 */
package com.branovex.android.player;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import drm.license.KeyStatus;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DrmSessionManagerTest {

    @Test
    public void mediaDrmKeyStatusCodesMapToKeyStatuses() {
        KeyStatus[] expected = {KeyStatus.Usable, KeyStatus.Invalid, KeyStatus.OutputNotAllowed, KeyStatus.Waiting,
                KeyStatus.Invalid, KeyStatus.Waiting, KeyStatus.Unknown};
        // Code i must map to expected[i], so 1 and 4 both give Invalid, 3 and 5 both give Waiting,
        // and 6, the last, gives Unknown.
        for (int code = 0; code < expected.length; code++) {
            assertEquals("code " + code, expected[code], DrmSessionManager.toKeyStatus(code));
        }
    }
}
