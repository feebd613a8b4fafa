/*
 * Shows the screen telling the user that their email is not yet verified, on the shared
 * confirmation layout. It is backed by a LoginViewModel and by navigation arguments. Both are
 * lazy: the arguments are read from the fragment's bundle on first access, and the view model is
 * scoped to this fragment's own store. onViewCreated observes the view model's email-sent event
 * for the lifetime of the view and shows a toast for each delivered content. It then passes the
 * rating and title views to EmailVerificationClickListener.
 */
package lv.lmt.straume.mobile.fragment.login;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.navigation.NavArgsLazy;

import app.databinding.ConfirmationBinding;

import event.Event;

import ui.login.EmailVerificationRequiredFragmentArgs;
import ui.login.EmailVerificationClickListener;

import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.viewmodel.LoginViewModel;

import app.ui.BaseFragment;

public final class EmailVerificationRequiredFragment extends BaseFragment<ConfirmationBinding> {
    public static final int DEFAULT_VALUE;
    /**
     * Typed arguments come from ArgumentsProvider, so the first access throws
     * IllegalStateException if the fragment was created without arguments.
     */
    public final NavArgsLazy navArgs$delegate = new NavArgsLazy(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(EmailVerificationRequiredFragmentArgs.class), new ArgumentsProvider(this));
    /**
     * The view model belongs to this fragment's own store, not the activity's, and is built
     * through ViewModelStoreProvider over FragmentProvider with the default factory.
     */
    public final kotlin.Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LoginViewModel.class), new ViewModelStoreProvider(new FragmentProvider(this)), null);

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public LoginViewModel getPromotionReferrer() {
        // Forces the lazy view model; onViewCreated also calls this to reach the email-sent event.
        return (LoginViewModel) viewModel.getValue();
    }

    public EmailVerificationRequiredFragment() {
        super(EmailVerificationRequiredFragmentInflater.INSTANCE);
    }

    public static final class ArgumentsProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
        public final Fragment fragment;
        @Override
        public Object invoke() {
            // Fails fast when there is no bundle, because the typed arguments cannot be built
            // without one.
            Bundle arguments = fragment.getArguments();
            if (arguments != null) {
                return arguments;
            }
            throw new IllegalStateException("Fragment " + fragment + " has null arguments");
        }
        public ArgumentsProvider(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }
    }

    public static final class ViewModelStoreProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
        public final kotlin.jvm.functions.Function0 ownerProducer;
        @Override
        public Object invoke() {
            ViewModelStore viewModelStore = ((ViewModelStoreOwner)ownerProducer.invoke()).getViewModelStore();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewModelStore, "ownerProducer().viewModelStore");
            return viewModelStore;
        }
        public ViewModelStoreProvider(kotlin.jvm.functions.Function0 function0) {
            super(0);
            this.ownerProducer = function0;
        }
    }

    public static final class FragmentProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
        public final Fragment fragment;
        @Override
        public Object invoke() {
            return fragment;
        }
        public FragmentProvider(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Shows a confirmation once the verification e-mail has been sent again
        getPromotionReferrer().getEmailSentEvent().observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                Event result = (Event) o;
                // A null event or null content shows nothing.
                if (result != null) {
                    Object content = result.getContentIfNotHandled();
                    if (content != null) {
                        ((Boolean) content).booleanValue();
                        String message = EmailVerificationRequiredFragment.this.getString(R.string.resend_email_verification_successful);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.resen\u2026_verification_successful)");
                        // The toast is skipped when the resolved string is empty.
                        if (message.length() != 0) {
                            Toast.makeText(EmailVerificationRequiredFragment.this.getContext(), message, Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }
        });
        ConfirmationBinding binding = getBinding();
        // One listener class serves both views, which are told apart by the second argument, 0 or
        // 1.
        binding.ratingText.setOnClickListener(new EmailVerificationClickListener(this, 0));
        binding.titleText.setOnClickListener(new EmailVerificationClickListener(this, 1));
    }
}
