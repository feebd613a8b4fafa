/*
 * Asks the user to retype a new email address and starts the update in EmailUpdateViewModel once
 * the typed text matches the newEmail navigation argument. The view model lives in the activity's
 * store, so its email state is shared with other screens of that activity. One observer mirrors
 * newEmail into the input field. Another reacts to emailResult by clearing the stored emails and
 * navigating to the verification-required screen. The confirm click validates in a fixed order
 * (empty, then email pattern, then match) and shows one error per tap.
 */
package lv.lmt.straume.mobile.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;
import androidx.navigation.NavArgsLazy;

import kotlin.Lazy;
import ld.Pair2;
import ld.Unit;

import event.Event;

import androidx.navigation.fragment.NavHostFragment;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;
import android.util.Patterns;

import lv.lmt.lmtapplication.R;
import app.databinding.ToolbarBinding;
import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;
import lv.lmt.straume.mobile.viewmodel.EmailUpdateViewModel;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.ui.BaseFragment;
import app.ui.EmailUpdateConfirmationArgs;

public final class EmailUpdateConfirmationFragment extends BaseFragment<ToolbarBinding> {
    public final NavArgsLazy navArgs;
    public final Lazy viewModelLazy;

    public EmailUpdateConfirmationFragment() {
        super(EmailUpdateConfirmationFragment$Inflater.INSTANCE);
        this.viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(EmailUpdateViewModel.class), new EmailUpdateConfirmationFragment$ViewModelStoreProvider(this), new EmailUpdateConfirmationFragment$ViewModelFactoryProvider(this));
        this.navArgs = new NavArgsLazy(Reflection.getOrCreateKotlinClass(EmailUpdateConfirmationArgs.class), new EmailUpdateConfirmationFragment$ArgumentsProvider(this));
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // This runs before the newEmail observer is attached below.
        getPromotionReferrer().updateEmail("");
        // Each non-null newEmail value overwrites the input text. If the input layout has no
        // EditText, nothing is set.
        getPromotionReferrer().getNewEmail().observe(getViewLifecycleOwner(), new Observer() {

            @Override // androidx.lifecycle.Observer
            public final void onChanged(Object obj) {
                if (obj != null) {
                    String str = (String) obj;
                    EditText editText = ((ToolbarBinding) EmailUpdateConfirmationFragment.this.getBinding()).inputLayout.getEditText();
                    if (editText != null) {
                        editText.setText(str);
                    }
                }
            }
        });
        getPromotionReferrer().getEmailResult().observe(getViewLifecycleOwner(), new Observer() {

            @Override // androidx.lifecycle.Observer
            public void onChanged(Object obj) {
                Event event = (Event) obj;
                if (event != null) {
                    // When the event yields null content, the observer does nothing.
                    Object contentIfNotHandled = event.getContentIfNotHandled();
                    if (contentIfNotHandled != null) {
                        kotlin.Pair pair2 = (kotlin.Pair) contentIfNotHandled;
                        // Only the Pair's first element is checked. When it is false, this
                        // observer takes no action.
                        if (((Boolean) pair2.getFirst()).booleanValue()) {
                            EmailUpdateViewModel promotionReferrer = EmailUpdateConfirmationFragment.this.getPromotionReferrer();
                            // Both stored emails are reset before navigating, so the
                            // activity-scoped view model holds empty values when the verification
                            // screen starts.
                            promotionReferrer.getMutableCurrentEmail().setValue("");
                            EmailUpdateConfirmationFragment.this.getPromotionReferrer().updateEmail("");
                            // Navigates with an empty Bundle and no NavOptions.
                            NavHostFragment.findNavController(EmailUpdateConfirmationFragment.this).navigate(R.id.toEmailChangeVerificationRequiredFragment, new Bundle(), null);
                        }
                    }
                }
            }
        });
        ToolbarBinding binding = getBinding();
        binding.setLifecycleOwner(getViewLifecycleOwner());
        String string = getResources().getString(R.string.title_update_email);
        Integer valueOf = Integer.valueOf((int) R.drawable.ic_short_arrow_left);
        // The back action forwards to the activity's back handling, does nothing without an
        // activity, and returns Unit as Function0 requires.
        final class BackAction extends Lambda implements Function0 {

            @Override // app.function.Function0
            public Object invoke() {
                ComponentActivity activity = EmailUpdateConfirmationFragment.this.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return Unit.INSTANCE;
            }

            public BackAction() {
                super(0);
            }
        }
        binding.setToolbarModel(new ToolbarUiModel(string, null, valueOf, new BackAction(), null, null, null, 0, null, 498, null));
        // Focuses the field so the keyboard request below has a target.
        EditText editText = binding.inputLayout.getEditText();
        if (editText != null) {
            editText.requestFocus();
        }
        Activity activity = getActivity();
        // Without an activity there is no input method manager, and no keyboard is requested.
        InputMethodManager inputMethodManager = (InputMethodManager) (activity != null ? activity.getSystemService("input_method") : null);
        if (inputMethodManager != null) {
            // Flag 1 is InputMethodManager.SHOW_IMPLICIT.
            inputMethodManager.showSoftInput(binding.inputLayout.getEditText(), 1);
        }
        // Tapping titleView runs the confirmation check.
        binding.titleView.setOnClickListener(v -> {
            // If the layout has no EditText, String.valueOf turns the null into the text "null".
            // That text passes the empty check and fails the pattern check.
            String email = String.valueOf(binding.inputLayout.getEditText() == null ? null : binding.inputLayout.getEditText().getText());
            // The typed text is stored in the view model before validation, so invalid input is
            // kept there too.
            getPromotionReferrer().getConfirmationEmail().setValue(email);
            if (email.isEmpty()) {
                binding.inputLayout.setError(getResources().getString(R.string.email_required));
            } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                binding.inputLayout.setError(getResources().getString(R.string.email_make_accuracy_sure));
            } else if (!getArgs().newEmail.equals(email)) {
                binding.inputLayout.setError(getResources().getString(R.string.emails_dont_match));
            } else {
                // Clears any error left from an earlier tap.
                binding.inputLayout.setError(null);
                EmailUpdateViewModel viewModel = getPromotionReferrer();
                String currentEmail = getArgs().currentEmail;
                String newEmail = getArgs().newEmail;
                // Loading is set on the main thread before the coroutine is launched, so the
                // progress state is visible before the update starts.
                viewModel.isLoading().setValue(true);
                // Runs in viewModelScope with the view model's base context, so leaving this
                // screen does not cancel the update. The lambda captures only local values, not
                // the fragment.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), viewModel.getBaseContext(), CoroutineStart.DEFAULT, (scope, continuation) -> viewModel.updateEmail(currentEmail, newEmail, email, continuation));
            }
        });
        // Applies pending binding changes such as the toolbar model and lifecycle owner at once,
        // rather than on the next frame.
        binding.executePendingBindings();
    }

    /**
     * NavArgsLazy parses EmailUpdateConfirmationArgs once and caches it. The first call throws
     * IllegalStateException if the fragment has no arguments Bundle.
     */
    public final EmailUpdateConfirmationArgs getArgs() {
        return (EmailUpdateConfirmationArgs) this.navArgs.getValue();
    }

    @Override // app.ui.BaseFragment
    public EmailUpdateViewModel getPromotionReferrer() {
        return (EmailUpdateViewModel) this.viewModelLazy.getValue();
    }
}
