package lv.lmt.straume.mobile.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static testing.MainLooper.waitUntil;


import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.data.ShadowFirebaseMessaging;
import app.ui.PageFragment;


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

/** After the welcome slider the Home tab shows its page from the stand-in, one row per section. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFirebaseMessaging.class)
public class HomeFragmentTest {

    @Before
    public void setUp() {
        StubServer.start(18080, 99);
    }

    @After
    public void tearDown() {
        testing.MainLooper.settle();
        StubServer.stop();
    }

    private static PageFragment page(FragmentManager manager) {
        return testing.Fragments.find(manager, PageFragment.class);
    }

    @Test
    public void theHomeTabShowsTheHomePageSections() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> main.findViewById(R.id.action_skip_login_tv) != null
                && main.findViewById(R.id.action_skip_login_tv).hasOnClickListeners());
        main.findViewById(R.id.action_skip_login_tv).performClick();

        waitUntil(() -> page(main.getSupportFragmentManager()) != null
                && page(main.getSupportFragmentManager()).adapter.getItemCount() > 0);
        // The stand-in's "home" page: promotions slider, on air, movies, series and the menu.
        PageFragment home = page(main.getSupportFragmentManager());
        assertEquals("home", home.getArguments().getString("page_id"));
        assertEquals(5, home.adapter.getItemCount());
        // The search field belongs to the search tab, not to every screen.
        assertNull(main.findViewById(R.id.search_term_et));
    }
}
