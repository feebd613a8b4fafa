/*
 * Drives the app's profile tab under Robolectric against StubServer, on port 18080, which every
 * HTTP helper here addresses. Accounts are made over raw HTTP and then logged in through the app's
 * own authentication repository, so the screens open with a real session. The HTTP steps are a
 * client token, user creation, terms acceptance and an optional TV code.
 * startOnTheBottomNavigation and accountScreen bring MainActivity to the tab, and editForm and
 * tapSettingsRow go one screen deeper. savedProfile and token read the server's state back to
 * check what the UI sent. Other tests in the package reuse logIn and token, and they rely on the
 * fixed password secret1.
 */
package lv.lmt.straume.mobile.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.Fragments.find;
import static testing.MainLooper.waitUntil;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.data.AuthenticationRepository;
import app.data.ShadowFirebaseMessaging;
import app.injection.AppComponent;
import app.ui.AccountFragment;
import app.ui.UnauthorizedProfileFragment;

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

/** The Profile tab shows the guest panel or, once logged in, the account with the active profile. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFirebaseMessaging.class)
public class ProfileTabTest {

    /**
     * Each test starts its own server on port 18080, the address that post, token and savedProfile
     * connect to.
     */
    @Before
    public void setUp() {
        StubServer.start(18080, 99);
    }

    @After
    public void tearDown() {
        // The main looper is settled before the server stops, so work the test's activities still
        // have queued does not meet a closed port.
        testing.MainLooper.settle();
        StubServer.stop();
    }


    /**
     * Brings a new MainActivity to the bottom navigation, whichever screen it opens on. The first
     * wait ends when either the bottom navigation fragment exists or the skip-login link has a
     * click listener, and the link is tapped only in the second case. It returns once the profile
     * tab item is in the view tree, so callers can click it at once.
     */
    static MainActivity startOnTheBottomNavigation() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> find(main.getSupportFragmentManager(), BottomNavFragment.class) != null
                || (main.findViewById(R.id.action_skip_login_tv) != null && main.findViewById(R.id.action_skip_login_tv).hasOnClickListeners()));
        if (find(main.getSupportFragmentManager(), BottomNavFragment.class) == null) {
            main.findViewById(R.id.action_skip_login_tv).performClick();
        }
        waitUntil(() -> main.findViewById(R.id.navigation_profile) != null);
        return main;
    }

    @Test
    public void aGuestsTabOpensTheLoginAndTheProfileScreenShowsTheGuestPanel() {
        MainActivity main = startOnTheBottomNavigation();
        // For a guest, tapping the tab does not switch it but starts LoginActivity, which
        // Robolectric records as the next started activity instead of launching it.
        main.findViewById(R.id.navigation_profile).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // To reach the guest panel, the test navigates the bottom navigation's inner NavController
        // to the profile destination directly, bypassing the tab's click handling.
        NavController tabs = ((NavHostFragment) find(main.getSupportFragmentManager(), BottomNavFragment.class)
                .getChildFragmentManager().findFragmentById(R.id.bottom_nav_fragment)).getNavController();
        tabs.navigate(R.id.navigation_profile);
        waitUntil(() -> find(main.getSupportFragmentManager(), UnauthorizedProfileFragment.class) != null
                && find(main.getSupportFragmentManager(), UnauthorizedProfileFragment.class).getView() != null);
        android.view.View logIn = find(main.getSupportFragmentManager(), UnauthorizedProfileFragment.class).requireView()
                .findViewById(R.id.unauthorized_authorize_btn);
        // A height is only meaningful after a layout pass, so the check waits until the button no
        // longer requests layout.
        waitUntil(() -> !logIn.isLayoutRequested());
        // The guest panel's log-in button has a height to tap.
        assertTrue(logIn.getHeight() > 0);
        // The guest panel's own button leads to the same LoginActivity as the tab.
        logIn.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Opens a POST to the local server and adds a bearer header only when a token is given.
     * HttpURLConnection sends nothing until the caller reads the response code or a stream, so
     * callers can still add headers or a body.
     */
    private static java.net.HttpURLConnection post(String path, String token) throws java.io.IOException {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("http://127.0.0.1:18080" + path).openConnection();
        c.setRequestMethod("POST");
        if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
        return c;
    }

    /**
     * Requests an OAuth token with the given grant parameters, plus a client id and secret read
     * from the stubs.clientId and stubs.clientSecret system properties with local defaults. It
     * returns the access_token field of the JSON reply. An error status makes getInputStream throw
     * IOException, which the account deletion test uses as its signal.
     */
    static String token(String query) throws java.io.IOException {
        return com.google.gson.JsonParser.parseReader(new java.io.InputStreamReader(post("/oauth/token?" + query + "&client_id="
                + System.getProperty("stubs.clientId", "mobile") + "&client_secret=" + System.getProperty("stubs.clientSecret", "local-secret"), null)
                .getInputStream())).getAsJsonObject().get("access_token").getAsString();
    }

    /** A stand-in account (terms accepted) logged in through the app's own repository, as the login screens leave it. */
    public static void logIn(String email) throws Exception {
        logIn(email, null);
    }

    /** As above, with a TV linked by its code first (when tvCode is given). */
    static void logIn(String email, String tvCode) throws Exception {
        // The client-credentials token authorizes creating the user. Every account gets the
        // password secret1, which token callers here and in other tests repeat.
        String client = token("grant_type=client_credentials");
        assertEquals(201, post("/api/v1/user?email=" + email + "&password=secret1", client).getResponseCode());
        // Terms are accepted with the user's own password token, as a JSON array naming one
        // acceptance by id and version.
        java.net.HttpURLConnection accept = post("/api/v1/user/acceptances", token("grant_type=password&username=" + email + "&password=secret1"));
        // setDoOutput must be set before getOutputStream is called. The body written next is sent
        // when the response code is read.
        accept.setDoOutput(true);
        accept.setRequestProperty("Content-Type", "application/json");
        accept.getOutputStream().write("[{\"id\":50,\"version\":1}]".getBytes());
        assertEquals(200, accept.getResponseCode());
        // A TV code, when given, is linked with a fresh user token before the app logs in.
        if (tvCode != null) {
            assertEquals(200, post("/api/v1/user/tve-code?code=" + tvCode, token("grant_type=password&username=" + email + "&password=secret1")).getResponseCode());
        }
        // The app's own AuthenticationRepository, taken from the generated component, then
        // performs the password login, so the token ends up where the screens read it.
        MobileApplication app = (MobileApplication) RuntimeEnvironment.getApplication();
        AuthenticationRepository auth = ((AppComponent) app.generatedComponent()).authRepositoryProvider.get();
        // runBlocking bridges the suspend call into Java: the lambda receives the coroutine's
        // continuation and hands it to the suspend function.
        kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> auth.requestAndSaveUserTokenPassword(email, "secret1", continuation));
    }

    /** Stores the logged-in user (with its TV link) as the current user, as the login screens do; a token login stores none. */
    static void storeCurrentUser() throws InterruptedException {
        // Uses the same runBlocking bridge as logIn, here asking the session repository to update
        // the current user.
        app.data.SessionRepository session = ((AppComponent) ((MobileApplication) RuntimeEnvironment.getApplication()).generatedComponent()).sessionManagerProvider.get();
        kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> session.updateCurrentUser(continuation));
    }

    /**
     * Opens the profile tab as a logged-in user and waits until AccountFragment shows the active
     * profile's name in the avatar view. A new account's profile is named Default, as the edit
     * test also asserts, so the wait ends only once the profile has loaded.
     */
    static MainActivity accountScreen() {
        MainActivity main = startOnTheBottomNavigation();
        main.findViewById(R.id.navigation_profile).performClick();
        waitUntil(() -> find(main.getSupportFragmentManager(), AccountFragment.class) != null
                && find(main.getSupportFragmentManager(), AccountFragment.class).getView() != null
                && "Default".contentEquals(((TextView) find(main.getSupportFragmentManager(), AccountFragment.class)
                        .requireView().findViewById(R.id.avatar_view)).getText()));
        return main;
    }

    @Test
    public void aLoggedInUsersTabShowsTheAccountWithTheActiveProfile() throws Exception {
        logIn("tab@example.com");
        MainActivity main = accountScreen();
        // The header that opens the profile choice holds the active profile's picture and name.
        android.view.ViewGroup header = main.findViewById(R.id.profile_dropdown_cl);
        assertTrue(header.getHeight() > 0);
        // isWithin accepts any depth of nesting, so the avatar and edit views may sit inside
        // intermediate layouts of the header.
        assertTrue(isWithin(main.findViewById(R.id.avatar_view), header) && isWithin(main.findViewById(R.id.edit_view), header));
    }

    private static boolean isWithin(android.view.View view, android.view.View parent) {
        // Walks up from the view through its ancestors. It returns true on reaching parent and
        // false once the chain leaves the View hierarchy, as at the root, whose parent is not a
        // View.
        return view.getParent() == parent || (view.getParent() instanceof android.view.View && isWithin((android.view.View) view.getParent(), parent));
    }

    /** From the account header to the profile list, whose edit icon opens the form of the active profile. */
    private static ProfileEditFragment editForm(MainActivity main) {
        // Tapping the header opens the profile list, and the wait holds until its edit icon is in
        // the tree.
        testing.Finger.tap(main.findViewById(R.id.profile_dropdown_cl));
        waitUntil(() -> main.findViewById(R.id.edit_item_iv) != null);
        main.findViewById(R.id.edit_item_iv).performClick();
        // The form is returned only after its view exists, so callers can read its binding
        // straight away.
        waitUntil(() -> find(main.getSupportFragmentManager(), ProfileEditFragment.class) != null
                && find(main.getSupportFragmentManager(), ProfileEditFragment.class).getView() != null);
        return find(main.getSupportFragmentManager(), ProfileEditFragment.class);
    }

    /**
     * Waits for the edit form to close, then GETs the profile list with a fresh password token for
     * the account and returns the first entry of its data array.
     */
    private static com.google.gson.JsonObject savedProfile(MainActivity main, String email) throws Exception {
        waitUntil(() -> find(main.getSupportFragmentManager(), ProfileEditFragment.class) == null);
        java.net.HttpURLConnection profiles = (java.net.HttpURLConnection) new java.net.URL("http://127.0.0.1:18080/api/v1/profile").openConnection();
        profiles.setRequestProperty("Authorization", "Bearer " + token("grant_type=password&username=" + email + "&password=secret1"));
        return com.google.gson.JsonParser.parseReader(new java.io.InputStreamReader(profiles.getInputStream()))
                .getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject();
    }

    /** A new name typed into the form and saved reaches the backend. */
    @Test
    public void anEditedProfileNameIsSaved() throws Exception {
        logIn("edit@example.com");
        MainActivity main = accountScreen();
        ProfileEditFragment edit = editForm(main);
        android.widget.EditText name = edit.getBinding().nameEditText;
        assertEquals("Default", name.getText().toString());

        // The text is set while the field has focus and committed with the Done action before the
        // toolbar's save is tapped, as a keyboard user would do.
        name.requestFocus();
        name.setText("Renamed");
        name.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        edit.getBinding().toolbar.rightSideText.performClick();
        assertEquals("Renamed", savedProfile(main, "edit@example.com").get("profileName").getAsString());
    }

    /** The default profile can't be deleted: its form hides the kids box and its delete row tells so (a dialog its button closes), with no confirmation. */
    @Test
    public void theDefaultProfileIsNotOfferedForDeletion() throws Exception {
        logIn("default@example.com");
        MainActivity main = accountScreen();
        ProfileEditFragment edit = editForm(main);
        // The default profile's form hides the kids checkbox entirely: GONE, not merely invisible.
        assertEquals(android.view.View.GONE, edit.getBinding().checkBox.getVisibility());
        edit.requireView().findViewById(R.id.delete_profile_ll).performClick();
        waitUntil(() -> find(main.getSupportFragmentManager(), app.ui.InformativeDialogFragment.class) != null);
        // Once the informative dialog has appeared, no confirmation dialog is open at that moment.
        assertEquals(null, find(main.getSupportFragmentManager(), app.ui.ConfirmationDialogFragment.class));
        // Its button, at a size a finger can hit, closes it.
        android.view.View button = find(main.getSupportFragmentManager(), app.ui.InformativeDialogFragment.class).binding.buttonText;
        // Waits for layout so that the tap lands on a button of real size.
        waitUntil(() -> !button.isLayoutRequested());
        testing.Finger.tap(button);
        waitUntil(() -> find(main.getSupportFragmentManager(), app.ui.InformativeDialogFragment.class) == null);
    }

    /** The image frame opens the avatar picker; the picked image is on the form and saved with it. */
    @Test
    public void aPickedAvatarIsSaved() throws Exception {
        logIn("avatar@example.com");
        MainActivity main = accountScreen();
        // The image frame opens the avatar picker, whose list must show two images; the second one
        // is picked.
        editForm(main).requireView().findViewById(R.id.edit_image_fl).performClick();
        waitUntil(() -> main.findViewById(R.id.images_rv) != null
                && ((androidx.recyclerview.widget.RecyclerView) main.findViewById(R.id.images_rv)).getChildCount() == 2);
        ((androidx.recyclerview.widget.RecyclerView) main.findViewById(R.id.images_rv)).getChildAt(1).performClick();

        // Picking returns to the edit form, which is looked up again rather than reused from
        // before the picker.
        waitUntil(() -> find(main.getSupportFragmentManager(), ProfileEditFragment.class) != null
                && find(main.getSupportFragmentManager(), ProfileEditFragment.class).getView() != null);
        ProfileEditFragment edit = find(main.getSupportFragmentManager(), ProfileEditFragment.class);
        // The same image id, 502, is checked on the form's profile item and then in the profile
        // the server saved.
        assertEquals(502, edit.profileItem.getImage().getId());
        edit.getBinding().toolbar.rightSideText.performClick();
        assertEquals(502, savedProfile(main, "avatar@example.com").get("imageId").getAsInt());
    }

    /** The account screen's cog opens the settings, whose row of that title is tapped once the rows are in. */
    static SettingsFragment tapSettingsRow(MainActivity main, int title) {
        // The cog is reached by invoking the toolbar model's right-button listener directly rather
        // than by clicking a view.
        find(main.getSupportFragmentManager(), AccountFragment.class).getBinding().toolbarModel.getOnRightButtonClickListener().invoke();
        waitUntil(() -> find(main.getSupportFragmentManager(), SettingsFragment.class) != null
                && find(main.getSupportFragmentManager(), SettingsFragment.class).getPromotionReferrer().items.getValue() != null);
        SettingsFragment settings = find(main.getSupportFragmentManager(), SettingsFragment.class);
        // The row is matched by its resolved title string. If no row has that title, get() throws
        // NoSuchElementException and the test fails here.
        settings.getPromotionReferrer().items.getValue().stream().filter(row -> main.getString(title).equals(row.getTitle()))
                .findFirst().get().getOnClickListener().invoke();
        return settings;
    }

    /** Confirming "Delete account" deletes the account at the backend. */
    @Test
    public void aConfirmedAccountDeletionDeletesTheAccount() throws Exception {
        logIn("delete@example.com");
        SettingsFragment settings = tapSettingsRow(accountScreen(), R.string.profile_settings_item_delete_account);
        // The confirmation dialog is a child of SettingsFragment, and its binding is non-null only
        // once its view has been created.
        waitUntil(() -> find(settings.getChildFragmentManager(), app.ui.ConfirmationDialogFragment.class) != null
                && find(settings.getChildFragmentManager(), app.ui.ConfirmationDialogFragment.class).binding != null);
        find(settings.getChildFragmentManager(), app.ui.ConfirmationDialogFragment.class).binding.confirmText.performClick();
        // The deletion is observed from the server side. The poll keeps asking for a password
        // token and ends once the request is refused with an IOException.
        waitUntil(() -> {
            try {
                token("grant_type=password&username=delete@example.com&password=secret1");
                return false;
            } catch (java.io.IOException refused) {
                return true;
            }
        });
    }
}
