/*
 * Starts MainActivity under Robolectric with StubServer up, and follows each scenario by calling
 * waitUntil until the expected destination, fragment or view state appears. A server is started
 * before every test and stopped after testing.MainLooper.settle has run. Tests start the activity
 * plainly or with a VIEW intent carrying a link, stop and restart the server to drive the API
 * status check, and hand a socket event to ChannelEventListener from a separate thread.
 */
package lv.lmt.straume.mobile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.MainLooper.waitUntil;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import app.injection.AppComponent;
import app.pusher.ChannelEventListener;
import app.ui.AccessRightsErrorDialogFragment;
import app.ui.ApiUnreachableFragment;
import app.ui.ErrorDialogFragment;


import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.MobileApplication;
import lv.lmt.straume.mobile.fragment.ProfileTabTest;
import lv.lmt.straume.mobile.fragment.WelcomeFragment;

import com.pusher.client.channel.PusherEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.data.ShadowFirebaseMessaging;

import stubs.StubServer;

/** The main shell's start, its app links and its error handling, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFirebaseMessaging.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        StubServer.start(18080, 99);
    }

    @After
    public void tearDown() {
        testing.MainLooper.settle();
        StubServer.stop();
    }

    /**
     * Returns the current destination id of the NavController behind main_nav_fragment, or 0
     * before it has one, so waitUntil can poll it without a null check.
     */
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
        // performClick on a view with no listener would do nothing, which is why the wait above
        // comes first.
        main.findViewById(R.id.action_skip_login_tv).performClick();
        waitUntil(() -> destination(main) == R.id.bottomNavFragment);

        // Laid out, the Home tab's page leaves the bottom navigation on the screen below it.
        waitUntil(() -> testing.Fragments.find(main.getSupportFragmentManager(), app.ui.PageFragment.class) != null
                && testing.Fragments.find(main.getSupportFragmentManager(), app.ui.PageFragment.class).adapter.getItemCount() > 0);
        // One more simulated second on the main looper lets layout and delayed posts run before
        // the bar is measured.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        View navigation = main.findViewById(R.id.bottom_nav_view);
        int[] at = new int[2];
        navigation.getLocationInWindow(at);
        // In window coordinates, top plus height must stay within the decor view: for example, a
        // 120-pixel bar at y 1800 exactly fits a 1920-pixel decor view.
        assertTrue(navigation.getHeight() > 0 && at[1] + navigation.getHeight() <= main.getWindow().getDecorView().getHeight());
    }

    @Test
    public void aTvLinkOpenedByAGuestAsksForTheRightAccess() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://tv.example/tve/ABC123"));
        // Building MainActivity with the link directly tests only the link handling inside it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, link).setup().get();

        // The dialog is added some time after the link is handled, so the fragment list is polled
        // until one appears.
        waitUntil(() -> main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof AccessRightsErrorDialogFragment));
        Fragment dialog = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AccessRightsErrorDialogFragment).findFirst().get();
        assertEquals("AUTHORIZATION", dialog.getArguments().getString("type"));
    }

    /** A shared content link opens the app (its launcher), and the main graph hands the slug on to the content. */
    @Test
    public void aSharedContentLinkOpensThatContent() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1:18080/share/the-long-road"));
        // resolveActivity asks the manifest's intent filters which activity takes this link; the
        // same intent is then given straight to MainActivity.
        assertEquals(SplashActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        // The check ends once a MovieDetailsFragment is present; no content id is compared.
        waitUntil(() -> testing.Fragments.find(main.getSupportFragmentManager(), lv.lmt.straume.mobile.fragment.MovieDetailsFragment.class) != null);
    }

    /** A heartbeat that finds the API unreachable (as after a network change) covers the screens with the unreachable panel. */
    @Test
    public void aFailedHeartbeatShowsTheUnreachablePanel() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> destination(main) == R.id.welcomeFragment);
        // Stopping the server once the welcome screen shows makes the next status check fail.
        StubServer.stop();

        main.getAppStatusViewModel().checkApiStatus();
        waitUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.root_frame) instanceof ApiUnreachableFragment);
        // The panel goes into root_frame, which must also be made visible for the panel to cover
        // the screens.
        assertEquals(View.VISIBLE, main.getBinding().rootFrame.getVisibility());

        // Once the API answers again (the heartbeat needs no token), the panel hides.
        StubServer.start(18080, 99);
        main.getAppStatusViewModel().checkApiStatus();
        // The check here is root_frame going back to GONE, not the panel fragment being removed.
        waitUntil(() -> main.getBinding().rootFrame.getVisibility() == View.GONE);
    }

    /** A subscription event from the socket reloads the user's packs; one already known slides in the banner. */
    @Test
    public void aSubscriptionEventForAKnownPackSlidesInTheNewPackBanner() throws Exception {
        // Reuses ProfileTabTest.logIn for the account set-up before the activity starts.
        ProfileTabTest.logIn("packs@example.com");
        AppComponent component = (AppComponent) ((MobileApplication) RuntimeEnvironment.getApplication()).generatedComponent();
        // As the login's last step leaves it: the user saved and its packs cached.
        kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> component.sessionManagerProvider.get().saveUserAndRunPostLoginActions(continuation));
        // The activity is built only after the blocking call returns, so it starts with the saved
        // user and cached packs already in place.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The banner starts hidden, so the VISIBLE wait below can only be met through the event.
        assertEquals(View.GONE, main.getBinding().newPackView.getVisibility());

        // The socket library delivers on its own thread.
        PusherEvent event = PusherEvent.fromJson(
                "{\"event\":\"KtnSubscriptionCreated\",\"channel\":\"private-user\",\"data\":\"{\\\"id\\\":1}\"}");
        ChannelEventListener socket = new ChannelEventListener(component.webSocketClientProvider.get());
        // A plain thread makes onEvent run off the main looper, as a delivery from the library
        // would; waitUntil then polls for the banner.
        new Thread(() -> socket.onEvent(event)).start();
        waitUntil(() -> main.getBinding().newPackView.getVisibility() == View.VISIBLE);
        assertEquals(main.getString(R.string.new_pack_added),
                ((android.widget.TextView) main.getBinding().newPackView.findViewById(R.id.green_bar_text)).getText().toString());
    }

    /** An error dialog still open when the activity goes is closed with it. */
    @Test
    public void destroyingTheActivityWithAnOpenErrorDialogClosesIt() {
        org.robolectric.android.controller.ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().showErrorDialog("Broken", 500);
        // The looper is idled so the dialog's fragment transaction commits before the activity is
        // taken down.
        shadowOf(Looper.getMainLooper()).idle();
        // The test passes when pausing, stopping and destroying the activity with the dialog open
        // throws nothing.
        controller.pause().stop().destroy();
    }

    @Test
    public void closingAnErrorWithAnyOtherCodeThan400RestartsTheApp() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // 500 is one code other than 400, so closing must restart the app rather than only dismiss
        // the dialog.
        main.showErrorDialog("Broken", 500);
        shadowOf(Looper.getMainLooper()).idle();
        ErrorDialogFragment dialog = (ErrorDialogFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ErrorDialogFragment).findFirst().get();

        dialog.binding.titleView.performClick();
        // Idling runs any work queued by the click before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();

        // getNextStartedActivity returns the latest start not yet consumed; it must name
        // SplashActivity while this activity finishes.
        Intent restart = shadowOf(main).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(main.isFinishing());
    }
}
