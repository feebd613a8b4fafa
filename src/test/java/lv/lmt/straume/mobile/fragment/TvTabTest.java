/*
 * Checks the TV tab and the programme screens reached from it, under Robolectric in a 360x720dp
 * window, against a StubServer started and stopped around each test. openTvTab skips the login
 * from the start screen and selects the TV item in the bottom navigation. The tests then poll
 * fragments found through find, and their adapters and view models, before they tap or assert.
 * layOut advances the main looper so views get positions, and onScreen checks that a view really
 * shows inside the window; the layout assertions depend on both. The swipe tests take a programme
 * list with a TV from ContentActionsTest, open a row with a finger swipe, and wait until the
 * server stores the recording or reminder.
 */
package lv.lmt.straume.mobile.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testing.MainLooper.waitUntil;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.data.ShadowFirebaseMessaging;

import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.activity.MainActivity;
import lv.lmt.straume.mobile.uimodel.EpgItemUiModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.StubServer;
import testing.Fragments;

/** The TV tab lists the stand-in's channels; a channel and a programme open their screens, laid out in a phone's window; a programme row swiped open records or reminds. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFirebaseMessaging.class, qualifiers = "w360dp-h720dp")
public class TvTabTest {

    @Before
    public void setUp() {
        StubServer.start(18080, 99);
    }

    @After
    public void tearDown() {
        testing.MainLooper.settle();
        StubServer.stop();
    }

    static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        // Delegates to Fragments.resumed; the tests poll this until it returns a non-null
        // fragment.
        return Fragments.resumed(manager, type);
    }

    /** Waits for a screen's condition; a timeout names the error the screen's view model reported, if any. */
    static void waitFor(viewmodel.ReferrerScreen screen, java.util.function.BooleanSupplier condition) {
        try {
            // On timeout, waitUntil's AssertionError is replaced by one that carries the screen's
            // last reported error as both message and cause, so the failure shows why loading
            // stopped.
            waitUntil(condition);
        } catch (AssertionError timeout) {
            // The LiveData can hold no error, and then both the message's error part and the cause
            // are null.
            event.Event<Throwable> error = screen.errorLiveData.getValue();
            throw new AssertionError("timed out; screen error: " + (error == null ? null : error.getContent()), error == null ? null : error.getContent());
        }
    }

    /** Whether the view is laid out with some of its height inside the window, not pushed out by a view above it. */
    static boolean onScreen(android.view.View view) {
        android.graphics.Rect visible = new android.graphics.Rect();
        // isShown needs the view and all its ancestors to be visible and attached.
        // getGlobalVisibleRect is false when no part of the view lies in the window, and a
        // zero-height rectangle also fails. A null view gives false instead of throwing.
        return view != null && view.isShown() && view.getGlobalVisibleRect(visible) && visible.height() > 0;
    }

    /** Runs the window's layout passes, which move with the main looper's clock. */
    static void layOut() {
        // Moving the main looper's clock on by one second runs the posted and delayed tasks due in
        // that span, which include the layout traversals.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    static MainActivity openTvTab() {
        // setup() takes the activity through create, start, resume and making it visible.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The test waits until the skip button also has a listener, because a click before that
        // would do nothing.
        waitUntil(() -> main.findViewById(R.id.action_skip_login_tv) != null
                && main.findViewById(R.id.action_skip_login_tv).hasOnClickListeners());
        main.findViewById(R.id.action_skip_login_tv).performClick();
        // The bottom navigation exists only on the main screen that the skip opens.
        waitUntil(() -> main.findViewById(R.id.bottom_nav_view) != null);
        ((BottomNavigationView) main.findViewById(R.id.bottom_nav_view)).setSelectedItemId(R.id.navigation_tv);
        return main;
    }

    @Test
    public void theTvTabListsTheChannels() {
        MainActivity main = openTvTab();
        // Waits for the adapter to have items, not just for the fragment, because the channels
        // arrive after the screen is shown.
        waitUntil(() -> find(main.getSupportFragmentManager(), TvChannelListFragment.class) != null
                && find(main.getSupportFragmentManager(), TvChannelListFragment.class).channelAdapter.getItemCount() > 0);
        TvChannelListFragment tv = find(main.getSupportFragmentManager(), TvChannelListFragment.class);
        // One row per channel of the stand-in, in its order.
        assertEquals(java.util.Arrays.asList(100, 101, 102), tv.channelAdapter.channels.stream()
                .map(c -> c.getId()).collect(java.util.stream.Collectors.toList()));

        // A channel opens the details of its programme on air.
        tv.getBinding().headerRecyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The second row, at position 1, is channel 101 by the assertion above, and the check
        // below expects the details to be for that channel.
        waitUntil(() -> find(main.getSupportFragmentManager(), ProgramDetailsFragment.class) != null);
        ProgramDetailsFragment details = find(main.getSupportFragmentManager(), ProgramDetailsFragment.class);
        // The details screen loads its programme asynchronously; if it never arrives, waitFor
        // reports the view model's error.
        waitFor(details.getPromotionReferrer(), () -> details.getPromotionReferrer().getProgram().getValue() != null);
        assertEquals(101, details.getPromotionReferrer().currentChannelId());
        EpgItemUiModel onAir = details.getPromotionReferrer().getProgram().getValue();
        // The title text is bound after the model value is set, so the test waits for it too.
        waitUntil(() -> onAir.getTitle().equals(details.getBinding().firstTextView.getText().toString()));
        // The channel's row shows that programme.
        assertEquals(onAir.getTitle(), tv.channelAdapter.channels.get(1).getTitle());
    }

    @Test
    public void theProgrammeIconOpensTheDayOfTheLowestNumberedChannel() {
        MainActivity main = openTvTab();
        waitUntil(() -> find(main.getSupportFragmentManager(), TvChannelListFragment.class) != null
                && find(main.getSupportFragmentManager(), TvChannelListFragment.class).getBinding().toolbarUiModel != null);
        // Calls the toolbar model's left-button handler directly, without a view click.
        find(main.getSupportFragmentManager(), TvChannelListFragment.class).getBinding().toolbarUiModel.onLeftButtonClick();

        waitUntil(() -> find(main.getSupportFragmentManager(), ProgramListFragment.class) != null);
        ProgramListFragment list = find(main.getSupportFragmentManager(), ProgramListFragment.class);
        waitFor(list.getPromotionReferrer(), () -> list.programAdapter.getItemCount() > 0);
        // 100 is the lowest of the channel ids 100, 101 and 102 that the other test sees.
        assertEquals(Integer.valueOf(100), list.getPromotionReferrer().getSelectedChannelId());
        // All three channels also appear in this screen's channel adapter.
        assertEquals(3, list.channelAdapter.getItemCount());
        layOut();
        // After layout, the first programme row must be visible in the window and not pushed out
        // by the views above it.
        assertTrue(onScreen(list.getBinding().contentRv.getChildAt(0)));

        // A finger's tap on a programme of the day opens its details, with the channel's programmes still to come.
        int last = list.programAdapter.getItemCount() - 1;
        // The item is read before scrolling so its id can be compared with what the details screen
        // loads.
        EpgItemUiModel programme = list.programAdapter.items.get(last);
        list.getBinding().contentRv.scrollToPosition(last);
        // findViewHolderForAdapterPosition is null for a row that isn't laid out, so the scroll
        // needs a layout pass before the row can be tapped.
        layOut();
        testing.Finger.tap(list.getBinding().contentRv.findViewHolderForAdapterPosition(last).itemView);
        waitUntil(() -> find(main.getSupportFragmentManager(), ProgramDetailsFragment.class) != null);
        ProgramDetailsFragment details = find(main.getSupportFragmentManager(), ProgramDetailsFragment.class);
        // Waits for both the chosen programme and the list of programmes after it.
        waitFor(details.getPromotionReferrer(), () -> details.getPromotionReferrer().getProgram().getValue() != null
                && details.programAdapter.getItemCount() > 0);
        assertEquals(programme.getId(), details.getPromotionReferrer().getProgram().getValue().getId());
        // As above, the title view is bound a step after the model value.
        waitUntil(() -> programme.getTitle().equals(details.getBinding().firstTextView.getText().toString()));

        // Its play and programme-guide rows, record and remind, and the next programmes are on screen.
        waitUntil(() -> TechSupportTest.withText(details.innerFragment.requireView(), main.getString(R.string.action_remind)) != null);
        // Another layout pass, because the inner fragment's rows have only just been bound.
        layOut();
        // Record and remind are checked through the parents of their labels. Each failure message
        // names the view that is not on screen.
        for (android.view.View control : new android.view.View[] {details.getBinding().footerLayout, details.getBinding().headerLayout,
                (android.view.View) TechSupportTest.withText(details.innerFragment.requireView(), main.getString(R.string.action_record)).getParent(),
                (android.view.View) TechSupportTest.withText(details.innerFragment.requireView(), main.getString(R.string.action_remind)).getParent(),
                details.getBinding().recommendationsList.getChildAt(0)}) {
            assertTrue(control.toString(), onScreen(control));
        }
    }

    /** The first row that the test takes, its card swiped to the left by a finger so that its buttons show. */
    private static app.ui.views.ProgramCardView swipedOpen(ProgramListFragment list, java.util.function.Predicate<EpgItemUiModel> wanted) {
        int row = 0;
        // Scans from the first row; if no row matches, get runs past the end and throws
        // IndexOutOfBoundsException.
        while (!wanted.test(list.programAdapter.items.get(row))) {
            row++;
        }
        list.getBinding().contentRv.scrollToPosition(row);
        layOut();
        app.ui.views.ProgramCardView card = (app.ui.views.ProgramCardView) list.getBinding().contentRv.findViewHolderForAdapterPosition(row).itemView;
        // Drags left by half the card's width, so a 720 px wide card is dragged by -360 px, which
        // uncovers the buttons behind it.
        testing.Finger.swipe(card, -card.getWidth() / 2f);
        return card;
    }

    @Test
    public void aProgrammeRowSwipedOpenRecordsAtAFingersTapOnRecord() throws Exception {
        String email = "swipe@example.com";
        ProgramListFragment list = ContentActionsTest.programmeListWithATv(email);
        // Only a programme that can be recorded is swiped open.
        app.ui.views.ProgramCardView card = swipedOpen(list, EpgItemUiModel::getCanRecord);
        // The id comes from the card's own model, which is the programme the card shows.
        int id = card.getEpgItemUiModel().getId();
        testing.Finger.tap(card.binding.buttonRecord);
        // Done when the server's npvr list for that account contains the programme's id.
        waitFor(list.getPromotionReferrer(), () -> ContentActionsTest.stored("npvr", email).contains(id));
    }

    @Test
    public void aProgrammeRowSwipedOpenSetsAReminderAtAFingersTapOnRemind() throws Exception {
        String email = "remind@example.com";
        ProgramListFragment list = ContentActionsTest.programmeListWithATv(email);
        app.ui.views.ProgramCardView card = swipedOpen(list, EpgItemUiModel::getCanRemind);
        EpgItemUiModel programme = card.getEpgItemUiModel();
        // A programme that is part of a series is expected under its series content id, and any
        // other programme under its own id. For example, an episode with series content id 7 is
        // looked for as 7.
        int id = programme.isPartOfSeries() ? programme.getSeriesContentId() : programme.getId();
        testing.Finger.tap(card.binding.buttonRemind);
        waitFor(list.getPromotionReferrer(), () -> ContentActionsTest.stored("reminders", email).contains(id));
        // Setting a reminder must not record anything, so the npvr list stays empty.
        assertTrue(ContentActionsTest.stored("npvr", email).isEmpty());
    }
}
