/*
 * Checks that SearchSectionGridFragmentArgs.fromBundle refuses a bundle until it holds a non-null
 * searchTerm, then reads that term back. One bundle is reused for three steps, so each step builds
 * on what the step before put in it.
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

/** The search results grid opens only with a non-null search term among its arguments. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchSectionGridArgsTest {

    @Test
    public void searchTermIsRequiredAndNonNull() {
        Bundle bundle = new Bundle();
        // The section id alone does not satisfy the required key, so the first failure names
        // searchTerm.
        bundle.putInt("sectionId", 28000);
        try {
            SearchSectionGridFragmentArgs.fromBundle(bundle);
            fail("accepted a bundle without searchTerm");
        } catch (IllegalArgumentException expected) {
            assertTrue(expected.getMessage().startsWith("Required argument \"searchTerm\""));
        }
        // Putting null makes the key present, so this failure comes from the non-null rule and not
        // from the missing-key rule.
        bundle.putString("searchTerm", null);
        try {
            SearchSectionGridFragmentArgs.fromBundle(bundle);
            fail("accepted a null searchTerm");
        } catch (IllegalArgumentException expected) {
            assertTrue(expected.getMessage().contains("marked as non-null"));
        }
        bundle.putString("searchTerm", "harbour");
        assertEquals("harbour", SearchSectionGridFragmentArgs.fromBundle(bundle).searchTerm);
    }
}
