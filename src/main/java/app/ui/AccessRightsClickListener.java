/*
 * Dismisses the access-rights error dialog when one of its buttons is tapped, and for one action
 * code also opens the login screen. AccessRightsErrorDialogFragment creates one instance per
 * button, passing itself and an action code. onClick branches on that code, and every branch,
 * including the default, calls dismiss on the fragment.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import lv.lmt.straume.mobile.activity.LoginActivity;

public final class AccessRightsClickListener implements View.OnClickListener {
    /**
     * Action code set by the dialog: 0 for operator, 1 for authorization cancel, 2 for the
     * authorization log-in button, 3 for subscription, 4 for country and 5 for scope. Code 5 and
     * any other value outside 0–4 reach the default branch.
     */
    public final int action;
    /**
     * The dialog that is dismissed, and for code 2 also the fragment that starts the login
     * activity.
     */
    public final AccessRightsErrorDialogFragment fragment;

    public AccessRightsClickListener(AccessRightsErrorDialogFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        // Every code calls dismiss(). Only code 2 also starts the login screen.
        switch (action) {
            case 0:
                {
                    DialogFragment fragment = this.fragment;
                    int defaultValue = AccessRightsErrorDialogFragment.DEFAULT_VALUE;
                    fragment.dismiss();
                    return;
                }
            case 1:
                {
                    DialogFragment fragment = this.fragment;
                    int defaultValue = AccessRightsErrorDialogFragment.DEFAULT_VALUE;
                    fragment.dismiss();
                    return;
                }
            case 2:
                {
                    // For code 2 the same fragment instance calls startActivityForResult, so the
                    // login activity's result is returned to this fragment.
                    AccessRightsErrorDialogFragment fragment = this.fragment;
                    int defaultValue = AccessRightsErrorDialogFragment.DEFAULT_VALUE;
                    fragment.dismiss();
                    // 58008 is the request code for the login screen result
                    fragment.startActivityForResult(new Intent(fragment.requireContext(), LoginActivity.class), 58008);
                    return;
                }
            case 3:
                {
                    DialogFragment fragment = this.fragment;
                    int defaultValue = AccessRightsErrorDialogFragment.DEFAULT_VALUE;
                    fragment.dismiss();
                    return;
                }
            case 4:
                {
                    DialogFragment fragment = this.fragment;
                    int defaultValue = AccessRightsErrorDialogFragment.DEFAULT_VALUE;
                    fragment.dismiss();
                    return;
                }
            // Code 5 from the scope dialog ends up here, as would any unexpected code. Like every
            // other branch, this one dismisses the dialog.
            default:
                {
                    DialogFragment fragment = this.fragment;
                    int defaultValue = AccessRightsErrorDialogFragment.DEFAULT_VALUE;
                    fragment.dismiss();
                    return;
                }
        }
    }
}
