/*
 * Checks DataBinderMapperImpl in two ways. Each layout in its layoutIds table is inflated through
 * DataBindingUtil, and the resulting binding's view fields are read by reflection. getDataBinder
 * is also called directly with a hand-tagged root view. The first test collects problems in a list
 * instead of failing at once, so one run reports every broken layout by its resource entry name,
 * and it skips the layouts in WAITING.
 */
package lv.lmt.straume.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import lv.lmt.lmtapplication.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataBinderMapperImplTest {

    // Entries whose binding class is still out of the build (the mapper returns null for them),
    // and the layouts whose NavHostFragment starts a screen not yet built: fragment_bottom_nav
    // (HomeFragment), activity_main (WelcomeFragment), activity_login (TemporaryLoginMenuFragment).
    private static final Set<Integer> WAITING = new HashSet<>(Arrays.asList(R.layout.fragment_bottom_nav,
            R.layout.activity_main, R.layout.activity_login,
            R.layout.fragment_calendar_section));

    /**
     * Every layout of the mapper inflates through DataBindingUtil (attached to a parent, so merge
     * layouts work too) to a binding whose root is the inflated view and whose view fields are
     * all found.
     */
    @Test
    public void everyMappedLayoutInflatesToItsBindingWithItsViews() throws Exception {
        // An activity's inflater, so that FragmentContainerView finds its FragmentManager.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Layouts are inflated under AppTheme so that their theme attribute references resolve
        // against it.
        Context context = new ContextThemeWrapper(activity, R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> failures = new ArrayList<>();
        int bound = 0;
        // layoutIds is read by position, with keyAt(i) giving the i-th layout resource id.
        for (int i = 0; i < DataBinderMapperImpl.layoutIds.size(); i++) {
            int layoutId = DataBinderMapperImpl.layoutIds.keyAt(i);
            String name = context.getResources().getResourceEntryName(layoutId);
            if (WAITING.contains(layoutId)) {
                continue;
            }
            try {
                // A new FrameLayout each time keeps child 0 pointing at this layout's root for the
                // assertSame below.
                FrameLayout parent = new FrameLayout(context);
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, parent, true);
                if (binding == null) {
                    failures.add(name + ": no binding");
                    continue;
                }
                // assertSame throws AssertionError, which is not a RuntimeException, so a wrong
                // root ends the test at once instead of being collected.
                assertSame(name, parent.getChildAt(0), binding.getRoot());
                // Climbs from the binding's own class up to, but not including, ViewDataBinding,
                // so fields declared in every class between them are checked.
                for (Class<?> c = binding.getClass(); c != ViewDataBinding.class; c = c.getSuperclass()) {
                    for (Field field : c.getDeclaredFields()) {
                        int modifiers = field.getModifiers();
                        boolean viewField = View.class.isAssignableFrom(field.getType())
                                || ViewDataBinding.class.isAssignableFrom(field.getType());
                        if (viewField && Modifier.isFinal(modifiers) && !Modifier.isStatic(modifiers)) {
                            // getDeclaredFields also returns non-public fields, so access is
                            // opened before each read.
                            field.setAccessible(true);
                            if (field.get(binding) == null) {
                                failures.add(name + ": " + c.getSimpleName() + "." + field.getName() + " not found");
                            }
                        }
                    }
                }
                // The layout is counted even if the field checks added failures; those are
                // reported by the list, not by this count.
                bound++;
            } catch (RuntimeException e) {
                // The innermost cause names the underlying problem beneath wrapping exceptions
                // such as InflateException, and the layout is then not counted as bound.
                Throwable cause = e;
                while (cause.getCause() != null) {
                    cause = cause.getCause();
                }
                failures.add(name + ": " + cause);
            }
        }
        assertEquals(failures.toString(), 0, failures.size());
        // This also fails when a WAITING id has left layoutIds: with 10 entries and 4 waiting ids
        // of which one is gone, 6 layouts are expected but 7 bind.
        assertEquals(DataBinderMapperImpl.layoutIds.size() - WAITING.size(), bound);
    }

    // A layout the mapper does not hold, or a root tagged for another layout, never binds to the
    // wrong class.
    @Test
    public void unknownLayoutGivesNullAndWrongTagIsRejected() {
        Context context = RuntimeEnvironment.getApplication();
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        View view = new LinearLayout(context);
        view.setTag("layout/fragment_content_actions_0");
        // Layout id 0 matches no table entry, so the mapper must answer null.
        assertEquals(null, mapper.getDataBinder(null, view, 0));
        try {
            mapper.getDataBinder(null, view, R.layout.fragment_page);
            throw new AssertionError("accepted a root tagged for fragment_content_actions");
        } catch (IllegalArgumentException expected) {
            assertTrue(expected.getMessage().startsWith("The tag for fragment_page is invalid"));
        }
        // The same view does bind when asked for the layout its tag names, so the rejection above
        // came from the mismatch alone.
        assertNotNull(mapper.getDataBinder(null, view, R.layout.fragment_content_actions));
    }
}
