/*
 * One click handler class serves both buttons of ConfirmationDialogFragment, and listenerId picks
 * the behaviour. An id of 0 closes the dialog, and every other value runs the dialog's onConfirm
 * callback before closing it.
 */
package app.ui;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ConfirmationClickListener implements View.OnClickListener {
    public final /* synthetic */ int listenerId;
    public final /* synthetic */ ConfirmationDialogFragment this$0;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.listenerId) {
            case 0:
                DialogFragment dialogFragment = this.this$0;
                Intrinsics.checkNotNullParameter(dialogFragment, "this$0");
                dialogFragment.dismiss();
                return;
            default:
                ConfirmationDialogFragment confirmationDialogFragment = this.this$0;
                Intrinsics.checkNotNullParameter(confirmationDialogFragment, "this$0");
                // The callback runs before dismiss, so if it throws, the dialog stays open.
                confirmationDialogFragment.onConfirm.invoke();
                confirmationDialogFragment.dismiss();
                return;
        }
    }

    public ConfirmationClickListener(ConfirmationDialogFragment confirmationDialogFragment, int i) {
        this.listenerId = i;
        this.this$0 = confirmationDialogFragment;
    }
}
