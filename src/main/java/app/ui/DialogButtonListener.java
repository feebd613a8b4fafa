/*
 * Handles clicks in the acceptances dialog. Action 0 runs the dialog's onAccept callback and then
 * dismisses it; any other action value only dismisses.
 */
package app.ui;

import android.view.View;

import androidx.fragment.app.DialogFragment;

public final class DialogButtonListener implements android.view.View.OnClickListener {
    public final AcceptancesDialogFragment dialog;
    public final int action;

    public DialogButtonListener(AcceptancesDialogFragment dialogFragment, int action) {
        this.action = action;
        this.dialog = dialogFragment;
    }

    @Override
    public final void onClick(View view) {
        switch(this.action) {
            case 0: {
                AcceptancesDialogFragment acceptancesDialog = this.dialog;
                // The callback runs before dismiss is called.
                acceptancesDialog.onAccept.invoke();
                acceptancesDialog.dismiss();
                return;
            }
            // Any action other than 0, including the 1 used for the cancel view, ends up here.
            default: {
                DialogFragment dialogFragment = this.dialog;
                dialogFragment.dismiss();
            }
        }
    }
}
