/*
 * Runs EmailUpdateFragmentArgs.fromBundle through three steps on one Bundle. First the
 * current_email key is missing, then it is present but null, then it holds an address. Only the
 * last step is accepted, and the address is read back as currentEmail.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The email screen opens only with a non-null current email among its arguments. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EmailUpdateArgsTest {

    @Test
    public void currentEmailIsRequiredAndNonNull() {
        Bundle bundle = new Bundle();
        try {
            EmailUpdateFragmentArgs.fromBundle(bundle);
            // fail throws AssertionError, which the IllegalArgumentException catch does not catch,
            // so a bundle that is accepted fails the test.
            fail("accepted a bundle without current_email");
        } catch (IllegalArgumentException expected) {
            assertTrue(expected.getMessage().startsWith("Required argument \"current_email\""));
        }
        // putString with null stores the key, so this second failure is about nullness, not
        // absence.
        bundle.putString("current_email", null);
        try {
            EmailUpdateFragmentArgs.fromBundle(bundle);
            fail("accepted a null current_email");
        } catch (IllegalArgumentException expected) {
            assertTrue(expected.getMessage().contains("marked as non-null"));
        }
        bundle.putString("current_email", "a@b.lv");
        assertEquals("a@b.lv", EmailUpdateFragmentArgs.fromBundle(bundle).currentEmail);
    }
}
