package lv.lmt.straume.mobile.fragment;

import android.view.View;

import app.ktx.BundleBuilder;

import lv.lmt.lmtapplication.R;

/**
 * Shown after a successful update. It pops back to socialProfileStatusFragment and keeps that
 * destination on the stack.
 */
public final class CloseButtonListener implements View.OnClickListener {
    public final PasswordUpdateCurrentPasswordFragment fragment;

    public CloseButtonListener(PasswordUpdateCurrentPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        BundleBuilder.findNavController(this.fragment).popBackStack(R.id.socialProfileStatusFragment, false);
    }
}
