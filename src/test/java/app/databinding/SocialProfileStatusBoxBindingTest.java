/*
 * Inflates the social profile status box layout through data binding under Robolectric and checks
 * that the model's icon resource reaches the icon ImageView. The first model sets the resource,
 * and the second has a null icon, which leaves the drawable from the first one in place.
 */
package app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.uimodel.SocialProfileStatusBoxUiModel;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SocialProfileStatusBoxBindingTest {

    // The account's icon resource is shown in the icon view; a model without one leaves it as is.
    @Test
    public void iconShowsTheModelsIconResource() {
        Context context = RuntimeEnvironment.getApplication();
        SocialProfileStatusBoxBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.rv_item_social_profile_status_box, new FrameLayout(context), false);
        // Confirms that DataBindingUtil resolved the layout to its generated implementation class.
        assertTrue(binding instanceof SocialProfileStatusBoxBindingImpl);

        binding.setModel(new SocialProfileStatusBoxUiModel(1, "Google", null, R.drawable.ic_lock, null, true));
        // setModel only schedules the update, so executePendingBindings applies it now and the
        // drawable can be read.
        binding.executePendingBindings();
        // Robolectric's shadow records the resource id a drawable was created from, and that id is
        // how the test identifies the image.
        assertEquals(R.drawable.ic_lock, Shadows.shadowOf(binding.icon.getDrawable()).getCreatedFromResId());

        binding.setModel(new SocialProfileStatusBoxUiModel(2, "Facebook", null, null, null, true));
        binding.executePendingBindings();
        assertEquals(R.drawable.ic_lock, Shadows.shadowOf(binding.icon.getDrawable()).getCreatedFromResId());
    }
}
