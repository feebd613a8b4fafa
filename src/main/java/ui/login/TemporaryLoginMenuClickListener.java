/*
 * Dispatches clicks on the temporary login menu by the action code given at construction: 0 opens
 * email registration and any other value opens email login. These are the same destinations as the
 * main login menu's first two actions, without a Google option.
 */
package ui.login;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.fragment.login.TemporaryLoginMenuFragment;

public final class TemporaryLoginMenuClickListener implements View.OnClickListener {
    public final int action;
    public final TemporaryLoginMenuFragment fragment;

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                {
                    TemporaryLoginMenuFragment fragment = this.fragment;
                    NavController controller = NavHostFragment.findNavController(fragment);
                    controller.navigate(R.id.registerUserEmailFragment, null, null);
                    return;
                }
            default:
                {
                    TemporaryLoginMenuFragment fragment = this.fragment;
                    NavController controller = NavHostFragment.findNavController(fragment);
                    // Any code other than 0 lands here, so an unknown code still opens email login
                    // rather than being ignored.
                    controller.navigate(R.id.loginEmailFragment, null, null);
                    return;
                }
        }
    }

    public TemporaryLoginMenuClickListener(TemporaryLoginMenuFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }
}
