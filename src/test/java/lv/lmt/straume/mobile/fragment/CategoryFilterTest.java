package lv.lmt.straume.mobile.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static testing.MainLooper.waitUntil;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import app.data.ShadowFirebaseMessaging;

import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.StubServer;
import testing.Finger;
import testing.Fragments;

/** The category filter lists the stand-in's categories and continues to the grid of the checked ones only, whose tags narrow it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFirebaseMessaging.class)
public class CategoryFilterTest {

    @Before
    public void setUp() {
        StubServer.start(18080, 99);
    }

    @After
    public void tearDown() {
        testing.MainLooper.settle();
        StubServer.stop();
    }

    @Test
    public void checkedCategoriesOpenTheFilteredGrid() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> main.findViewById(R.id.action_skip_login_tv) != null
                && main.findViewById(R.id.action_skip_login_tv).hasOnClickListeners());
        main.findViewById(R.id.action_skip_login_tv).performClick();
        NavController controller = Navigation.findNavController(main, R.id.main_nav_fragment);
        waitUntil(() -> controller.getCurrentDestination().getId() == R.id.bottomNavFragment);
        controller.navigate(R.id.categoryFilterFragment);

        waitUntil(() -> Fragments.resumed(main.getSupportFragmentManager(), CategoryFilterFragment.class) != null
                && Fragments.resumed(main.getSupportFragmentManager(), CategoryFilterFragment.class).listAdapter.getItemCount() == 4);
        CategoryFilterFragment filter = Fragments.resumed(main.getSupportFragmentManager(), CategoryFilterFragment.class);
        // The header row, then the categories in the stand-in's order.
        assertEquals("Documentaries", filter.listAdapter.items.get(3).getTitle());

        // Nothing checked: continuing stays on the filter.
        filter.getBinding().toolbarModel.onRightButtonClick();
        waitUntil(() -> true);
        assertEquals(R.id.categoryFilterFragment, controller.getCurrentDestination().getId());

        // Checking, unchecking and checking again leaves the category selected once.
        filter.listAdapter.onItemClick.invoke(filter.listAdapter.items.get(1));
        filter.listAdapter.onItemClick.invoke(filter.listAdapter.items.get(3));
        filter.listAdapter.onItemClick.invoke(filter.listAdapter.items.get(3));
        filter.getBinding().toolbarModel.onRightButtonClick();
        waitUntil(() -> controller.getCurrentDestination().getId() == R.id.filteredGridFragment);
        assertArrayEquals(new int[] {10}, controller.getBackStackEntry(R.id.filteredGridFragment).getArguments().getIntArray("categoryIds"));

        // The five movies and their three tags; a finger's tap on a tag's word narrows the grid to that tag's content.
        waitUntil(() -> Fragments.resumed(main.getSupportFragmentManager(), FilteredGridFragment.class) != null
                && Fragments.resumed(main.getSupportFragmentManager(), FilteredGridFragment.class).getBinding().getTagsRv().getAdapter().getItemCount() == 3);
        FilteredGridFragment grid = Fragments.resumed(main.getSupportFragmentManager(), FilteredGridFragment.class);
        assertEquals(5, grid.getGridAdapter().getCurrentList().size());
        TvTabTest.layOut();
        Finger.tap(TechSupportTest.withText(grid.getBinding().getTagsRv(), "Comedy"));
        waitUntil(() -> grid.getGridAdapter().getCurrentList().size() == 1);
        TvTabTest.layOut();
        assertEquals(201, grid.getGridAdapter().getCurrentList().get(0).getId());
        // The row still offers the other tags: a tap on another one switches to its content.
        Finger.tap(TechSupportTest.withText(grid.getBinding().getTagsRv(), "Drama"));
        waitUntil(() -> grid.getGridAdapter().getCurrentList().size() == 1
                && grid.getGridAdapter().getCurrentList().get(0).getId() == 200);
    }
}
