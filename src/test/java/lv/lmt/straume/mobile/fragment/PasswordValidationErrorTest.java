/*
 * Inflates the current-password update layout in Robolectric and sends one event holding two
 * validation errors to a ValidationErrorObserver bound to that layout. It then reads back each
 * input layout's error. The observer has to route each error type to its own field and show only
 * that error's first message.
 */
package lv.lmt.straume.mobile.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import databinding.CurrentPasswordBinding;
import event.Event;
import lv.lmt.lmtapplication.R;
import lv.lmt.straume.common.api.model.PasswordValidationError;

/** The password screen puts each rejected field's first message on that field's layout only. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PasswordValidationErrorTest {

    @Test
    public void eachErrorLandsOnItsOwnField() {
        // Wraps the application context in AppTheme, so the layout inflates with the app's theme
        // attributes available.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        // Inflated with no parent and left unattached; the binding alone is enough to read each
        // layout's error.
        CurrentPasswordBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_password_update_current_password, null, false);
        // The confirmation error carries two messages, and only the first one is expected on
        // screen.
        new ValidationErrorObserver<>(binding).onChanged(new Event<>(Arrays.asList(
                new PasswordValidationError.CurrentPassword(Collections.singletonList("wrong")),
                new PasswordValidationError.NewPasswordConfirmation(Arrays.asList("mismatch", "second")))));
        // getError returns a CharSequence, so it is turned into a String before being compared
        // with the message.
        assertEquals("wrong", String.valueOf(binding.currentPasswordInputLayout.getError()));
        assertEquals("mismatch", String.valueOf(binding.newPasswordConfirmationInputLayout.getError()));
        // The event holds no error for the new-password field, so that field must stay null and
        // must not pick up another field's message.
        assertNull(binding.newPasswordInputLayout.getError());
    }
}
