/*
 * Drives favourites, reminders and recordings end to end. Each test logs a user in through
 * ProfileTabTest and uses the app's screens or their adapters' listeners to add an item. It then
 * polls the server's profile list through stored until the content id appears, and later until it
 * disappears. Because stored reads the server over its own HTTP connection, its answer does not
 * depend on what the app has cached. The helpers action, screen, openSettingsRow and programmeList
 * locate loaded buttons and fragments and walk the navigation to the settings rows and the TV
 * tab's programme list.
 */
package lv.lmt.straume.mobile.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testing.MainLooper.waitUntil;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.data.ShadowFirebaseMessaging;
import app.ui.AccountFragment;
import app.ui.ConfirmationDialogFragment;
import app.ui.PageFragment;
import app.ui.lists.ContentAdapter;
import app.ui.views.ContentActionView;

import lv.lmt.lmtapplication.R;
import lv.lmt.straume.common.api.model.section.Section;
import lv.lmt.straume.common.model.NavigationEvent;
import lv.lmt.straume.mobile.activity.MainActivity;
import lv.lmt.straume.mobile.uimodel.EpgItemUiModel;
import lv.lmt.straume.mobile.uimodel.ListItemUiModel;
import lv.lmt.straume.mobile.uimodel.section.AlgorithmSectionUiModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import stubs.StubServer;

