/*
 * Drives PlayerActivity in two ways. One goes through MainActivity: it skips login, opens movie
 * 200 from the home page and captures the intent that the details screen starts. The other starts
 * the player directly from an intent carrying content_type and content_id. The keep-screen-on test
 * sets PlaybackState by hand on the activity's PlayerController and reads the window flag after
 * each change, and the first two tests end only after the player's error dialog shows.
 */
package lv.lmt.straume.mobile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.Fragments.find;
import static testing.MainLooper.waitUntil;

import android.content.Intent;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.data.ShadowFirebaseMessaging;
import app.ui.PageFragment;

import com.branovex.android.player.PlayerController;
import com.branovex.android.player.PlayerController.PlaybackState;


import event.Event;

import lv.lmt.lmtapplication.R;
import lv.lmt.straume.common.api.model.section.Section;
import lv.lmt.straume.common.model.NavigationEvent;
import lv.lmt.straume.mobile.fragment.MovieDetailsFragment;
import lv.lmt.straume.mobile.viewmodel.player.PlayerActivityViewModel;

import lv.lmt.straume.mobile.fragment.PlayerControlFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.StubServer;

/**
 * Play on a movie's details opens the player screen, which loads the movie and its stream
 * from the stand-in; the SDK's recorded init error fails every open, so after the retries the
 * screen shows the player error.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFirebaseMessaging.class)
public class PlayerActivityTest {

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
    public void playOnAMovieLoadsItInThePlayerUntilTheSdkInitErrorShows() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> main.findViewById(R.id.action_skip_login_tv) != null
                && main.findViewById(R.id.action_skip_login_tv).hasOnClickListeners());
        main.findViewById(R.id.action_skip_login_tv).performClick();
        waitUntil(() -> find(main.getSupportFragmentManager(), PageFragment.class) != null
                && find(main.getSupportFragmentManager(), PageFragment.class).adapter.getItemCount() > 0);
        // Navigation to content 200 of type Movie is requested through the page's
        // AppStatusViewModel, without tapping a tile.
        find(main.getSupportFragmentManager(), PageFragment.class).getAppStatusViewModel()
                .navigate(new NavigationEvent(200, "Movie", null, Section.Layout.VERTICAL, null, null));
        waitUntil(() -> find(main.getSupportFragmentManager(), MovieDetailsFragment.class) != null
                && find(main.getSupportFragmentManager(), MovieDetailsFragment.class).getView() != null);

        // Play, once the details are loaded and the access check has passed (as in ContentDetailsTest).
        waitUntil(() -> find(main.getSupportFragmentManager(), MovieDetailsFragment.class).getViewModel().videoDetails.getValue() != null);
        // Setting messageEvent is the step the details screen answers by starting PlayerActivity;
        // no button is clicked.
        find(main.getSupportFragmentManager(), MovieDetailsFragment.class).getViewModel().messageEvent.setValue(new Event<>("Movie"));
        // Robolectric records the start instead of launching it, so the next line builds
        // PlayerActivity from the captured intent.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), started.getComponent().getClassName());

        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, started).setup().get();
        PlayerActivityViewModel model = player.getPlayerViewModel();
        // The content and its streaming source both arrive asynchronously from the server, so all
        // three conditions are polled together.
        waitUntil(() -> model.getContentManager() != null && model.getContentManager().getContent() != null
                && model.getStreamingSource().getValue() != null);
        assertEquals(200, model.getContentManager().getContent().getId());
        // The source URL must carry the same content id 200.
        assertEquals("http://127.0.0.1:18080/streams/200/vod.m3u8", model.getStreamingSource().getValue().getSource());

        // Waiting for the dialog lets the failed opens finish before its description is read.
        waitUntil(player::isDialogShowing);
        // The SDK init error's own message (type 8 has no mapped text).
        assertEquals("Error while initializing the SDK",
                find(player.getSupportFragmentManager(), app.ui.ErrorDialogFragment.class).requireArguments().getString("description"));
    }

    @Test
    public void theScreenStaysOnWhilePlayingAndPausedOnly() {
        // An intent with the two extras starts the player directly, skipping the home and details
        // screens.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class)
                .putExtra("content_type", "Movie").putExtra("content_id", 200);
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
        PlayerController controller = player.playerController;

        // Preparing and then Buffering: neither is Playing, so the flag stays off.
        controller.setState(PlaybackState.Preparing);
        controller.setState(PlaybackState.Buffering);
        assertFalse(keepsScreenOn(player));
        controller.setState(PlaybackState.Playing);
        assertTrue(keepsScreenOn(player));
        // Pausing leaves the flag as it was; any other state clears it.
        controller.setState(PlaybackState.Pausing);
        assertTrue(keepsScreenOn(player));
        controller.setState(PlaybackState.Idle);
        // Idle after Pausing clears the flag, so it is held only from Playing through Pausing.
        assertFalse(keepsScreenOn(player));
        // The content it loads meanwhile ends in the SDK's init error; no work is left for the next test.
        waitUntil(player::isDialogShowing);
    }

    /** The controls' close button closes the player. */
    @Test
    public void theControlsCloseButtonClosesThePlayer() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class)
                .putExtra("content_type", "Movie").putExtra("content_id", 200);
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
        // Both the controls fragment and its view are polled, since they can appear after setup
        // returns.
        waitUntil(() -> find(player.getSupportFragmentManager(), PlayerControlFragment.class) != null
                && find(player.getSupportFragmentManager(), PlayerControlFragment.class).getView() != null);

        find(player.getSupportFragmentManager(), PlayerControlFragment.class).getBinding().footerContainer.performClick();
        // The click must finish the activity at once, with no looper idling in between.
        assertTrue(player.isFinishing());
    }

    private static boolean keepsScreenOn(PlayerActivity player) {
        // Masks the window's layout flags with FLAG_KEEP_SCREEN_ON; any nonzero result means the
        // flag is set.
        return (player.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }
}
