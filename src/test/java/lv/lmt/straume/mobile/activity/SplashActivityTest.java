/*
 * Runs SplashActivity under Robolectric against StubServer on port 18080 and checks which outcome
 * follows from the server's answer. The outcomes are a start of MainActivity carrying the launch
 * extras, the update fragment, a start of LoginActivity, or the unreachable panel. Each test waits
 * on a condition with waitUntil before asserting, because the activity's request completes after
 * setup returns.
 */
package lv.lmt.straume.mobile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.MainLooper.waitUntil;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.ui.ApiUnreachableFragment;
import app.ui.AppUpdateFragment;
import app.ui.ErrorDialogFragment;


import lv.lmt.lmtapplication.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.data.ShadowFirebaseMessaging;

import stubs.StubServer;

/**
 * The launcher asks the backend's stand-in for the version status and goes on to the
 * main screen, shows the update screen, or (stand-in down) the unreachable panel.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFirebaseMessaging.class)
public class SplashActivityTest {

    /**
     * Runs after every test, including the one that never starts the server.
     */
    @After
    public void tearDown() {
        // Queued main-thread work is drained while the server still answers, so nothing left over
        // from this test runs after the stop.
        testing.MainLooper.settle();
        StubServer.stop();
    }

    @Test
    public void upToDateAppGoesOnToTheMainScreenWithTheLaunchData() {
        StubServer.start(18080, 99);
        Intent launch = new Intent(Intent.ACTION_MAIN).putExtra("type", "page");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();

        // The splash finishes itself once it has started the next activity, so finishing marks the
        // point at which that intent exists.
        waitUntil(splash::isFinishing);

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("page", next.getStringExtra("type"));
    }

    @Test
    public void newerBuildAtTheStandInShowsTheUpdateScreen() {
        StubServer.start(18080, 100);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        waitUntil(() -> splash.getSupportFragmentManager()
                .findFragmentById(R.id.app_update_available_fragment_container) != null);

        Fragment update = splash.getSupportFragmentManager().findFragmentById(R.id.app_update_available_fragment_container);
        assertTrue(update instanceof AppUpdateFragment);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.app_update_available_fragment_container).getVisibility());
        // Showing the update fragment must not also start another screen.
        assertNull(shadowOf(splash).peekNextStartedActivity());
    }

    /** A 401 that no new token cures (the stand-in refuses the app's client) opens the log-in, as the splash's code says. */
    @Test
    public void anUncuredUnauthorizedAnswerOpensTheLogin() {
        // Changing this property makes the server refuse the app's client, so the 401 repeats even
        // after a new token. The finally block clears it so the other tests see the default.
        System.setProperty("stubs.clientSecret", "another-secret");
        try {
            StubServer.start(18080, 99);
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

            waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
            assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        } finally {
            System.clearProperty("stubs.clientSecret");
        }
    }

    @Test
    public void standInDownShowsTheUnreachablePanel() {
        // No server is started, so nothing answers on the port and the request fails.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        waitUntil(() -> splash.getSupportFragmentManager()
                .findFragmentById(R.id.api_unreachable_fragment_container) instanceof ApiUnreachableFragment);
        assertEquals(View.VISIBLE, splash.getBinding().contentContainer.getVisibility());
        assertEquals("Check your internet connection. Pull down to try again.", ((android.widget.TextView) splash.findViewById(R.id.description_tv)).getText().toString());
        // An unreachable server shows only the inline panel, with no error dialog alongside it.
        assertFalse(splash.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ErrorDialogFragment));
        // The splash stays open so the user can pull down to retry, as the panel's text says.
        assertFalse(splash.isFinishing());
    }
}
