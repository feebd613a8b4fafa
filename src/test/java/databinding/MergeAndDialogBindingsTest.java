/*
 * Checks bindings whose constructors receive views that are already inflated and then pick out
 * child views. The merge-layout binding is given the roots that the parent received. The dialog
 * binding is given one root and finds its views by id. The action-row binding runs its first pass
 * before any model is set.
 */
package databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import lv.lmt.lmtapplication.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MergeAndDialogBindingsTest {

    // view_content_progress is a merge layout: both roots land in the parent, the progress bar
    // found by its root tag and the frame by its id.
    @Test
    public void contentProgressBindsBothRootsOfTheMergeLayout() {
        Context context = RuntimeEnvironment.getApplication();
        LinearLayout parent = new LinearLayout(context);
        // Because the layout is a merge, inflating with attachToRoot true puts both roots straight
        // into `parent`, as children 0 and 1.
        LayoutInflater.from(context).inflate(R.layout.view_content_progress, parent, true);
        View[] roots = {parent.getChildAt(0), parent.getChildAt(1)};

        // The binding does not inflate anything itself; it works on the array of roots handed to
        // it.
        ContentProgressBinding binding = new ContentProgressBinding(null, roots);

        assertSame(roots[0], binding.progressBar);
        assertSame(roots[1], binding.mainContentFrame);
    }

    @Test
    public void unlinkTvDialogFindsItsViewsById() {
        // The dialog layout holds Material views, which need a Material Components theme in order
        // to inflate.
        Context context = new android.view.ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                com.google.android.material.R.style.Theme_MaterialComponents_Light);
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_fragment_unlink_tv, null, false);

        UnlinkTvDialogBinding binding = new UnlinkTvDialogBinding(null, root);

        assertSame(root.findViewById(R.id.input_layout), binding.inputLayout);
        // `cancelButton` is bound to `submit_button` and `unlinkButton` to `title_view`.
        assertSame(root.findViewById(R.id.submit_button), binding.cancelButton);
        assertSame(root.findViewById(R.id.title_view), binding.unlinkButton);
    }

    // The first pass after inflation runs before any model is set: the label stays empty.
    @Test
    public void contentActionRowBindsWithoutAModel() {
        View root = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.content_action, null, false);

        app.databinding.ContentActionItemBinding binding = new app.databinding.ContentActionItemBinding(null, root);
        // Runs the pending bindings synchronously, so the label is checked after the first pass
        // has actually run.
        binding.executePendingBindings();

        assertEquals("", binding.labelView.getText().toString());
    }
}
