/*
 * Drives the login activity's navigation graph under Robolectric through registration and password
 * reset, while a local stub HTTP server answers both the app and the tests' own requests. Each
 * test starts from the menu that menu() builds. It moves between fragments by typing into a field
 * and clicking a button with type(), then waits with arrive() until the nav controller reaches the
 * expected destination. Side requests from post(), tokenStatus() and client() check or change
 * server state directly: a token status tells whether an account exists, and a client token lets a
 * test create a user behind the app's back. The server is started before each test and stopped
 * after it.
 */
package lv.lmt.straume.mobile.fragment.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static testing.MainLooper.waitUntil;

import android.os.Looper;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.data.ShadowFirebaseMessaging;

import stubs.StubServer;

/** Register and forgot password, each from the login menu against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFirebaseMessaging.class)
public class RegisterAndResetPasswordTest {

    @Before
    public void setUp() {
        // The port must equal the one post() puts into its URLs; the second argument is passed on
        // as it stands.
        StubServer.start(18080, 99);
    }

    @After
    public void tearDown() {
        // The main looper is settled while the server is still running, and only then is the
        // server stopped.
        testing.MainLooper.settle();
        StubServer.stop();
    }

    /**
     * The controller is looked up on every call, so it always reflects the activity's current back
     * stack.
     */
    private static NavController nav(LoginActivity activity) {
        return Navigation.findNavController(activity, R.id.login_nav_fragment);
    }

    private static void arrive(LoginActivity activity, int destination) {
        // The current destination is null until the graph is set, so it is checked before its id
        // is read; the wait ends on the first poll where the id matches.
        waitUntil(() -> nav(activity).getCurrentDestination() != null && nav(activity).getCurrentDestination().getId() == destination);
        // Idling afterwards runs the main-thread work queued by the transition before the caller
        // looks up the new fragment's views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static LoginActivity menu() {
        // setup() takes the activity through create, start and resume and makes it visible; the
        // graph is then awaited at the login menu destination.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        arrive(login, R.id.temporaryLoginMenuFragment);
        return login;
    }

    private static HttpURLConnection post(String path, String token) throws IOException {
        // This only opens the connection on loopback; the request is sent when the caller reads
        // the response code or the input stream.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:18080" + path).openConnection();
        c.setRequestMethod("POST");
        // A null token sends no Authorization header, which is how both token requests call it.
        if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
        return c;
    }

    private static int tokenStatus(String query) throws IOException {
        // Appends the client id and secret from system properties, falling back to defaults, and
        // returns only the HTTP status: the register test expects 401 before the account exists
        // and 200 after.
        return post("/oauth/token?" + query + "&client_id=" + System.getProperty("stubs.clientId", "mobile") + "&client_secret=" + System.getProperty("stubs.clientSecret", "local-secret"), null).getResponseCode();
    }

    private static String client() throws IOException {
        // Requests a client-credentials token and returns the access_token field of the JSON body;
        // if that field is missing, get returns null and the chained call throws.
        return new JsonParser().parse(new InputStreamReader(post("/oauth/token?grant_type=client_credentials&client_id=" + System.getProperty("stubs.clientId", "mobile") + "&client_secret=" + System.getProperty("stubs.clientSecret", "local-secret"), null).getInputStream())).getAsJsonObject().get("access_token").getAsString();
    }

    private static void type(LoginActivity login, int inputLayout, String text, int button) {
        ((TextInputLayout) login.findViewById(inputLayout)).getEditText().setText(text);
        // The click comes after setText, so the fragment validates the new text.
        login.findViewById(button).performClick();
    }

    /** What a view shows the user: a field's hint or a text's word. */
    private static String label(LoginActivity login, int id) {
        android.view.View view = login.findViewById(id);
        // A TextInputLayout yields its hint, and any other view is cast to TextView and yields its
        // text; String.valueOf turns a null into "null", so a missing label fails the comparison
        // instead of throwing.
        return String.valueOf(view instanceof TextInputLayout ? ((TextInputLayout) view).getHint() : ((android.widget.TextView) view).getText());
    }

    private static String error(LoginActivity login, int inputLayout) {
        CharSequence error = ((TextInputLayout) login.findViewById(inputLayout)).getError();
        // Null means the layout shows no error, which assertNull relies on.
        return error == null ? null : error.toString();
    }

    @Test
    public void registeringANewAddressChecksThePasswordAndItsConfirmationThenTheUserExists() throws Exception {
        LoginActivity login = menu();
        login.findViewById(R.id.to_register_tv).performClick();
        arrive(login, R.id.registerUserEmailFragment);
        // Nothing loads yet: no spinner; the field and its button say what they are for.
        assertEquals(android.view.View.GONE, login.findViewById(R.id.loading_progress_bar).getVisibility());
        assertEquals(login.getString(R.string.email), label(login, R.id.email_input_layout));
        assertEquals(login.getString(R.string.label_continue), label(login, R.id.continue_btn));
        type(login, R.id.email_input_layout, "new@example.com", R.id.continue_btn);
        arrive(login, R.id.registerUserPasswordFragment);

        // Seven characters are refused with the minimum-length message and the screen stays;
        // adding a digit makes eight characters, and the flow moves on.
        type(login, R.id.password_input_layout, "Abcdefg", R.id.confirmation_btn);
        assertEquals(login.getString(R.string.password_validation_min_8_symbols), error(login, R.id.password_input_layout));
        type(login, R.id.password_input_layout, "Abcdefg1", R.id.confirmation_btn);
        arrive(login, R.id.confirmUserPasswordFragment);

        // A confirmation that differs gives the mismatch error, and the 401 below shows that no
        // account exists yet.
        type(login, R.id.confirm_password_input_layout, "Abcdefg2", R.id.continue_btn);
        assertEquals(login.getString(R.string.passwords_dont_match), error(login, R.id.confirm_password_input_layout));
        assertEquals(401, tokenStatus("grant_type=password&username=new@example.com&password=Abcdefg1"));
        // The matching confirmation registers the user and leads to the e-mail verification
        // screen.
        type(login, R.id.confirm_password_input_layout, "Abcdefg1", R.id.continue_btn);
        arrive(login, R.id.emailVerificationRequiredFragment);
        assertEquals(login.getString(R.string.email_verification_required_title), label(login, R.id.title_tv));
        assertEquals(login.getString(R.string.resend_email_verification), label(login, R.id.resend_tv));

        // The same credentials now get a token, so the account exists on the server.
        assertEquals(200, tokenStatus("grant_type=password&username=new@example.com&password=Abcdefg1"));
    }

    /** A refused registration's message shows on the confirmation, once: not again on the next address's screens. */
    @Test
    public void aRefusedRegistrationsMessageShowsOnlyOnItsConfirmation() throws Exception {
        LoginActivity login = menu();
        login.findViewById(R.id.to_register_tv).performClick();
        arrive(login, R.id.registerUserEmailFragment);
        // The address passes the e-mail step because it is only registered on the server after the
        // password steps.
        type(login, R.id.email_input_layout, "taken@example.com", R.id.continue_btn);
        arrive(login, R.id.registerUserPasswordFragment);
        type(login, R.id.password_input_layout, "Abcdefg1", R.id.confirmation_btn);
        arrive(login, R.id.confirmUserPasswordFragment);
        // Meanwhile the address is registered elsewhere.
        assertEquals(201, post("/api/v1/user?email=taken@example.com&password=secret1", client()).getResponseCode());
        type(login, R.id.confirm_password_input_layout, "Abcdefg1", R.id.continue_btn);
        // The refusal arrives asynchronously, so the test polls for the confirmation field's error
        // instead of checking it right after the click.
        waitUntil(() -> error(login, R.id.confirm_password_input_layout) != null);

        // Popping back with inclusive false keeps the e-mail step on the stack, so the same flow
        // is reused for a second address.
        nav(login).popBackStack(R.id.registerUserEmailFragment, false);
        arrive(login, R.id.registerUserEmailFragment);
        // The earlier refusal does not reappear on the e-mail field.
        assertNull(error(login, R.id.email_input_layout));
        type(login, R.id.email_input_layout, "other@example.com", R.id.continue_btn);
        arrive(login, R.id.registerUserPasswordFragment);
        type(login, R.id.password_input_layout, "Abcdefg1", R.id.confirmation_btn);
        arrive(login, R.id.confirmUserPasswordFragment);
        // The new address's confirmation screen starts without the earlier refusal message.
        assertNull(error(login, R.id.confirm_password_input_layout));
    }

    @Test
    public void forgotPasswordRefusesAnEmptyAddressAndSendsTheResetForAKnownOne() throws Exception {
        // The account is created through the API with a client token before the activity starts.
        assertEquals(201, post("/api/v1/user?email=known@example.com&password=secret1", client()).getResponseCode());
        LoginActivity login = menu();
        login.findViewById(R.id.to_login_tv).performClick();
        arrive(login, R.id.loginEmailFragment);
        type(login, R.id.email_input_layout, "known@example.com", R.id.continue_to_password_btn);
        arrive(login, R.id.loginPasswordFragment);
        login.findViewById(R.id.forgot_password_ll).performClick();
        arrive(login, R.id.forgotPasswordFragment);
        // The forgot-password screen is prefilled with the address typed on the login e-mail step.
        assertEquals("known@example.com", ((TextInputLayout) login.findViewById(R.id.email_input_layout)).getEditText().getText().toString());

        assertEquals(login.getString(R.string.forgot_password_send), label(login, R.id.forgot_password_button));
        // An empty address is refused on the screen with the required-field error.
        type(login, R.id.email_input_layout, "", R.id.forgot_password_button);
        assertEquals(login.getString(R.string.email_required), error(login, R.id.email_input_layout));
        type(login, R.id.email_input_layout, "known@example.com", R.id.forgot_password_button);
        // Sending is asynchronous, so the test polls until the latest toast shows the sent
        // message.
        waitUntil(() -> login.getString(R.string.password_reset_email_sent).equals(ShadowToast.getTextOfLatestToast()));
    }
}
