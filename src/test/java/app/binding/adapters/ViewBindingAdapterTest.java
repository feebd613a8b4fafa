/*
 * Checks on a Robolectric-backed View that ViewBindingAdapter.setVisible turns false into GONE and
 * true into VISIBLE, so a hidden view gives up its layout space instead of only turning invisible.
 */
package app.binding.adapters;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ViewBindingAdapterTest {

    @Test
    public void visibleWhenTrueAndGoneWhenFalse() {
        View view = new View(RuntimeEnvironment.getApplication());
        // False is applied first because a new View starts VISIBLE, so each call changes the
        // state.
        ViewBindingAdapter.setVisible(view, false);
        assertEquals(View.GONE, view.getVisibility());
        ViewBindingAdapter.setVisible(view, true);
        assertEquals(View.VISIBLE, view.getVisibility());
    }
}
