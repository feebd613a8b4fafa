/*
 * Reacts to a successful password update event by switching the form to its finished state. The
 * three input layouts are hidden, the success text is shown, and titleText becomes a close button
 * that navigates away through CloseButtonListener.
 */
package lv.lmt.straume.mobile.fragment;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.google.android.material.textfield.TextInputLayout;

import kotlin.jvm.internal.Intrinsics;
import databinding.CurrentPasswordBinding;
import event.Event;
import app.livedata.DimensionUtils;

import lv.lmt.lmtapplication.R;

public final class PasswordUpdateSuccessObserver<T> implements Observer {
    public final CurrentPasswordBinding binding;
    public final PasswordUpdateCurrentPasswordFragment fragment;

    public PasswordUpdateSuccessObserver(CurrentPasswordBinding binding, PasswordUpdateCurrentPasswordFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        Event event = (Event) value;
        String message;
        // Nothing changes for a null event or for an event whose content is null.
        if (value != null && (message = (String) event.getContent()) != null) {
            TextInputLayout layout = this.binding.newPasswordConfirmationInputLayout;
            Intrinsics.checkNotNullExpressionValue(layout, "newPasswordConfirmationInputLayout");
            DimensionUtils.hide(layout);
            layout = this.binding.newPasswordInputLayout;
            Intrinsics.checkNotNullExpressionValue(layout, "newPasswordInputLayout");
            DimensionUtils.hide(layout);
            layout = this.binding.currentPasswordInputLayout;
            Intrinsics.checkNotNullExpressionValue(layout, "currentPasswordInputLayout");
            DimensionUtils.hide(layout);
            TextView successView = this.binding.newPasswordSuccessTv;
            Intrinsics.checkNotNullExpressionValue(successView, "newPasswordSuccessTv");
            DimensionUtils.show(successView);
            // Replacing the listener means a further tap no longer submits the form; it pops back
            // to socialProfileStatusFragment instead.
            this.binding.titleText.setText(this.fragment.getString(R.string.close));
            this.binding.titleText.setOnClickListener(new CloseButtonListener(this.fragment));
        }

    }
}
