/*
 * Checks that ErrorCodes.getMessage turns a bit mask of exclusion flags into the names of its set
 * flags, joined by ", " in bit order. It returns an empty string when no named flag is set.
 */
package app.plugin;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ErrorCodesTest {

    @Test
    public void namesEachExclusionFlagInOrder() {
        assertEquals("HD content filtered, Format not supported", ErrorCodes.getMessage(0x14));
        // 0x40A is 2 + 8 + 1024, so three names come back, lowest bit first. 0x14 above is 4 + 16,
        // which gives two names.
        assertEquals("Not selected by the content, Larger than screen size, Changed by a track list observer",
                ErrorCodes.getMessage(0x40A));
        assertEquals("", ErrorCodes.getMessage(1));
    }
}
