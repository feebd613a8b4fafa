package lv.lmt.straume.mobile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.MainLooper.waitUntil;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import app.ui.AccessRightsErrorDialogFragment;
import app.ui.ErrorDialogFragment;


import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.fragment.WelcomeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.data.ShadowFirebaseMessaging;

import stubs.StubServer;

/** J05-J09: the main shell's start, its app links and its error handling, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFirebaseMessaging.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        StubServer.start(18080, 99);
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    private static int destination(MainActivity activity) {
        NavController controller = Navigation.findNavController(activity, R.id.main_nav_fragment);
        return controller.getCurrentDestination() == null ? 0 : controller.getCurrentDestination().getId();
    }

    @Test
    public void aGuestStartsOnTheWelcomeSliderAndSkipsToTheBottomNavigation() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> destination(main) == R.id.welcomeFragment);

        // The skip action gets its listener once the stand-in's sliders are shown.
        waitUntil(() -> main.findViewById(R.id.action_skip_login_tv).hasOnClickListeners());
        main.findViewById(R.id.action_skip_login_tv).performClick();
        waitUntil(() -> destination(main) == R.id.bottomNavFragment);
    }

    @Test
    public void aTvLinkOpenedByAGuestAsksForTheRightAccess() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://tv.example/tve/ABC123"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, link).setup().get();

        waitUntil(() -> main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof AccessRightsErrorDialogFragment));
        Fragment dialog = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AccessRightsErrorDialogFragment).findFirst().get();
        assertEquals("AUTHORIZATION", dialog.getArguments().getString("type"));
    }

    @Test
    public void closingAnErrorWithAnyOtherCodeThan400RestartsTheApp() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.showErrorDialog("Broken", 500);
        shadowOf(Looper.getMainLooper()).idle();
        ErrorDialogFragment dialog = (ErrorDialogFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ErrorDialogFragment).findFirst().get();

        dialog.binding.titleView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent restart = shadowOf(main).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(main.isFinishing());
    }
}
