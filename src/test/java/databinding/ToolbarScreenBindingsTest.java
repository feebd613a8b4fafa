/*
 * Inflates a screen layout through DataBindingUtil and sets a toolbar model on it. It then checks
 * that the included toolbar binding receives the model and applies its title and visibility.
 */
package databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.DataBindingUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.databinding.AppBarToolbarBinding;
import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ToolbarScreenBindingsTest {

    // A screen's toolbar model reaches its included toolbar, which shows the upper-cased title and
    // hides the bar when the model says so.
    @Test
    public void toolbarModelIsPassedToTheIncludedToolbar() {
        // Wrapped in the app theme so that the themed attributes in the layout resolve during
        // inflation.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        CurrentPasswordBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.fragment_password_update_current_password, new FrameLayout(context), false);
        // Only the title text is set; View.GONE is the visibility the app bar is expected to take.
        ToolbarUiModel model = new ToolbarUiModel("Password", null, null, null, null, null, null, View.GONE,
                ToolbarUiModel.Behavior.STICKY);

        binding.setToolbarModel(model);
        // Without this call the bindings would be applied on a later frame, and the assertions
        // would see views that are not yet bound.
        binding.executePendingBindings();

        AppBarToolbarBinding toolbar = binding.toolbarBinding;
        // The included binding receives the same model instance in its `toolbar` variable.
        assertSame(model, toolbar.toolbar);
        assertEquals("PASSWORD", toolbar.scrollTitle.getText().toString());
        assertEquals(View.GONE, toolbar.appBar.getVisibility());
    }
}
