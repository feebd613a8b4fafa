/*
 * Robolectric tests that the app reacts to profile-channel socket events raised when profile state
 * is changed through the local server's HTTP API, as another device of the same user would change
 * it. Each test logs in through ProfileTabTest and uses subscribed or pick to make the app
 * subscribe a private-profile_<id> channel, which SocketStandIn reports. It then changes data with
 * call and waits for the UI, ProfileRepository or AppStatusViewModel to reflect the event. The
 * cases covered are a renamed or added profile, a deleted active profile, a restart with a stored
 * profile, a removed favourites list, and logout clearing the socket id.
 */
package lv.lmt.straume.mobile.fragment;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static testing.Fragments.find;
import static testing.MainLooper.waitUntil;

import android.content.Intent;
import android.os.SystemClock;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import app.data.ShadowFirebaseMessaging;
import app.ui.AccountFragment;
import lv.lmt.lmtapplication.R;
import lv.lmt.straume.common.api.model.FavouriteListRemoved;
import lv.lmt.straume.mobile.activity.LoginActivity;
import lv.lmt.straume.mobile.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.SocketStandIn;
import stubs.StubServer;

/** The profile channel's events, sent by the socket stand-in when the backend's state changes. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFirebaseMessaging.class)
public class ProfileSocketEventsTest {

    @Before
    public void setUp() {
        StubServer.start(18080, 99);
    }

    @After
    public void tearDown() {
        testing.MainLooper.settle();
        StubServer.stop();
    }

    /** A change made elsewhere (another device of the user): the app is not the sender. */
    private static JsonElement call(String method, String path, String email, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:18080" + path).openConnection();
        c.setRequestMethod(method);
        // A fresh password-grant token is fetched for each request, through ProfileTabTest.token,
        // so no session is shared with the app.
        c.setRequestProperty("Authorization", "Bearer " + ProfileTabTest.token("grant_type=password&username=" + email + "&password=secret1"));
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.getOutputStream().write(body.getBytes());
        }
        // A 204 response yields null rather than a parse; the DELETE calls here ignore the result.
        return c.getResponseCode() == 204 ? null : JsonParser.parseReader(new InputStreamReader(c.getInputStream()));
    }

    /**
     * Scans the profile list for an exact name match and returns its id; a name that is not found
     * fails the test.
     */
    private static int profileId(String email, String name) throws Exception {
        for (JsonElement p : call("GET", "/api/v1/profile", email, null).getAsJsonObject().getAsJsonArray("data")) {
            if (name.equals(p.getAsJsonObject().get("profileName").getAsString())) return p.getAsJsonObject().get("id").getAsInt();
        }
        throw new AssertionError("no profile " + name);
    }

    private static void showAccount(MainActivity main, String name) {
        // Opens the profile tab, then waits for its header to show the name.
        main.findViewById(R.id.navigation_profile).performClick();
        header(main, name);
    }

    private static void header(MainActivity main, String name) {
        // Waits until the AccountFragment exists, has a view, and its avatar_view text equals the
        // name, so callers can also wait for a rename to reach the header.
        waitUntil(() -> find(main.getSupportFragmentManager(), AccountFragment.class) != null
                && find(main.getSupportFragmentManager(), AccountFragment.class).getView() != null
                && name.contentEquals(((TextView) find(main.getSupportFragmentManager(), AccountFragment.class)
                        .requireView().findViewById(R.id.avatar_view)).getText()));
    }

    /** The app's profile repository, which holds the profile list and the stored active profile. */
    private static app.data.ProfileRepository profiles() {
        // Taken from the application's generated component through userSessionProvider.
        return ((app.injection.AppComponent) ((lv.lmt.straume.mobile.MobileApplication)
                RuntimeEnvironment.getApplication()).generatedComponent()).userSessionProvider.get();
    }

    /** The profile list's row at a position is picked: the app subscribes that profile's channel. */
    private static void pick(androidx.fragment.app.FragmentManager fragments, int position, String channel) {
        waitUntil(() -> find(fragments, ProfileSwitchFragment.class) != null && find(fragments, ProfileSwitchFragment.class).getView() != null);
        RecyclerView rows = find(fragments, ProfileSwitchFragment.class).getBinding().recyclerView;
        // Positions count the section titles as well as the profile rows, so callers pass 1 or 3
        // as noted at their call sites.
        waitUntil(() -> rows.getAdapter().getItemCount() > position && rows.findViewHolderForAdapterPosition(position) != null);
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        // A pick counts as done only once the socket side reports the profile's channel as
        // subscribed.
        waitUntil(() -> SocketStandIn.subscribed(channel));
    }

    @Test
    public void aProfileRenamedOrMadeAtTheBackendShowsInTheApp() throws Exception {
        // The app is subscribed to Default's channel before any change is made on the server.
        MainActivity main = subscribed("renamed@example.com");
        int id = profileId("renamed@example.com", "Default");

        // Renames Default through the server; the app itself sends nothing.
        call("PUT", "/api/v1/profile/" + id, "renamed@example.com", "{\"profileName\":\"Renamed\",\"imageId\":501}");
        main.findViewById(R.id.navigation_home).performClick();
        // The account tab is reopened from home and must then show the new name.
        showAccount(main, "Renamed");

        // A profile made elsewhere is told on the active profile's channel: the profile choice lists it.
        call("POST", "/api/v1/profile?profileName=Guests", "renamed@example.com", "{\"imageId\":502}");
        app.data.ProfileRepository profiles = profiles();
        // The repository's list is polled first, so the UI wait that follows only covers the
        // profile choice screen.
        waitUntil(() -> profiles.getProfileDataSource().getProfiles().stream().anyMatch(p -> "Guests".equals(p.getProfileName())));
        main.findViewById(R.id.profile_dropdown_cl).performClick();
        waitUntil(() -> find(main.getSupportFragmentManager(), ProfileSwitchFragment.class) != null
                && find(main.getSupportFragmentManager(), ProfileSwitchFragment.class).getView() != null);
        RecyclerView rows = find(main.getSupportFragmentManager(), ProfileSwitchFragment.class).getBinding().recyclerView;
        // Rows are matched by title in the adapter's items, not by position.
        waitUntil(() -> ((app.ui.lists.ProfileAdapter) rows.getAdapter()).items.stream().anyMatch(p -> "Guests".equals(p.getTitle())));
    }

    @Test
    public void deletingTheActiveProfileAtTheBackendOpensTheProfileChoice() throws Exception {
        ProfileTabTest.logIn("gone@example.com");
        call("POST", "/api/v1/profile?profileName=Kids", "gone@example.com", "{\"imageId\":501,\"isChild\":true}");
        int kids = profileId("gone@example.com", "Kids");
        // MainActivity starts with no profile chosen yet.
        Robolectric.buildActivity(MainActivity.class).setup();
        // With two profiles and none chosen yet, the start opens the profile choice.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent choice = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The started intent is replayed into a real LoginActivity, so its profile list can be
        // used.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, choice).setup().get();
        // Adults' title, Default, kids' title, Kids.
        pick(login.getSupportFragmentManager(), 3, "private-profile_" + kids);

        // Deleting the profile whose channel the app subscribed must send the app back to
        // LoginActivity with selectProfile set.
        call("DELETE", "/api/v1/profile/" + kids, "gone@example.com", null);
        waitUntil(() -> {
            // getNextStartedActivity consumes each intent, so an unrelated started activity is
            // dropped and the next poll looks at the following one.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName())
                    && next.getBooleanExtra("selectProfile", false);
        });
    }

    /** The account screen after the profile's row is picked: the app is subscribed to its channel. */
    private static MainActivity subscribed(String email) throws Exception {
        ProfileTabTest.logIn(email);
        // Default's id names the channel that the pick must subscribe.
        int id = profileId(email, "Default");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> main.findViewById(R.id.navigation_profile) != null);
        showAccount(main, "Default");
        main.findViewById(R.id.profile_dropdown_cl).performClick();
        // Adults' title, Default.
        pick(main.getSupportFragmentManager(), 1, "private-profile_" + id);
        // The final header wait confirms the account screen shows Default again after the pick.
        header(main, "Default");
        return main;
    }

    /** The app started again, with the profile an earlier run chose stored, subscribes its channel and gets its events. */
    @Test
    public void aRestartWithTheProfileStoredGetsItsEvents() throws Exception {
        ProfileTabTest.logIn("restart@example.com");
        int id = profileId("restart@example.com", "Default");
        app.data.ProfileRepository profiles = profiles();
        // Loads the profiles from the API into the local cache through runBlocking, because the
        // call is a suspend function. The channel waited for is Default's, so the first profile
        // returned is expected to be Default.
        java.util.List<lv.lmt.straume.common.api.model.Profile> list = kotlinx.coroutines.BuildersKt.runBlocking(
                kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> profiles.getProfileDataSource().getUserProfilesFromApiAndRefreshLocalCache(continuation));
        profiles.getProfileDataSource().saveActiveProfile(list.get(0));

        // A fresh MainActivity has to subscribe from the stored profile alone, without any pick.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> SocketStandIn.subscribed("private-profile_" + id));
        call("PUT", "/api/v1/profile/" + id, "restart@example.com", "{\"profileName\":\"Renamed\",\"imageId\":501}");
        // Any non-null value on webSocketEvents shows that the rename's event reached the app.
        waitUntil(() -> main.getAppStatusViewModel().webSocketEvents.getValue() != null);
    }

    /** A list deleted on another device: the TV tab opened a while later is not handed that old event. */
    @Test
    public void theTvTabOpenedAfterAListWasDeletedElsewhereListsTheChannels() throws Exception {
        MainActivity main = subscribed("lists@example.com");
        // Creates a favourites list named Sport and reads its id from data.id in the response.
        int list = call("POST", "/api/v1/favorites?name=Sport", "lists@example.com", "{}")
                .getAsJsonObject().getAsJsonObject("data").get("id").getAsInt();
        call("DELETE", "/api/v1/favorites/" + list, "lists@example.com", null);
        // Waits until the latest event held by the view model is FavouriteListRemoved, before the
        // TV tab exists.
        waitUntil(() -> main.getAppStatusViewModel().webSocketEvents.getValue() != null
                && main.getAppStatusViewModel().webSocketEvents.getValue().getContent() instanceof FavouriteListRemoved);

        // The TV tab is opened a while later.
        SystemClock.sleep(1_000);
        ((BottomNavigationView) main.findViewById(R.id.bottom_nav_view)).setSelectedItemId(R.id.navigation_tv);
        // The test passes once the channel list fragment has loaded items after the delayed tab
        // switch.
        waitUntil(() -> TvTabTest.find(main.getSupportFragmentManager(), TvChannelListFragment.class) != null
                && TvTabTest.find(main.getSupportFragmentManager(), TvChannelListFragment.class).channelAdapter.getItemCount() > 0);
    }

    /** Logging out closes the profile's socket and opens no other: the app is left with no socket id. */
    @Test
    public void loggingOutLeavesNoSocketOpen() throws Exception {
        MainActivity main = subscribed("out@example.com");
        // The preference store is read directly, so the socket id can be checked without going
        // through the UI.
        app.preferences.PreferenceStore prefs = ((app.injection.AppComponent) ((lv.lmt.straume.mobile.MobileApplication) main.getApplication())
                .generatedComponent()).sharedPreferenceManagerProvider.get().store;
        // Logs out through the settings row.
        ProfileTabTest.tapSettingsRow(main, R.string.profile_settings_item_log_out);
        waitUntil(() -> prefs.get("socketConnectionId", String.class) == null);
        // After the id clears, the looper is settled and the id checked again, so a socket
        // reopened by late queued work would still fail the test.
        testing.MainLooper.settle();
        assertNull(prefs.get("socketConnectionId", String.class));
    }
}
