/*
 * Exercises the login activity's screens under Robolectric against a StubServer on port 18080. The
 * tests cover the menu, the attempt-limit screen, email verification, how the password and reset
 * screens handle a 429 answer, and logging in with email then password. Each test builds
 * LoginActivity and waits until its navigation lands on the menu destination. It then either
 * navigates straight to a destination with arguments or clicks views. Where a test needs accounts,
 * tokens or accepted terms, it creates them first by posting to the server directly with post and
 * token. destination reads the NavController's current destination id, so waitUntil can poll it.
 */
package lv.lmt.straume.mobile.fragment.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.MainLooper.waitUntil;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;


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

/** The login menu and the attempt-limit screen in the login activity, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFirebaseMessaging.class)
public class LoginScreensTest {

    @Before
    public void setUp() {
        StubServer.start(18080, 99);
    }

    @After
    public void tearDown() {
        testing.MainLooper.settle();
        StubServer.stop();
    }

    private static NavController nav(LoginActivity activity) {
        // Finds the NavController of the navigation host held in login_nav_fragment.
        return Navigation.findNavController(activity, R.id.login_nav_fragment);
    }

    private static int destination(LoginActivity activity) {
        // Gives 0 when there is no current destination. No resource id is 0, so a wait on a
        // destination keeps waiting until the graph has one.
        return nav(activity).getCurrentDestination() == null ? 0 : nav(activity).getCurrentDestination().getId();
    }

    private static java.net.HttpURLConnection post(String path, String token) throws java.io.IOException {
        // Each call opens a new connection, and no request goes out until its response code, input
        // stream or output stream is used.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("http://127.0.0.1:18080" + path).openConnection();
        c.setRequestMethod("POST");
        // A null token sends no Authorization header, as for the client-credentials token request.
        if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
        return c;
    }

    @Test
    public void theMenuShowsTheFooterLinksOnceTheyArriveAndTheFaqLinkOpensItsAddress() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The menu destination is reached only after start-up, so the test waits instead of
        // asserting at once.
        waitUntil(() -> destination(login) == R.id.temporaryLoginMenuFragment);
        View faq = login.findViewById(R.id.to_faq_tv);
        // The FAQ link becomes visible and clickable only once the footer links have loaded.
        waitUntil(() -> faq.getVisibility() == View.VISIBLE && faq.hasOnClickListeners());
        assertTrue(login.findViewById(R.id.to_register_tv).hasOnClickListeners());

        faq.performClick();
        // Robolectric records started intents instead of launching them, so the FAQ's VIEW intent
        // and its data can be read back here.
        Intent opened = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertTrue(opened.getData() != null);
    }

    @Test
    public void theLimitScreenNamesItsReasonAndLeavesWhenTheCountdownRunsOut() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitUntil(() -> destination(login) == R.id.temporaryLoginMenuFragment);
        Bundle args = new Bundle();
        // The limit screen reads reasonId and retryAfter; a retryAfter of 1 makes the countdown
        // end while the test waits.
        args.putString("reasonId", "passwordResetLimitReached");
        args.putInt("retryAfter", 1);
        nav(login).navigate(R.id.limitReachedFragment, args);
        waitUntil(() -> destination(login) == R.id.limitReachedFragment);
        // Runs pending main-thread work so the screen has bound its title before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // passwordResetLimitReached shows the forgot-password limit message.
        assertEquals(login.getString(R.string.forgot_password_limit_reached_message),
                ((TextView) login.findViewById(R.id.title_text)).getText().toString());

        // When the countdown runs out, the screen navigates back to the menu without any click.
        waitUntil(() -> destination(login) == R.id.temporaryLoginMenuFragment);
    }

    @Test
    public void theLimitScreensButtonClosesTheActivity() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitUntil(() -> destination(login) == R.id.temporaryLoginMenuFragment);
        Bundle args = new Bundle();
        args.putString("reasonId", "loginLimitReached");
        // A retryAfter of 600 keeps the countdown from ending during the test, so only the button
        // can leave the screen.
        args.putInt("retryAfter", 600);
        nav(login).navigate(R.id.limitReachedFragment, args);
        waitUntil(() -> destination(login) == R.id.limitReachedFragment);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(login.getString(R.string.login_limit_reached_message),
                ((TextView) login.findViewById(R.id.title_text)).getText().toString());

        // For this reason the action button reads as the close string.
        assertEquals(login.getString(R.string.close), ((TextView) login.findViewById(R.id.action_button)).getText().toString());
        login.findViewById(R.id.action_button).performClick();
        // The click finishes the activity at once, with no looper run needed.
        assertTrue(login.isFinishing());
    }

    @Test
    public void theVerificationScreenResendsTheLinkWithAToastAndItsCloseEndsTheActivity() throws Exception {
        // A new, unverified account in the stand-in, registered under a client token.
        String token = new com.google.gson.JsonParser().parse(new java.io.InputStreamReader(
                post("/oauth/token?grant_type=client_credentials&client_id=" + System.getProperty("stubs.clientId", "mobile") + "&client_secret=" + System.getProperty("stubs.clientSecret", "local-secret"), null).getInputStream())).getAsJsonObject().get("access_token").getAsString();
        // The client token is enough to create the user, and 201 means a new account. The account
        // is left unverified, which is the state the verification screen is for.
        assertEquals(201, post("/api/v1/user?email=new@example.com&password=secret1", token).getResponseCode());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitUntil(() -> destination(login) == R.id.temporaryLoginMenuFragment);
        // The verification screen is added by a fragment transaction over the content view, not
        // through the navigation graph. commitNow attaches it so that requireView works on the
        // next lines.
        EmailVerificationRequiredFragment screen = new EmailVerificationRequiredFragment();
        Bundle args = new Bundle();
        args.putString("email", "new@example.com");
        screen.setArguments(args);
        login.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();

        screen.requireView().findViewById(R.id.resend_tv).performClick();
        // A successful resend shows a toast with the success string, so the latest toast is polled
        // until it matches.
        waitUntil(() -> login.getString(R.string.resend_email_verification_successful).equals(ShadowToast.getTextOfLatestToast()));

        screen.requireView().findViewById(R.id.close_tv).performClick();
        // Close finishes the activity.
        assertTrue(login.isFinishing());
    }

    private static String token(String query) throws java.io.IOException {
        // Asks the server's token endpoint with the given grant plus a client id and secret taken
        // from system properties, with defaults when unset, and returns the access_token field of
        // the JSON answer.
        return new com.google.gson.JsonParser().parse(new java.io.InputStreamReader(post("/oauth/token?" + query + "&client_id=" + System.getProperty("stubs.clientId", "mobile") + "&client_secret=" + System.getProperty("stubs.clientSecret", "local-secret"), null).getInputStream())).getAsJsonObject().get("access_token").getAsString();
    }

    /** A 429 answer without a Retry-After header, handed to a screen's error handler as its requests' launches do. */
    private static void tooManyRequests(app.function.Function1<Object, Object> onError) {
        // The lambda adapts the Kotlin Function1 to the Unit-returning form that
        // ApiExceptionHandler takes. handleException is called with an HttpException built from a
        // 429 response that has a JSON error body and no Retry-After header.
        new app.support.ApiExceptionHandler(e -> {
            onError.invoke(e);
            return kotlin.Unit.INSTANCE;
        }).handleException(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, new retrofit2.HttpException(retrofit2.Response.error(429,
                okhttp3.ResponseBody.create("{\"errors\":[{\"message\":\"Too many attempts\"}]}", okhttp3.MediaType.get("application/json")))));
    }

    /** Too many log-in or reset requests, answered without a retry time, open the limit screen. */
    @Test
    public void aLimitWithoutARetryTimeOpensTheLimitScreenFromThePasswordAndResetScreens() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitUntil(() -> destination(login) == R.id.temporaryLoginMenuFragment);
        Bundle email = new Bundle();
        email.putString("email", "known@example.com");
        nav(login).navigate(R.id.loginPasswordFragment, email);
        // Idling lets the navigation finish so the password fragment is resumed when it is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        LoginPasswordFragment password = testing.Fragments.resumed(login.getSupportFragmentManager(), LoginPasswordFragment.class);
        // The error handler is built on this screen's own view model, so the navigation to the
        // limit screen comes from that screen.
        tooManyRequests(new app.viewmodel.coroutines.LoginErrorHandler(password.getViewModel()));
        // Asserted at once, so the handler's navigation happens synchronously within the call.
        assertEquals(R.id.limitReachedFragment, destination(login));

        // Goes from the limit screen to the reset screen with the same email argument.
        nav(login).navigate(R.id.forgotPasswordFragment, email);
        shadowOf(Looper.getMainLooper()).idle();
        ForgotPasswordFragment reset = testing.Fragments.resumed(login.getSupportFragmentManager(), ForgotPasswordFragment.class);
        tooManyRequests(new app.viewmodel.coroutines.ForgotPasswordErrorHandler(reset.getViewModel()));
        assertEquals(R.id.limitReachedFragment, destination(login));
    }

    /** Email, then password, against a stand-in account whose terms are accepted. */
    @Test
    public void emailThenPasswordLogsInAndAWrongPasswordShowsTheError() throws Exception {
        // A client-credentials token is enough to create the account.
        String client = token("grant_type=client_credentials");
        assertEquals(201, post("/api/v1/user?email=known@example.com&password=secret1", client).getResponseCode());
        // Posting the same user again answers 200 instead of 201, which shows the account already
        // exists.
        assertEquals(200, post("/api/v1/user?email=known@example.com&password=secret1", client).getResponseCode()); // no longer new
        // Accepting terms needs the user's own token, which the password grant gives.
        java.net.HttpURLConnection accept = post("/api/v1/user/acceptances", token("grant_type=password&username=known@example.com&password=secret1"));
        accept.setDoOutput(true);
        accept.setRequestProperty("Content-Type", "application/json");
        // The body names the accepted item by id and version. Writing the body comes before
        // getResponseCode, which is what sends the request.
        accept.getOutputStream().write("[{\"id\":50,\"version\":1}]".getBytes());
        assertEquals(200, accept.getResponseCode());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitUntil(() -> destination(login) == R.id.temporaryLoginMenuFragment);
        nav(login).navigate(R.id.loginEmailFragment);
        shadowOf(Looper.getMainLooper()).idle();
        com.google.android.material.textfield.TextInputLayout email = login.findViewById(R.id.email_input_layout);
        email.getEditText().setText("not an email");
        login.findViewById(R.id.continue_to_password_btn).performClick();
        // A malformed address is rejected through the field's error, checked at once after the
        // click.
        assertEquals(login.getString(R.string.email_make_accuracy_sure), email.getError().toString());
        email.getEditText().setText("known@example.com");
        login.findViewById(R.id.continue_to_password_btn).performClick();
        // A valid email moves on to the password screen.
        waitUntil(() -> destination(login) == R.id.loginPasswordFragment);
        shadowOf(Looper.getMainLooper()).idle();

        com.google.android.material.textfield.TextInputLayout password = login.findViewById(R.id.password_input_layout);
        assertEquals(login.getString(R.string.password), String.valueOf(password.getHint()));
        assertEquals(login.getString(R.string.log_on), ((TextView) login.findViewById(R.id.continue_btn)).getText().toString());
        login.findViewById(R.id.continue_btn).performClick();
        // An empty password is caught at once, with the empty-password error on the field.
        assertEquals(login.getString(R.string.password_empty), password.getError().toString());
        password.getEditText().setText("wrong");
        login.findViewById(R.id.continue_btn).performClick();
        // A wrong password is checked by the server, and the server's error text ends up on the
        // password field.
        waitUntil(() -> password.getError() != null && password.getError().toString().contains("wrong email or password"));

        password.getEditText().setText("secret1");
        login.findViewById(R.id.continue_btn).performClick();
        // The right password finishes the login activity, and the next started activity is
        // MainActivity.
        waitUntil(login::isFinishing);
        assertEquals(lv.lmt.straume.mobile.activity.MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }
}
