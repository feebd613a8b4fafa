/*
 * End-to-end Robolectric tests of the screens LoginActivity opens after a correct password, with
 * StubServer on port 18080 answering both the app and the test. Helpers call that server over HTTP
 * to create accounts, fetch OAuth tokens and read back stored state. logIn drives the email and
 * password screens through the login navigation graph, and screen returns the fragment currently
 * on top of that graph. Each test follows one branch: terms acceptance, a choice between two
 * profiles, or interest picking for a new user. It checks both where the UI ends up and what the
 * server kept.
 */
package lv.lmt.straume.mobile.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.MainLooper.waitUntil;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import app.data.ShadowFirebaseMessaging;
import app.databinding.AppBarToolbarBinding;
import app.injection.AppComponent;
import app.ui.lists.AcceptancesAdapter;
import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.MobileApplication;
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

import stubs.StubServer;

/** What the login activity shows after the password, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFirebaseMessaging.class)
public class PostLoginFlowTest {

    @Before
    public void setUp() {
        StubServer.start(18080, 99);
    }

    @After
    public void tearDown() {
        testing.MainLooper.settle();
        StubServer.stop();
    }

    private static JsonElement call(String method, String path, String token, String body) throws IOException {
        // Requests go straight to the local server, apart from the app's own client, so the test
        // can read the backend's state on its own.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:18080" + path).openConnection();
        c.setRequestMethod(method);
        // A null token sends no Authorization header. This is how the token endpoint itself is
        // called.
        if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
        if (body != null) {
            // Output and the JSON content type are set only when there is a body; a POST without
            // one sends no payload.
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.getOutputStream().write(body.getBytes());
        }
        // Any status of 300 or more fails the test here, so the helpers only ever parse success
        // responses.
        assertTrue(c.getResponseCode() < 300);
        return JsonParser.parseReader(new InputStreamReader(c.getInputStream()));
    }

    private static String token(String query) throws IOException {
        // Client id and secret can be overridden with the stubs.clientId and stubs.clientSecret
        // system properties, with built-in fallbacks. Only the access_token field of the response
        // is returned.
        return call("POST", "/oauth/token?" + query + "&client_id=" + System.getProperty("stubs.clientId", "mobile") + "&client_secret="
                + System.getProperty("stubs.clientSecret", "local-secret"), null, null).getAsJsonObject().get("access_token").getAsString();
    }

    /** A stand-in account (new until registered a second time); returns the user's token. */
    private static String account(String email, boolean isNew, boolean termsAccepted) throws IOException {
        // Registering users needs an app-level token from the client-credentials grant.
        String client = token("grant_type=client_credentials");
        call("POST", "/api/v1/user?email=" + email + "&password=secret1", client, null);
        if (!isNew) call("POST", "/api/v1/user?email=" + email + "&password=secret1", client, null);
        // The user's password-grant token is fetched only after one or two registrations,
        // depending on isNew.
        String user = token("grant_type=password&username=" + email + "&password=secret1");
        // Posts acceptance id 50 at version 1, the same pair the terms test later expects the
        // stored user to hold.
        if (termsAccepted) call("POST", "/api/v1/user/acceptances", user, "[{\"id\":50,\"version\":1}]");
        return user;
    }

    private static NavController nav(LoginActivity activity) {
        return Navigation.findNavController(activity, R.id.login_nav_fragment);
    }

    private static int destination(LoginActivity activity) {
        // Returns 0 while the graph has no current destination, so the waitUntil lambdas can
        // compare ids without a null check.
        return nav(activity).getCurrentDestination() == null ? 0 : nav(activity).getCurrentDestination().getId();
    }

    private static LoginActivity logIn(String email) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The flow starts from the temporary login menu, and from there the test navigates
        // straight to the email screen.
        waitUntil(() -> destination(login) == R.id.temporaryLoginMenuFragment);
        nav(login).navigate(R.id.loginEmailFragment);
        // Idling lets the navigation commit, so the email field exists before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ((com.google.android.material.textfield.TextInputLayout) login.findViewById(R.id.email_input_layout)).getEditText().setText(email);
        login.findViewById(R.id.continue_to_password_btn).performClick();
        waitUntil(() -> destination(login) == R.id.loginPasswordFragment);
        shadowOf(Looper.getMainLooper()).idle();
        ((com.google.android.material.textfield.TextInputLayout) login.findViewById(R.id.password_input_layout)).getEditText().setText("secret1");
        // Returns right after the click; each caller waits for the destination it expects.
        login.findViewById(R.id.continue_btn).performClick();
        return login;
    }

    private static Fragment screen(LoginActivity login) {
        // The primary navigation fragment of the NavHost's child manager is the screen currently
        // shown in the login graph.
        return login.getSupportFragmentManager().findFragmentById(R.id.login_nav_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void termsMustBeTickedBeforeTheyAreSentAndThenTheProfileChoiceOpens() throws Exception {
        // A new account with no accepted terms, so after login the acceptances screen opens.
        String user = account("terms@example.com", true, false);
        LoginActivity login = logIn("terms@example.com");
        waitUntil(() -> destination(login) == R.id.acceptancesFragment);
        AcceptancesFragment terms = (AcceptancesFragment) screen(login);
        RecyclerView rows = terms.getBinding().recyclerView;
        // Waits until the first row is laid out, so its view holder can be clicked.
        waitUntil(() -> rows.findViewHolderForAdapterPosition(0) != null);
        View go = terms.getBinding().toolbar.titleView;
        // The toolbar title serves as the continue action and stays GONE while nothing is ticked.
        assertEquals(View.GONE, go.getVisibility());

        ((AcceptancesAdapter.AcceptanceViewHolder) rows.findViewHolderForAdapterPosition(0)).binding.checkBox.performClick();
        // Ticking the first row is enough to reveal the continue action.
        waitUntil(() -> go.getVisibility() == View.VISIBLE);
        go.performClick();
        waitUntil(() -> destination(login) == R.id.profileSwitchFragment);
        // The server no longer requires acceptance for this user, which shows the tick was sent
        // when continue was pressed.
        assertFalse(call("GET", "/api/v1/user", user, null).getAsJsonObject().getAsJsonObject("data").get("acceptanceRequired").getAsBoolean());
        // The profile list's load ends before the stand-in stops (its failure would open a dialog later).
        RecyclerView profiles = ((ProfileSwitchFragment) screen(login)).getBinding().recyclerView;
        waitUntil(() -> profiles.getAdapter().getItemCount() == 2 && profiles.findViewHolderForAdapterPosition(1) != null);

        // The stored user holds the accepted version, so the next acceptances check finds nothing new.
        AppComponent app = (AppComponent) ((MobileApplication) RuntimeEnvironment.getApplication()).generatedComponent();
        // Polls the saved user until it holds acceptance 50 at version 1, matching what account
        // posts for accepted terms.
        waitUntil(() -> app.authRepositoryProvider.get().getUser() != null && app.authRepositoryProvider.get().getUser()
                .getAcceptances().stream().anyMatch(a -> Integer.valueOf(50).equals(a.getAcceptanceId()) && a.getVersion() == 1));
        // newAcceptances is a suspend function, so Java calls it through runBlocking and passes
        // the continuation itself. Its result must be an empty list.
        assertTrue(((java.util.List<?>) kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> app.userSessionProvider.get().newAcceptances(continuation))).isEmpty());
        // Home opens with no acceptances dialog.
        profiles.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Picking the row at position 1 leads to the interests screen before the login ends.
        waitUntil(() -> destination(login) == R.id.interestsFragment);
        ((InterestsFragment) screen(login)).getBinding().toolbarBinding.titleView.performClick();
        // Clicking the interests toolbar title finishes the login activity.
        waitUntil(login::isFinishing);
        // The intent that login started is replayed into a fresh MainActivity, because Robolectric
        // does not launch it by itself.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        waitUntil(() -> main.findViewById(R.id.navigation_home) != null);
        // Two seconds of looper time lets any delayed acceptances check run before the test
        // asserts that no fragment was added under the acceptancesDialog tag.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals(null, main.getSupportFragmentManager().findFragmentByTag("acceptancesDialog"));
    }

    @Test
    public void withTwoProfilesThePickedOneBecomesActiveAndTheMainScreenOpens() throws IOException {
        // A user who is not new and has accepted terms, so after login the first screen waited for
        // is the profile choice.
        String user = account("two@example.com", false, true);
        // Adds a child profile named Kids, so the account has two profiles.
        call("POST", "/api/v1/profile?profileName=Kids", user, "{\"imageId\":501,\"isChild\":true}");
        LoginActivity login = logIn("two@example.com");
        waitUntil(() -> destination(login) == R.id.profileSwitchFragment);
        RecyclerView rows = ((ProfileSwitchFragment) screen(login)).getBinding().recyclerView;
        // Adults' title, Default, kids' title, Kids.
        waitUntil(() -> rows.getAdapter().getItemCount() == 4 && rows.findViewHolderForAdapterPosition(3) != null);

        // Position 3 is the Kids row.
        rows.findViewHolderForAdapterPosition(3).itemView.performClick();
        waitUntil(login::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        for (JsonElement p : call("GET", "/api/v1/profile", user, null).getAsJsonObject().getAsJsonArray("data")) {
            JsonObject profile = p.getAsJsonObject();
            // Each profile's isActive must equal whether its name is Kids, so exactly the picked
            // profile is active on the server.
            assertEquals(profile.get("profileName").getAsString().equals("Kids"), profile.get("isActive").getAsBoolean());
        }
    }

    @Test
    public void aNewUserPicksInterestsWhichTheBackendKeepsAndSelectEndsTheLogin() throws IOException {
        // A new user with terms accepted goes to the interests screen after login.
        String user = account("new@example.com", true, true);
        LoginActivity login = logIn("new@example.com");
        waitUntil(() -> destination(login) == R.id.interestsFragment);
        InterestsFragment interests = (InterestsFragment) screen(login);
        RecyclerView rows = interests.getBinding().interestsList;
        // Waits for three interest rows and for the first one to be laid out.
        waitUntil(() -> rows.getAdapter().getItemCount() == 3 && rows.findViewHolderForAdapterPosition(0) != null);

        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Polls the server until interest 30 ("Sport") is selected, which shows the tap on the
        // first row was sent. IOException is rethrown as an AssertionError because the lambda
        // cannot throw checked exceptions.
        waitUntil(() -> {
            try {
                return call("GET", "/api/v1/interests", user, null).toString().contains("\"id\":30,\"title\":\"Sport\",\"selected\":true");
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        });
        AppBarToolbarBinding toolbar = interests.getBinding().toolbarBinding;
        toolbar.titleView.performClick();
        // Finishing is checked right after the click with no wait, so select must end the login
        // synchronously.
        assertTrue(login.isFinishing());
    }
}
