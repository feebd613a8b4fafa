/*
 * Shows a fixed notice that a changed email still needs verification, on the shared confirmation
 * layout. The constructor gives the base fragment its binding inflater. onViewCreated hides the
 * rating text, fills the two text views and makes the title view a tap target that unwinds the
 * back stack. The view model is created lazily from this fragment's own view model store, so it is
 * built on the first call to getPromotionReferrer and lives as long as this fragment.
 */
package lv.lmt.straume.mobile.fragment.login;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import app.databinding.ConfirmationBinding;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.viewmodel.EmailUpdateViewModel;

import app.ui.BaseFragment;

import viewmodel.ReferrerScreen;

public final class EmailChangeVerificationRequiredFragment extends BaseFragment<ConfirmationBinding> {
    public static final int DEFAULT_VALUE;
    /**
     * The lazy view model is scoped to this fragment: FragmentProvider yields the fragment and
     * ViewModelStoreProvider turns it into its store. The null factory producer keeps the default
     * factory.
     */
    public final kotlin.Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(EmailUpdateViewModel.class), new ViewModelStoreProvider(new FragmentProvider(this)), null);

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public ReferrerScreen getPromotionReferrer() {
        // Forces the lazy view model to be created on the first call and returns it as the
        // referrer screen.
        return (EmailUpdateViewModel) viewModel.getValue();
    }

    public EmailChangeVerificationRequiredFragment() {
        super(EmailChangeVerificationRequiredFragmentInflater.INSTANCE);
    }

    /**
     * Owner producer for the lazy view model, which always returns the fragment given to its
     * constructor.
     */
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

    public static final class ViewModelStoreProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
        public final kotlin.jvm.functions.Function0 ownerProducer;
        @Override
        public Object invoke() {
            // The producer's result must be a ViewModelStoreOwner or the cast throws.
            ViewModelStore viewModelStore = ((ViewModelStoreOwner)ownerProducer.invoke()).getViewModelStore();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewModelStore, "ownerProducer().viewModelStore");
            return viewModelStore;
        }
        public ViewModelStoreProvider(kotlin.jvm.functions.Function0 function0) {
            super(0);
            this.ownerProducer = function0;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        ConfirmationBinding binding = getBinding();
        // The rating text takes no space on this screen.
        binding.ratingText.setVisibility(View.GONE);
        // The title string is shown in descriptionText and the description string in subtitleText.
        binding.descriptionText.setText(getString(R.string.email_change_verification_required_title));
        binding.subtitleText.setText(getString(R.string.email_change_verification_required_description));

        // The tap handler looks up the nav controller at tap time, not when the view is created.
        binding.titleText.setOnClickListener(v -> {
            NavController navController = NavHostFragment.findNavController(this);
            // Pops back to socialProfileStatusFragment and keeps that destination, because
            // inclusive is false. If it is not on the back stack, popBackStack returns false and
            // nothing is popped.
            navController.popBackStack(R.id.socialProfileStatusFragment, false);
        });
    }
}
