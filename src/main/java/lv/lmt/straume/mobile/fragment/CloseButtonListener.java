/*
 * Click handler that leaves the password screen by popping the navigation back stack down to
 * socialProfileStatusFragment, which stays on top because inclusive is false.
 */
package lv.lmt.straume.mobile.fragment;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import lv.lmt.lmtapplication.R;

public final class CloseButtonListener implements View.OnClickListener {
    public final PasswordUpdateCurrentPasswordFragment fragment;

    public CloseButtonListener(PasswordUpdateCurrentPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        NavHostFragment.findNavController(this.fragment).popBackStack(R.id.socialProfileStatusFragment, false);
    }
}
