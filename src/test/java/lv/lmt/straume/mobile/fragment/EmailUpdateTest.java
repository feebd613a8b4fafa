/*
 * Drives the e-mail and password update screens of MainActivity under Robolectric, against a local
 * stub server started before and stopped after each test on port 18080, the same port the test's
 * own HTTP calls reach. The e-mail test logs in, waits for the bottom navigation and calls
 * requestChange twice, so the helper must work from whatever screen the nested nav host shows.
 * After the second confirmation it posts to the verify endpoint with the old address's token, then
 * asks for a token with the newer address. The password test fills the three fields of the
 * current-password form and reads each refusal from its own field's error.
 */
package lv.lmt.straume.mobile.fragment;

import static org.junit.Assert.assertEquals;
import static testing.MainLooper.waitUntil;

import android.os.Bundle;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;
import androidx.navigation.fragment.NavHostFragment;

import app.data.ShadowFirebaseMessaging;

import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.activity.MainActivity;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.StubServer;

/** The e-mail update hands the new address to the confirmation screen, which wants it typed again, and takes effect when verified; the password change. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFirebaseMessaging.class)
public class EmailUpdateTest {

    @Before
    public void setUp() {
        // Each test gets a fresh stub server on port 18080, the port the URLs below use, so the
        // two must stay in step.
        StubServer.start(18080, 99);
    }

    @After
    public void tearDown() {
        // Paired with the start in setUp, this keeps one server per test, each starting again on
        // port 18080.
        StubServer.stop();
    }

    /** The e-mail update of the address the app holds, with the new address typed: the confirmation screen follows. */
    private static EmailUpdateConfirmationFragment requestChange(FragmentManager fragments, String newEmail) {
        Bundle args = new Bundle();
        // The current address is the one theNewAddressMustBeConfirmed logs in with, and the
        // confirmation screen's args are checked against it.
        args.putString("current_email", "old@example.com");
        ((NavHostFragment) TvTabTest.find(fragments, BottomNavFragment.class).getChildFragmentManager()
                .findFragmentById(R.id.bottom_nav_fragment)).getNavController().navigate(R.id.emailUpdateFragment, args);
        // Navigation runs through the NavController of the nav host inside BottomNavFragment, so
        // BottomNavFragment must already be present; the wait covers the fragment transaction on
        // the main looper.
        waitUntil(() -> TvTabTest.find(fragments, EmailUpdateFragment.class) != null);
        EmailUpdateFragment update = TvTabTest.find(fragments, EmailUpdateFragment.class);
        // Checks that the title reads the continue label before typing, so the click on titleView
        // below is the submit action.
        assertEquals(update.getString(R.string.label_continue), update.getBinding().titleView.getText().toString());
        update.getBinding().inputLayout.getEditText().setText(newEmail);
        // Clicking titleView submits the typed address, and the helper returns the confirmation
        // fragment once it appears.
        update.getBinding().titleView.performClick();
        waitUntil(() -> TvTabTest.find(fragments, EmailUpdateConfirmationFragment.class) != null);
        return TvTabTest.find(fragments, EmailUpdateConfirmationFragment.class);
    }

    @Test
    public void theNewAddressMustBeConfirmed() throws Exception {
        ProfileTabTest.logIn("old@example.com");
        // setup() drives the activity through create, start and resume before the waits below.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentManager fragments = main.getSupportFragmentManager();
        waitUntil(() -> TvTabTest.find(fragments, BottomNavFragment.class) != null);
        EmailUpdateConfirmationFragment confirm = requestChange(fragments, "new@example.com");
        assertEquals("old@example.com", confirm.getArgs().currentEmail);
        assertEquals("new@example.com", confirm.getArgs().newEmail);
        // The field starts empty, and another address than the new one is refused.
        EditText field = confirm.getBinding().inputLayout.getEditText();
        // The confirmation field is not prefilled with the new address, so the user must type it
        // again.
        assertEquals("", field.getText().toString());
        field.setText("other@example.com");
        confirm.getBinding().titleView.performClick();
        // The test reads the error straight after the click, with no wait, so it relies on this
        // mismatch being reported at once.
        assertEquals(main.getString(R.string.emails_dont_match), String.valueOf(confirm.getBinding().inputLayout.getError()));
        // After the refusal, the typed text is still held in confirmationEmail of
        // getPromotionReferrer.
        assertEquals("other@example.com", confirm.getPromotionReferrer().confirmationEmail.getValue());

        // The matching address is sent to the backend, and the verification screen follows.
        field.setText("new@example.com");
        confirm.getBinding().titleView.performClick();
        waitUntil(() -> TvTabTest.find(fragments, lv.lmt.straume.mobile.fragment.login.EmailChangeVerificationRequiredFragment.class) != null);

        // The address the app holds stays until the new one is verified, so a second change in the session is taken too.
        EmailUpdateConfirmationFragment second = requestChange(fragments, "newer@example.com");
        // The second request starts from the verification screen; requestChange navigates again
        // from the bottom nav host.
        second.getBinding().inputLayout.getEditText().setText("newer@example.com");
        second.getBinding().titleView.performClick();
        waitUntil(() -> TvTabTest.find(fragments, lv.lmt.straume.mobile.fragment.login.EmailChangeVerificationRequiredFragment.class) != null);

        // The verification mail's link makes the latest address the user's.
        HttpURLConnection verify = (HttpURLConnection) new URL("http://127.0.0.1:18080/api/v1/user/verify-email").openConnection();
        verify.setRequestMethod("POST");
        verify.setRequestProperty("Authorization", "Bearer " + ProfileTabTest.token("grant_type=password&username=old@example.com&password=secret1"));
        assertEquals(200, verify.getResponseCode());
        ProfileTabTest.token("grant_type=password&username=newer@example.com&password=secret1");
    }

    /** A wrong current password, or a confirmation other than the new password, is refused, and the refusal shows on that field. */
    @Test
    public void aWrongCurrentPasswordOrConfirmationShowsOnItsField() throws Exception {
        // This uses a separate account from the e-mail test, so each test's server state stays
        // apart.
        ProfileTabTest.logIn("password@example.com");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentManager fragments = main.getSupportFragmentManager();
        waitUntil(() -> TvTabTest.find(fragments, BottomNavFragment.class) != null);
        ((NavHostFragment) TvTabTest.find(fragments, BottomNavFragment.class).getChildFragmentManager()
                .findFragmentById(R.id.bottom_nav_fragment)).getNavController().navigate(R.id.passwordUpdateCurrentPasswordFragment);
        // Waits for the view as well as the fragment, so the binding read next belongs to a
        // created view.
        waitUntil(() -> TvTabTest.find(fragments, PasswordUpdateCurrentPasswordFragment.class) != null
                && TvTabTest.find(fragments, PasswordUpdateCurrentPasswordFragment.class).getView() != null);
        databinding.CurrentPasswordBinding form = TvTabTest.find(fragments, PasswordUpdateCurrentPasswordFragment.class).getBinding();
        // The hint and the save label confirm that this is the current-password form before any
        // typing.
        assertEquals(main.getString(R.string.password_current), String.valueOf(form.currentPasswordInputLayout.getHint()));
        assertEquals(main.getString(R.string.save), form.titleText.getText().toString());
        // firstInput is the current password, and the second and third inputs are the new password
        // and its confirmation, as the error fields checked below show.
        form.firstInput.setText("wrong1");
        form.secondInput.setText("secret2");
        form.thirdInput.setText("secret2");
        form.titleText.performClick();
        // Unlike the e-mail mismatch, this error arrives later, so the test waits for it.
        waitUntil(() -> form.currentPasswordInputLayout.getError() != null);
        assertEquals("current password is wrong", String.valueOf(form.currentPasswordInputLayout.getError()));

        // The current password is now correct and the two new passwords differ, so only the
        // confirmation is wrong.
        form.firstInput.setText("secret1");
        form.secondInput.setText("Goodpass3");
        form.thirdInput.setText("Goodpass4");
        form.titleText.performClick();
        waitUntil(() -> form.newPasswordConfirmationInputLayout.getError() != null);
        assertEquals("the password confirmation does not match", String.valueOf(form.newPasswordConfirmationInputLayout.getError()));
    }
}
