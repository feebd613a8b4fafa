/*
 * Checks, under Robolectric and against a StubServer, the technical-support screen reached from
 * the settings. Each test logs in through ProfileTabTest. openFromSettings then goes from the
 * account screen's cog to the settings list and calls the tech-help row's handler. One test then
 * checks the list's layout and the device report sent to the server; the other checks the
 * confirm-then-clear flow. withText and row search a view tree and the settings adapter, and
 * TvTabTest reuses withText. The main looper is settled before the server stops, so pending
 * main-thread work runs while the server is still up.
 */
package lv.lmt.straume.mobile.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.Fragments.find;
import static testing.MainLooper.waitUntil;

import android.app.ActivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.AuthenticationRepository;
import app.data.ShadowFirebaseMessaging;
import app.injection.AppComponent;
import app.ui.AccountFragment;
import app.ui.ConfirmationDialogFragment;
import app.ui.lists.ListItemAdapter;

import com.google.gson.JsonObject;

import java.util.List;

import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.MobileApplication;
import lv.lmt.straume.mobile.activity.MainActivity;
import lv.lmt.straume.mobile.uimodel.ListItemUiModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.StubServer;

/** The settings' tech-support row opens the screen with the stand-in's facts; "send" reports the device, "clear" asks, then reports, logs out and clears. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFirebaseMessaging.class, qualifiers = "w360dp-h720dp")
public class TechSupportTest {

    @Before
    public void setUp() {
        // Port 18080 is the address that LoginScreensTest also posts to directly at 127.0.0.1.
        StubServer.start(18080, 99);
    }

    @After
    public void tearDown() {
        testing.MainLooper.settle();
        StubServer.stop();
    }

    /** The first view under root that shows the text, or null. */
    static View withText(View root, String text) {
        // Pre-order search: the root is checked before its children. contentEquals compares
        // characters with any CharSequence, so styled text matches on its characters alone.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            // Children are walked in index order and the first non-null result wins, so a text
            // shown in several places returns the earliest view in this walk.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        // Null is returned both for a leaf that doesn't match and for a group where no descendant
        // matched.
        return null;
    }

    /** The settings row with the title, once the settings list holds it. */
    static ListItemUiModel row(SettingsFragment settings, String title) {
        // Reads the adapter's items rather than views, so a row is found even when it isn't laid
        // out. It returns null while the list is still empty.
        for (ListItemUiModel item : settings.settingsAdapter.items) {
            if (title.equals(item.getTitle())) return item;
        }
        return null;
    }

    /** From the account screen's cog to the settings, then a tap on the row with the title. */
    static MainActivity openFromSettings(String rowTitle) {
        MainActivity main = ProfileTabTest.accountScreen();
        FragmentManager fragments = main.getSupportFragmentManager();
        // The account screen's nav_icon is the cog that opens SettingsFragment.
        find(fragments, AccountFragment.class).requireView().findViewById(R.id.nav_icon).performClick();
        // Waits for both the fragment and the row, because the settings list can still be empty
        // after the fragment appears and row would return null then.
        waitUntil(() -> find(fragments, SettingsFragment.class) != null && row(find(fragments, SettingsFragment.class), rowTitle) != null);
        // The model's onClick is called, not a view's, so the row doesn't have to be on screen.
        row(find(fragments, SettingsFragment.class), rowTitle).onClick();
        return main;
    }

    @Test
    public void theScreenShowsTheSupportNumberAndApiVersionAndSendsTheDeviceReport() throws Exception {
        ProfileTabTest.logIn("support@example.com");
        MainActivity main = openFromSettings(RuntimeEnvironment.getApplication().getString(R.string.profile_settings_item_technical_help));
        FragmentManager fragments = main.getSupportFragmentManager();
        // The support number showing as text marks that the screen's data has been bound; waiting
        // for the view alone would race the binding.
        waitUntil(() -> find(fragments, TechSupportFragment.class) != null && find(fragments, TechSupportFragment.class).getView() != null
                && withText(find(fragments, TechSupportFragment.class).requireView(), "+371 000 00000") != null);
        RecyclerView list = find(fragments, TechSupportFragment.class).getBinding().recyclerView;
        // Laid out in a phone's window, the list's first row starts below the toolbar, not under it.
        TvTabTest.layOut();
        View bar = find(fragments, TechSupportFragment.class).requireView().findViewById(R.id.app_bar);
        // getLocationOnScreen writes x into index 0 and y into index 1 of each array.
        int[] barAt = new int[2], rowAt = new int[2];
        bar.getLocationOnScreen(barAt);
        list.getChildAt(0).getLocationOnScreen(rowAt);
        // The row's top must be at or below the bar's bottom edge. For example, a bar at y 24 with
        // height 56 ends at 80, so a row at 80 passes and one at 79 fails. The message shows both
        // values.
        assertTrue(rowAt[1] + " < " + (barAt[1] + bar.getHeight()), rowAt[1] >= barAt[1] + bar.getHeight());
        // The API version's row is further down the list.
        List<ListItemUiModel> rows = ((ListItemAdapter) list.getAdapter()).items;
        String apiVersionTitle = main.getString(R.string.tech_support_item_api_version);
        // Scrolls to the index of the first row whose title is the API-version string; get()
        // throws, and so fails the test, if no such row exists.
        list.scrollToPosition(rows.indexOf(rows.stream().filter(row -> apiVersionTitle.equals(row.getTitle())).findFirst().get()));
        // A row that was off screen has no view until the scroll is laid out, so the text search
        // has to wait.
        waitUntil(() -> withText(list, StubServer.API_VERSION) != null);

        find(fragments, TechSupportFragment.class).requireView().findViewById(R.id.send_data_bnt_fl).performClick();
        // The send button's report reaches the server as a log entry with level TECH, so the test
        // polls the stored logs for it.
        waitUntil(() -> StubServer.state().logs.stream().anyMatch(entry -> "TECH".equals(entry.get("level").getAsString())));
        JsonObject report = StubServer.state().logs.stream().filter(entry -> "TECH".equals(entry.get("level").getAsString())).findFirst().get();
        // The message must contain device_serial, which shows that the device's details went into
        // the report.
        assertTrue(report.toString(), report.get("message").getAsString().contains("device_serial"));
    }

    @Test
    public void clearingTheDataAsksFirstThenReportsItLogsTheUserOutAndClearsTheData() throws Exception {
        ProfileTabTest.logIn("clear@example.com");
        MainActivity main = openFromSettings(RuntimeEnvironment.getApplication().getString(R.string.profile_settings_item_technical_help));
        FragmentManager fragments = main.getSupportFragmentManager();
        waitUntil(() -> find(fragments, TechSupportFragment.class) != null && find(fragments, TechSupportFragment.class).getView() != null);
        find(fragments, TechSupportFragment.class).requireView().findViewById(R.id.clear_data_btn_fl).performClick();
        // Clearing asks first: a confirmation dialog appears and nothing is cleared yet.
        waitUntil(() -> find(fragments, ConfirmationDialogFragment.class) != null);
        ActivityManager activityManager = main.getSystemService(ActivityManager.class);
        // Robolectric's ActivityManager shadow records whether clearApplicationUserData was
        // called, and before the confirmation it must not have been.
        assertFalse(shadowOf(activityManager).isApplicationUserDataCleared());
        // Gets the authentication repository through the application's generated component.
        AuthenticationRepository auth = ((AppComponent) ((MobileApplication) RuntimeEnvironment.getApplication()).generatedComponent()).authRepositoryProvider.get();
        // isLoggedIn answers whether the session is a guest's (as in SessionRepositoryTest): not yet.
        assertFalse(auth.isLoggedIn());

        // Calls the dialog's confirm callback directly instead of clicking its button.
        find(fragments, ConfirmationDialogFragment.class).onConfirm.invoke();
        // The shadow's flag turning true marks the end of the flow.
        waitUntil(() -> shadowOf(activityManager).isApplicationUserDataCleared());
        // The deletion is reported (INFO, code 40) before the user is logged out.
        assertTrue(StubServer.state().logs.stream().anyMatch(entry -> "INFO".equals(entry.get("level").getAsString()) && entry.get("code").getAsInt() == 40));
        // After confirmation, the same check turns true, so the user has been logged out.
        assertTrue(auth.isLoggedIn());
    }
}
