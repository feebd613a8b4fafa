/*
 * Shows an email input screen. It fills the field from the view model's currentEmail, focuses the
 * field and opens the keyboard, then checks the entry each time titleView is clicked. A valid
 * entry navigates to the confirmation destination with the old email, taken from the navigation
 * args, and the new email in a bundle. The args are parsed lazily from the fragment's arguments,
 * and the view model is built with the activity's default factory, so both are read only on first
 * use.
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

import com.google.android.material.textfield.TextInputLayout;

import app.ui.BaseFragment;
import app.ui.EmailUpdateFragmentArgs;
import android.util.Patterns;
import androidx.core.os.BundleKt;
import androidx.navigation.fragment.NavHostFragment;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import lv.lmt.lmtapplication.R;
import app.databinding.EmailInputBinding;
import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;
import lv.lmt.straume.mobile.viewmodel.EmailUpdateViewModel;

public final class EmailUpdateFragment extends BaseFragment<EmailInputBinding> {
    public static final int FLAGS;
    public final NavArgsLazy args$delegate;
    public final Lazy viewModel$delegate;

    static {
        FLAGS = 0;
    }

    @Override
    public EmailUpdateViewModel getPromotionReferrer() {
        return (EmailUpdateViewModel) this.viewModel$delegate.getValue();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Observing with the view lifecycle owner stops updates once the view is destroyed; each
        // non-null value replaces the field's text and null values are ignored.
        this.getPromotionReferrer().currentEmail.observe(this.getViewLifecycleOwner(), new Observer() {
            @Override
            public final void onChanged(Object value) {
                if (value != null) {
                    String email = (String) value;
                    EditText editText = ((EmailInputBinding) EmailUpdateFragment.this.getBinding()).inputLayout.getEditText();
                    if (editText != null) {
                        editText.setText(email);
                    }
                }
            }
        });
        EmailInputBinding binding = this.getBinding();
        String title = this.getResources().getString(R.string.title_update_email);
        Intrinsics.checkNotNullExpressionValue(title, "resources.getString(R.string.title_update_email)");
        Integer navigationIcon = R.drawable.ic_short_arrow_left;

        // Toolbar navigation icon action: go back
        final class NavigateBackAction extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                ComponentActivity activity = EmailUpdateFragment.this.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return Unit.INSTANCE;
            }

            public NavigateBackAction() {
                super(0);
            }
        }
        NavigateBackAction navigateBackAction = new NavigateBackAction();
        // Only the title, navigation icon and back action are given; the back action hands off to
        // the activity's back handling and does nothing once the fragment is detached.
        binding.setToolbar(new ToolbarUiModel(title, null, navigationIcon, navigateBackAction, null, null, null, 0, null, 498, null));
        // Applies the toolbar binding at once, before the focus and keyboard requests below.
        binding.executePendingBindings();
        TextInputLayout inputLayout = binding.inputLayout;
        EditText editText = inputLayout.getEditText();
        if (editText != null) {
            editText.requestFocus();
        }

        Activity activity = this.getActivity();
        InputMethodManager imm = (InputMethodManager) (activity == null ? null
                : activity.getSystemService("input_method"));
        if (imm != null) {
            imm.showSoftInput(inputLayout.getEditText(), 1);
        }

        binding.titleView.setOnClickListener(v -> {
            // If the layout has no edit text, String.valueOf turns null into the text "null",
            // which is not empty and fails the address pattern.
            String email = String.valueOf(inputLayout.getEditText() == null ? null : inputLayout.getEditText().getText());
            // The raw entry is stored in the view model before it is checked, so it is kept even
            // when an error is shown.
            getPromotionReferrer().mutableNewEmail.setValue(email);
            // Checks run in order: empty text gets email_required, text that fails
            // Patterns.EMAIL_ADDRESS (for example "abc", which has no @) gets
            // email_make_accuracy_sure, and anything else clears the error and navigates.
            if (email.isEmpty()) {
                inputLayout.setError(inputLayout.getResources().getString(R.string.email_required));
            } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                inputLayout.setError(inputLayout.getResources().getString(R.string.email_make_accuracy_sure));
            } else {
                inputLayout.setError(null);
                // The current email comes from the navigation arguments, not from the view model's
                // currentEmail LiveData.
                String action = getArgs().currentEmail;
                // The bundle carries the keys current_email and new_email to the destination
                // reached by toEmailUpdateConfirmationFragment.
                NavHostFragment.findNavController(this).navigate(R.id.toEmailUpdateConfirmationFragment, BundleKt.bundleOf(new kotlin.Pair<>("current_email", action), new kotlin.Pair<>("new_email", email)));
            }
        });
    }

    public EmailUpdateFragmentArgs getArgs() {
        // NavArgsLazy parses the arguments once; the first call throws if the fragment has no
        // arguments.
        return (EmailUpdateFragmentArgs) this.args$delegate.getValue();
    }

    public EmailUpdateFragment() {
        super(EmailUpdateBindingInflater.INSTANCE);
        this.args$delegate = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(EmailUpdateFragmentArgs.class),
                new EmailUpdateArgumentsProvider(this));
        // The view model is created on first access, with its store from
        // EmailUpdateViewModelStoreProvider and the activity's default factory, so it must not be
        // read before the fragment is attached.
        this.viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(EmailUpdateViewModel.class),
                new EmailUpdateViewModelStoreProvider(this), new EmailUpdateViewModelFactoryProvider(this));
    }
}
