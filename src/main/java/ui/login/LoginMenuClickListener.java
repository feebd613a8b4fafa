/*
 * Dispatches clicks on the login menu by the action code given at construction: 0 opens email
 * registration, 1 opens email login, and any other value starts Google sign-in. Navigation goes
 * through the fragment's NavController with no arguments or options. The Google path prepares an
 * intent in the view model instead of launching it here.
 */
package ui.login;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import events.Event;

import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.fragment.login.LoginMenuFragment;
import lv.lmt.straume.mobile.viewmodel.LoginViewModel;

public final class LoginMenuClickListener implements View.OnClickListener {
    public final int action;
    public final LoginMenuFragment fragment;

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                {
                    LoginMenuFragment fragment = this.fragment;
                    NavController controller = NavHostFragment.findNavController(fragment);
                    controller.navigate(R.id.registerUserEmailFragment, null, null);
                    return;
                }
            case 1:
                {
                    LoginMenuFragment fragment = this.fragment;
                    NavController controller = NavHostFragment.findNavController(fragment);
                    controller.navigate(R.id.loginEmailFragment, null, null);
                    return;
                }
            default:
                {
                    LoginMenuFragment fragment = this.fragment;
                    LoginViewModel model = fragment.getViewModel();
                    Context context = fragment.requireContext();
                    Resources resources = fragment.getResources();
                    model.loading.j(Boolean.TRUE);
                    // The intent is built from the fragment's context and resources with the
                    // default web client id. It is then wrapped in an Event and handed to
                    // signInIntent; this listener never starts it itself.
                    Intent intent = model.googleAuth.getIntentForSignInWithGoogle(context, resources, R.string.default_web_client_id);
                    model.signInIntent.j(new Event<>(intent));
                    return;
                }
        }
    }

    public LoginMenuClickListener(LoginMenuFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }
}
