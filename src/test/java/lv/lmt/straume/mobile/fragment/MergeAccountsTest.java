package lv.lmt.straume.mobile.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static testing.MainLooper.waitUntil;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.data.ShadowFirebaseMessaging;

import lv.lmt.straume.mobile.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.StubServer;

/** A logged-in user's /tve/<code> app link opens the merge screen with the code; confirming links the TV. With no TV, the subscriptions screen leads there. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFirebaseMessaging.class)
public class MergeAccountsTest {

    @Before
    public void setUp() {
        StubServer.start(18080, 99);
    }

    @After
    public void tearDown() {
        testing.MainLooper.settle();
        StubServer.stop();
    }

    private static MergeAccountsFragment mergeScreen(MainActivity main) {
        MergeAccountsFragment screen = testing.Fragments.find(main.getSupportFragmentManager(), MergeAccountsFragment.class);
        return screen != null && screen.getView() != null ? screen : null;
    }

    @Test
    public void aTvLinkOfALoggedInUserOpensTheMergeScreenAndConfirmingLinksTheTv() throws Exception {
        ProfileTabTest.logIn("merge@example.com");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://tv.example/tve/4321"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, link).setup().get();

        waitUntil(() -> mergeScreen(main) != null);
        // The app's start resolves meanwhile (its profile check); the linked screen stays on top.
        for (int i = 0; i < 5; i++) {
            testing.MainLooper.settle();
        }
        assertEquals(lv.lmt.lmtapplication.R.id.mergeAccountsFragment, main.navController.getCurrentDestination().getId());
        MergeAccountsFragment screen = mergeScreen(main);
        assertEquals("4321", screen.getBinding().codeInput.getText().toString());

        screen.getBinding().confirmButton.performClick();
        // Linked: the code form gives way to the success panel.
        waitUntil(() -> screen.getBinding().codeInputCl.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, screen.getBinding().successCl.getVisibility());
        android.widget.TextView done = screen.requireView().findViewById(lv.lmt.lmtapplication.R.id.label_success_title_tv);
        assertTrue(done.isShown() && !screen.getBinding().confirmButton.isShown());
        assertEquals(main.getString(lv.lmt.lmtapplication.R.string.merge_accounts_success_title), done.getText().toString());
        assertTrue(hasTveAuth("merge@example.com"));
    }

    /** Whether the stand-in's user has a TV linked. */
    private static boolean hasTveAuth(String email) throws Exception {
        java.net.HttpURLConnection user = (java.net.HttpURLConnection) new java.net.URL("http://127.0.0.1:18080/api/v1/user").openConnection();
        user.setRequestProperty("Authorization", "Bearer " + ProfileTabTest.token("grant_type=password&username=" + email + "&password=secret1"));
        return com.google.gson.JsonParser.parseReader(new java.io.InputStreamReader(user.getInputStream()))
                .getAsJsonObject().getAsJsonObject("data").get("hasTveAuth").getAsBoolean();
    }

    /** With a TV already linked to this account, a TV link says so and opens no merge screen. */
    @Test
    public void aTvLinkWhenThisAccountHasATvLinkedSaysSo() throws Exception {
        ProfileTabTest.logIn("hastv@example.com", "4321");
        org.robolectric.android.controller.ActivityController<MainActivity> started = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = started.get();
        // A token login stores no user, so the start asks for the terms; the login screens store the user,
        // whose access rights hold the linked TV's VTV subscription.
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("acceptancesDialog") != null);
        ((androidx.fragment.app.DialogFragment) main.getSupportFragmentManager().findFragmentByTag("acceptancesDialog")).dismiss();
        main.getSupportFragmentManager().executePendingTransactions();
        app.injection.AppComponent component = (app.injection.AppComponent) ((lv.lmt.straume.mobile.MobileApplication) main.getApplication()).generatedComponent();
        ProfileTabTest.storeCurrentUser();
        waitUntil(() -> new session.SubscriptionChecker(component.accessRightsProvider()).hasVtvSubscription());

        started.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://tv.example/tve/5678")));
        waitUntil(() -> testing.Fragments.find(main.getSupportFragmentManager(), app.ui.ErrorDialogFragment.class) != null
                && testing.Fragments.find(main.getSupportFragmentManager(), app.ui.ErrorDialogFragment.class).binding != null);
        assertEquals("This account already has a TV linked", testing.Fragments.find(main.getSupportFragmentManager(),
                app.ui.ErrorDialogFragment.class).binding.subtitleView.getText().toString());
        assertNull(mergeScreen(main));
    }

    /** With no TV the subscriptions screen says so and offers linking one, which opens the merge screen. */
    @Test
    public void withNoTvTheSubscriptionsScreenLeadsToLinkingOne() throws Exception {
        ProfileTabTest.logIn("notv@example.com");
        MainActivity main = ProfileTabTest.startOnTheBottomNavigation();
        ((androidx.navigation.fragment.NavHostFragment) testing.Fragments.find(main.getSupportFragmentManager(), BottomNavFragment.class)
                .getChildFragmentManager().findFragmentById(lv.lmt.lmtapplication.R.id.bottom_nav_fragment)).getNavController()
                .navigate(lv.lmt.lmtapplication.R.id.tvSubscriptionsFragment);
        waitUntil(() -> testing.Fragments.find(main.getSupportFragmentManager(), TvSubscriptionsFragment.class) != null
                && testing.Fragments.find(main.getSupportFragmentManager(), TvSubscriptionsFragment.class).getBinding().contentLayout.isShown());
        TvSubscriptionsFragment screen = testing.Fragments.find(main.getSupportFragmentManager(), TvSubscriptionsFragment.class);
        assertEquals(main.getString(lv.lmt.lmtapplication.R.string.tv_subscription_link_tv), screen.getBinding().emptyPageText.getText().toString());

        screen.getBinding().emptyPageText.performClick();
        waitUntil(() -> mergeScreen(main) != null);
        assertEquals("", mergeScreen(main).getBinding().codeInput.getText().toString());
    }

    /** An account with one TV (4321) from the app's start through the settings' TV-subscriptions row to that TV's status screen, its pack rows in. */
    static TvSubscriptionStatusFragment statusScreen(String email) throws Exception {
        ProfileTabTest.logIn(email, "4321");
        MainActivity main = ProfileTabTest.accountScreen();
        // A token login stores no user, so the start asks for the terms; the login screens store the user (with its TV link).
        ((androidx.fragment.app.DialogFragment) main.getSupportFragmentManager().findFragmentByTag("acceptancesDialog")).dismiss();
        ProfileTabTest.storeCurrentUser();
        ProfileTabTest.tapSettingsRow(main, lv.lmt.lmtapplication.R.string.profile_settings_item_tv_subscriptions);
        waitUntil(() -> testing.Fragments.find(main.getSupportFragmentManager(), TvSubscriptionStatusFragment.class) != null
                && testing.Fragments.find(main.getSupportFragmentManager(), TvSubscriptionStatusFragment.class).getBinding().subscriptionList.getChildCount() > 0);
        return testing.Fragments.find(main.getSupportFragmentManager(), TvSubscriptionStatusFragment.class);
    }

    /** A finger on the status screen's unlink text opens the unlink dialog. */
    static app.ui.UnlinkTvDialogFragment unlinkDialog(TvSubscriptionStatusFragment status) {
        testing.Finger.tap(status.getBinding().primaryText);
        waitUntil(() -> testing.Fragments.find(status.getChildFragmentManager(), app.ui.UnlinkTvDialogFragment.class) != null
                && testing.Fragments.find(status.getChildFragmentManager(), app.ui.UnlinkTvDialogFragment.class).binding != null
                && testing.Fragments.find(status.getChildFragmentManager(), app.ui.UnlinkTvDialogFragment.class).binding.unlinkButton.getWidth() > 0);
        return testing.Fragments.find(status.getChildFragmentManager(), app.ui.UnlinkTvDialogFragment.class);
    }

    /** The status screen's rows name their packs; the TV's code typed into the unlink dialog unlinks that TV, and the next dialog stays open. */
    @Test
    public void theStatusScreenNamesThePacksAndTheTvsCodeUnlinksIt() throws Exception {
        TvSubscriptionStatusFragment status = statusScreen("unlink@example.com");
        assertEquals("Basic", ((android.widget.TextView) status.getBinding().subscriptionList.getChildAt(0)
                .findViewById(lv.lmt.lmtapplication.R.id.name_view)).getText().toString());

        app.ui.UnlinkTvDialogFragment dialog = unlinkDialog(status);
        dialog.binding.inputLayout.getEditText().setText("4321");
        testing.Finger.tap(dialog.binding.unlinkButton);
        waitUntil(() -> "The TV has been unlinked".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertTrue(!hasTveAuth("unlink@example.com"));
        // The success was handled by the status screen: a new dialog stays open.
        app.ui.UnlinkTvDialogFragment second = unlinkDialog(status);
        testing.MainLooper.settle();
        assertTrue(second.isAdded());
    }

    /** Confirming an empty code shows the error and leaves the TV linked. */
    @Test
    public void anEmptyCodeShowsTheError() throws Exception {
        TvSubscriptionStatusFragment status = statusScreen("empty@example.com");
        testing.Finger.tap(unlinkDialog(status).binding.unlinkButton);
        waitUntil(() -> testing.Fragments.find(status.requireActivity().getSupportFragmentManager(), app.ui.ErrorDialogFragment.class) != null);
        assertTrue(hasTveAuth("empty@example.com"));
    }
}
