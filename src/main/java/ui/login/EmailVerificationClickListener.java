/*
 * Handles two clicks on the email-verification screen, chosen by the action code given at
 * construction: 0 asks for a new verification link, and any other value closes the host activity.
 */
package ui.login;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import lv.lmt.straume.mobile.fragment.login.EmailVerificationRequiredFragment;
import lv.lmt.straume.mobile.viewmodel.LoginViewModel;

import app.viewmodel.coroutines.ResendVerificationLinkJob;

public final class EmailVerificationClickListener implements View.OnClickListener {
    public final int action;
    public final EmailVerificationRequiredFragment fragment;

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                {
                    EmailVerificationRequiredFragment fragment = this.fragment;
                    LoginViewModel model = fragment.getPromotionReferrer();
                    String email = ((EmailVerificationRequiredFragmentArgs) fragment.navArgs$delegate.getValue()).email;
                    // Loading is set on the calling thread before the launch, so it is already on
                    // when the job runs.
                    model.loadingState.setValue(Boolean.TRUE);
                    // The resend job runs in the view model's scope with its default context,
                    // bound to the email taken from the navigation arguments.
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(model), model.getDefaultContext(), kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new ResendVerificationLinkJob(model, email).invoke(scope, continuation));
                    return;
                }
            default:
                {
                    Fragment fragment = this.fragment;
                    Activity activity = fragment.getActivity();
                    // getActivity is null once the fragment is detached, and the click then does
                    // nothing.
                    if (activity != null) {
                        activity.finish();
                    }
                    return;
                }
        }
    }

    public EmailVerificationClickListener(EmailVerificationRequiredFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }
}