/** Favourites, reminders and recordings set on the screens reach the stand-in and their lists. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFirebaseMessaging.class)
public class ContentActionsTest {

    @Before
    public void setUp() {
        // Every test talks to the server on this port, and stored calls it directly at the same
        // address.
        StubServer.start(18080, 99);
    }

    @After
    public void tearDown() {
        // Pending main-thread work is drained while the server still runs, so late requests from
        // the screens do not hit a stopped server.
        testing.MainLooper.settle();
        StubServer.stop();
    }

    /** The content ids the stand-in holds for the user under a profile list (favorites, reminders, npvr). */
    static List<Integer> stored(String list, String email) {
        // Each call opens a new connection and fetches a new password-grant token for the email,
        // using the fixed password "secret1". This makes it safe to call repeatedly inside
        // waitUntil.
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("http://127.0.0.1:18080/api/v1/profile/" + list).openConnection();
            c.setRequestProperty("Authorization", "Bearer " + ProfileTabTest.token("grant_type=password&username=" + email + "&password=secret1"));
            List<Integer> ids = new ArrayList<>();
            // Expects a JSON object whose "data" array holds objects with an integer "contentId".
            // The ids keep the server's order, and an empty array yields an empty list.
            com.google.gson.JsonParser.parseReader(new java.io.InputStreamReader(c.getInputStream())).getAsJsonObject()
                    .getAsJsonArray("data").forEach(e -> ids.add(e.getAsJsonObject().get("contentId").getAsInt()));
            return ids;
        } catch (java.io.IOException e) {
            // Wrapping the IOException lets the helper be used inside waitUntil lambdas without a
            // checked exception, while a failed request still fails the test.
            throw new AssertionError(e);
        }
    }

    /** The content action button with the given label under a view, once its actions have loaded. */
    static ContentActionView action(View view, int label) {
        // A ContentActionView matches only once its ui model is set. Before its actions load, the
        // model is null and the view is skipped, so callers can poll for a non-null result.
        if (view instanceof ContentActionView && ((ContentActionView) view).getContentActionUiModel() != null
                && ((ContentActionView) view).getContentActionUiModel().getTextResource() == label) {
            return (ContentActionView) view;
        }
        // Depth-first search in child order that returns the first match. For a view that is not a
        // ViewGroup, the loop condition is false at once and the method falls through to null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ContentActionView found = action(((ViewGroup) view).getChildAt(i), label);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Waits until the fragment exists and has a view, then looks it up again. Each find searches
     * afresh, so the returned instance is the one present after the wait.
     */
    private static <T extends androidx.fragment.app.Fragment> T screen(MainActivity main, Class<T> type) {
        waitUntil(() -> TvTabTest.find(main.getSupportFragmentManager(), type) != null
                && TvTabTest.find(main.getSupportFragmentManager(), type).getView() != null);
        return TvTabTest.find(main.getSupportFragmentManager(), type);
    }

    /** Profile tab, the account's cog, then the settings row with the given title. */
    private static void openSettingsRow(MainActivity main, int title) {
        main.findViewById(R.id.navigation_profile).performClick();
        // The account's toolbar right button is the cog that opens the settings.
        screen(main, AccountFragment.class).getBinding().toolbarModel.onRightButtonClick();
        SettingsFragment settings = screen(main, SettingsFragment.class);
        waitUntil(() -> settings.settingsAdapter.getItemCount() > 0);
        List<ListItemUiModel> rows = settings.settingsAdapter.items;
        int row = 0;
        // Linear search by the title string. If no row carries the title, the index runs past the
        // list's end and get throws.
        while (!main.getString(title).equals(rows.get(row).getTitle())) {
            row++;
        }
        // Copied into a final local so the lambda below can capture it.
        int position = row;
        RecyclerView list = settings.getBinding().settingsList;
        // The row is scrolled into view first, because findViewHolderForAdapterPosition returns
        // null for a position that is not laid out.
        list.scrollToPosition(position);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The TV tab's programme icon: the day of the lowest-numbered channel (Stub One, half-hour programmes). */
    private static ProgramListFragment programmeList(MainActivity main) {
        ((BottomNavigationView) main.findViewById(R.id.bottom_nav_view)).setSelectedItemId(R.id.navigation_tv);
        // Waits until the channel list's toolbar model is bound, since clicking its left button
        // before then would have nothing to call.
        waitUntil(() -> TvTabTest.find(main.getSupportFragmentManager(), TvChannelListFragment.class) != null
                && TvTabTest.find(main.getSupportFragmentManager(), TvChannelListFragment.class).getBinding().toolbarUiModel != null);
        TvTabTest.find(main.getSupportFragmentManager(), TvChannelListFragment.class).getBinding().toolbarUiModel.onLeftButtonClick();
        ProgramListFragment list = screen(main, ProgramListFragment.class);
        // Waiting for more than one programme ensures the later tests have a list to choose from.
        TvTabTest.waitFor(list.getPromotionReferrer(), () -> list.programAdapter.getItemCount() > 1);
        return list;
    }

    @Test
    public void aFavouriteAddedOnAMovieShowsInTheAccountAndRemovingItReachesTheStandIn() throws Exception {
        // Each test uses its own email, so the server's lists for one user are not affected by
        // another test's actions.
        String email = "favourite@example.com";
        ProfileTabTest.logIn(email);
        MainActivity main = ProfileTabTest.startOnTheBottomNavigation();
        NavigationEvent movie = new NavigationEvent(200, "Movie", null, Section.Layout.VERTICAL, null, null);
        screen(main, PageFragment.class).getAppStatusViewModel().navigate(movie);
        MovieDetailsFragment details = screen(main, MovieDetailsFragment.class);
        waitUntil(() -> action(details.requireView(), R.string.action_add) != null);
        ContentActionView add = action(details.requireView(), R.string.action_add);
        // A new user starts without the favourite, so the button begins unselected.
        assertFalse(add.getContentActionUiModel().isSelected());
        add.performClick();
        waitUntil(() -> stored("favorites", email).contains(200));

        // The account's favourites page lists the movie.
        main.findViewById(R.id.navigation_profile).performClick();
        AccountFragment account = screen(main, AccountFragment.class);
        // The favourites page is a PageFragment in the account's child fragment manager. The check
        // passes once any algorithm section of it contains content 200.
        waitUntil(() -> {
            PageFragment favourites = testing.Fragments.find(account.getChildFragmentManager(), PageFragment.class);
            return favourites != null && favourites.getViewModelCompat().getSections().getValue() != null
                    && favourites.getViewModelCompat().getSections().getValue().stream().anyMatch(s -> s instanceof AlgorithmSectionUiModel
                            && ((AlgorithmSectionUiModel) s).getContents().stream().anyMatch(c -> c.getId() == 200));
        });

        // Back on the movie the button shows it as a favourite; a tap removes it at the stand-in.
        account.getAppStatusViewModel().navigate(movie);
        MovieDetailsFragment again = screen(main, MovieDetailsFragment.class);
        // The reopened screen must show the button as selected, loaded from the server, before the
        // tap. Otherwise the tap would add the favourite instead of removing it.
        waitUntil(() -> action(again.requireView(), R.string.action_add) != null
                && action(again.requireView(), R.string.action_add).getContentActionUiModel().isSelected());
        action(again.requireView(), R.string.action_add).performClick();
        waitUntil(() -> !stored("favorites", email).contains(200));
    }

    @Test
    public void aReminderSetOnAComingProgrammeIsListedAndSwipingItAwayDeletesIt() throws Exception {
        String email = "remind@example.com";
        ProfileTabTest.logIn(email);
        MainActivity main = ProfileTabTest.startOnTheBottomNavigation();
        ProgramListFragment list = programmeList(main);
        EpgItemUiModel coming = null;
        // Keeps the last item whose reminder can be set, so coming is the latest remindable
        // programme in the list. If none can be reminded, it stays null.
        for (EpgItemUiModel item : list.programAdapter.items) {
            coming = item.getCanRemind() ? item : coming;
        }
        list.programAdapter.listener.onProgramClick(coming);
        ProgramDetailsFragment details = screen(main, ProgramDetailsFragment.class);
        waitUntil(() -> action(details.requireView(), R.string.action_remind) != null);
        action(details.requireView(), R.string.action_remind).performClick();
        // The id is copied into a final local for the polling lambdas.
        int id = coming.getId();
        waitUntil(() -> stored("reminders", email).contains(id));

        openSettingsRow(main, R.string.profile_settings_item_reminders);
        ReminderListFragment reminders = screen(main, ReminderListFragment.class);
        waitUntil(() -> reminders.adapter.items.stream().anyMatch(c -> c.getId() == id));
        int position = 0;
        while (reminders.adapter.items.get(position).getId() != id) {
            position++;
        }
        int row = position;
        RecyclerView rows = reminders.getBinding().contentRv;
        waitUntil(() -> rows.findViewHolderForAdapterPosition(row) != null);
        // The card swiped to the left, as the list's ItemTouchHelper reports it.
        reminders.adapter.new SwipeCallback(main).onSwiped(rows.findViewHolderForAdapterPosition(row), ItemTouchHelper.LEFT);
        waitUntil(() -> !stored("reminders", email).contains(id));
        assertTrue(reminders.adapter.items.stream().noneMatch(c -> c.getId() == id));
        // With none left, the list says so.
        waitUntil(() -> reminders.getBinding().emptyPageTv.isShown());
        org.junit.Assert.assertEquals(main.getString(R.string.reminders_empty), reminders.getBinding().emptyPageTv.getText().toString());
    }

    /** The programme list of a user logged in with a linked TV, once its VTV subscription (recordings) is known. */
    static ProgramListFragment programmeListWithATv(String email) throws Exception {
        // The two-argument logIn is used here, as the method's description ties recordings to a
        // user with a linked TV.
        ProfileTabTest.logIn(email, "4321");
        ProgramListFragment list = programmeList(ProfileTabTest.startOnTheBottomNavigation());
        // The login screens store the user, whose access rights hold the linked TV's VTV subscription.
        app.injection.AppComponent component = (app.injection.AppComponent) ((lv.lmt.straume.mobile.MobileApplication)
                org.robolectric.RuntimeEnvironment.getApplication()).generatedComponent();
        ProfileTabTest.storeCurrentUser();
        // The current user is stored first. The VTV check can only pass after those access rights
        // become available, so recording is not attempted before then.
        waitUntil(() -> new session.SubscriptionChecker(component.accessRightsProvider()).hasVtvSubscription());
        return list;
    }

    @Test
    public void aProgrammeRecordedWithALinkedTvIsListedAndDeletedFromItsDetails() throws Exception {
        String email = "record@example.com";
        ProgramListFragment list = programmeListWithATv(email);
        MainActivity main = (MainActivity) list.requireActivity();
        // The programme on air, or the next one when it ends within five minutes (it stays among the details' coming programmes).
        EpgItemUiModel programme = list.programAdapter.items.stream()
                .filter(item -> item.getEndTime() != null && item.getEndTime().isAfter(System.currentTimeMillis() + 300_000))
                .findFirst().get();
        list.programAdapter.listener.onRecordToggle(programme);
        int id = programme.getId();
        // Stored, and known to the app: leaving the list before the answer is handled cancels its request.
        TvTabTest.waitFor(list.getPromotionReferrer(), () -> stored("npvr", email).contains(id)
                && list.programAdapter.items.stream().anyMatch(item -> item.getId() == id && item.isSetToRecord()));

        // The recordings list, on its scheduled (not yet ended) recordings, shows it.
        openSettingsRow(main, R.string.title_records);
        RecordingListFragment recordings = screen(main, RecordingListFragment.class);
        // Clicking the subtitle switches the list to scheduled recordings, which the following
        // assertion confirms by its label.
        recordings.getBinding().subtitleText.performClick();
        org.junit.Assert.assertEquals(main.getString(R.string.recordings_upcoming), recordings.getBinding().subtitleText.getText().toString());
        waitUntil(() -> recordings.adapter.items.stream().anyMatch(c -> c.getId() == id));

        // A tap on its row opens its programme.
        int row = recordings.adapter.items.indexOf(recordings.adapter.items.stream().filter(c -> c.getId() == id).findFirst().get());
        RecyclerView rows = recordings.getBinding().contentRv;
        waitUntil(() -> rows.findViewHolderForAdapterPosition(row) != null);
        rows.findViewHolderForAdapterPosition(row).itemView.performClick();

        // The details' programme list marks it recorded; its record button asks first, confirming deletes it.
        ProgramDetailsFragment details = screen(main, ProgramDetailsFragment.class);
        TvTabTest.waitFor(details.getPromotionReferrer(), () -> details.programAdapter.items.stream().anyMatch(item -> item.getId() == id && item.isSetToRecord()));
        // On a programme already set to record, the toggle asks for confirmation in a child dialog
        // instead of deleting at once.
        details.programAdapter.listener.onRecordToggle(details.programAdapter.items.stream().filter(item -> item.getId() == id).findFirst().get());
        waitUntil(() -> TvTabTest.find(details.getChildFragmentManager(), ConfirmationDialogFragment.class) != null);
        // Invoking onConfirm directly stands for tapping the dialog's confirm button. The deletion
        // is then checked on the server.
        TvTabTest.find(details.getChildFragmentManager(), ConfirmationDialogFragment.class).onConfirm.invoke();
        waitUntil(() -> !stored("npvr", email).contains(id));
    }
}
