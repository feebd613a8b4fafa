/*
 * Follows the settings' e-mail row end to end. An account is created and logged in through
 * ProfileTabTest's helpers, its e-mail is verified over HTTP, and the session repository stores
 * the user before MainActivity opens the row. The test reads the listed login from the fragment's
 * adapter and from the shown row. It taps unlink and checks that the list value is emitted again
 * unchanged. It then taps the title to start LoginActivity on its e-mail screen, whose OK result
 * makes the list load again. Progress is tracked through mutableSocialProfileStatusLiveData,
 * compared by identity to detect a new emission and by equals to compare content.
 */
package lv.lmt.straume.mobile.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.Fragments.find;
import static testing.MainLooper.waitUntil;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentManager;
import androidx.navigation.Navigation;

import app.data.SessionRepository;
import app.data.ShadowFirebaseMessaging;
import app.injection.AppComponent;

import com.facebook.internal.FacebookInitProvider;

import java.net.HttpURLConnection;
import java.net.URL;

import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.MobileApplication;
import lv.lmt.straume.mobile.activity.LoginActivity;
import lv.lmt.straume.mobile.activity.MainActivity;
import lv.lmt.straume.mobile.uimodel.SocialProfileStatusUiModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.StubServer;

/** The settings' e-mail row lists the user's e-mail login, sends its unlinking to the stand-in and adds one through the e-mail login. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFirebaseMessaging.class)
public class SocialProfileStatusTest {

    @Before
    public void setUp() {
        StubServer.start(18080, 99);
    }

    @After
    public void tearDown() {
        testing.MainLooper.settle();
        StubServer.stop();
    }

    @Test
    public void theEmailRowListsTheEmailLoginUnlinksAtTheStandInAndAddsThroughTheEmailLogin() throws Exception {
        ProfileTabTest.logIn("linked@example.com");
        // E-mail verification is a POST made with the user's own password token, and it must
        // answer 200.
        HttpURLConnection verify = (HttpURLConnection) new URL("http://127.0.0.1:18080/api/v1/user/verify-email").openConnection();
        verify.setRequestMethod("POST");
        verify.setRequestProperty("Authorization", "Bearer " + ProfileTabTest.token("grant_type=password&username=linked@example.com&password=secret1"));
        assertEquals(200, verify.getResponseCode());
        // What the login screens do after the token: the signed-in user is stored.
        SessionRepository session = ((AppComponent) ((MobileApplication) RuntimeEnvironment.getApplication()).generatedComponent()).sessionManagerProvider.get();
        // saveUserAndRunPostLoginActions is a suspend call, bridged from Java with runBlocking and
        // the lambda's continuation, as in ProfileTabTest.
        kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> session.saveUserAndRunPostLoginActions(continuation));

        // Android starts the manifest's providers with the process; Robolectric leaves this one (the Facebook SDK's start) to the test.
        Robolectric.setupContentProvider(FacebookInitProvider.class, "lv.lmt.lmtapplication.FacebookInitProvider");
        // Opens the settings row whose title is the e-mail item's string.
        MainActivity main = TechSupportTest.openFromSettings(RuntimeEnvironment.getApplication().getString(R.string.profile_settings_item_email));
        FragmentManager fragments = main.getSupportFragmentManager();
        // The wait ends once the adapter holds exactly one entry, the account's e-mail login.
        waitUntil(() -> find(fragments, SocialProfileStatusFragment.class) != null
                && find(fragments, SocialProfileStatusFragment.class).socialBoxAdapter.items.size() == 1);
        SocialProfileStatusFragment screen = find(fragments, SocialProfileStatusFragment.class);
        assertEquals("linked@example.com", screen.socialBoxAdapter.items.get(0).getTitle());

        // The stand-in has no link under the e-mail box's id and refuses; the error path shows the list again.
        SocialProfileStatusUiModel shown = screen.getPromotionReferrer().mutableSocialProfileStatusLiveData.getValue();
        waitUntil(() -> screen.getBinding().itemsList.getChildCount() == 1);
        // The e-mail box shows its address.
        assertEquals("LINKED@EXAMPLE.COM", ((android.widget.TextView) screen.getBinding().itemsList.getChildAt(0).findViewById(R.id.title_text)).getText().toString());
        screen.getBinding().itemsList.getChildAt(0).findViewById(R.id.icon).performClick();
        // A new object must arrive, by the identity check, and it must equal the earlier one, so
        // the list is shown again unchanged.
        waitUntil(() -> screen.getPromotionReferrer().mutableSocialProfileStatusLiveData.getValue() != shown);
        assertEquals(shown, screen.getPromotionReferrer().mutableSocialProfileStatusLiveData.getValue());

        // Adding one opens the login on its e-mail screen; its return loads the list again.
        screen.getBinding().titleView.performClick();
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The start intent asks the login to open on e-mail through the useEmail extra.
        assertTrue(login.getBooleanExtra("useEmail", false));
        // The login activity is built from that same intent so that its first destination can be
        // checked.
        LoginActivity loginActivity = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        assertEquals(R.id.loginEmailFragment, Navigation.findNavController(loginActivity, R.id.login_nav_fragment).getCurrentDestination().getId());
        SocialProfileStatusUiModel beforeReturn = screen.getPromotionReferrer().mutableSocialProfileStatusLiveData.getValue();
        // Delivering RESULT_OK for the intent MainActivity started plays the login's return. The
        // wait passes once a new list value replaces the one taken just before.
        shadowOf(main).receiveResult(login, Activity.RESULT_OK, new Intent());
        waitUntil(() -> screen.getPromotionReferrer().mutableSocialProfileStatusLiveData.getValue() != beforeReturn);
    }
}
