/*
 * Shows password validation errors on the matching input layouts of the current-password form;
 * each error in the event's list is routed by its subtype to one field.
 */
package lv.lmt.straume.mobile.fragment;

import androidx.lifecycle.Observer;

import com.google.android.material.textfield.TextInputLayout;

import java.util.Iterator;
import java.util.List;

import databinding.CurrentPasswordBinding;
import event.Event;

import lv.lmt.straume.common.api.model.PasswordValidationError;

public final class ValidationErrorObserver<T> implements Observer {
    public final CurrentPasswordBinding binding;

    public ValidationErrorObserver(CurrentPasswordBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChanged(Object value) {
        Event event = (Event) value;
        List errors;
        // A null event or null list does nothing, and fields with no error in the list keep
        // whatever error they already display.
        if (value != null && (errors = (List) event.getContent()) != null) {
            Iterator iterator = errors.iterator();

            while (iterator.hasNext()) {
                PasswordValidationError error = (PasswordValidationError) iterator.next();
                // Subtypes other than the three known ones map to null and are skipped; if two
                // errors target the same field, the later one wins.
                TextInputLayout layout = error instanceof PasswordValidationError.CurrentPassword ? this.binding.currentPasswordInputLayout : (error instanceof PasswordValidationError.NewPassword ? this.binding.newPasswordInputLayout : (error instanceof PasswordValidationError.NewPasswordConfirmation ? this.binding.newPasswordConfirmationInputLayout : null));
                if (layout != null) {
                    layout.setError(error.getError());
                }
            }
        }

    }
}
