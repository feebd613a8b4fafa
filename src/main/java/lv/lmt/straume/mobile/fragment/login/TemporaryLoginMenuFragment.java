/*
 * Fragment whose binding comes from TemporaryLoginMenuInflater and which shows a toolbar with a
 * back arrow, two clickable views and footer links taken from the login view model. The login and
 * registration view models are created lazily through the store-owner and factory providers, both
 * resolved from the activity. onViewCreated binds the toolbar and the login view model, then
 * observes footer URLs for as long as the view lives. onStop clears the email in both view models.
 */
package lv.lmt.straume.mobile.fragment.login;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentViewModelLazyKt;

import app.databinding.LoginBinding3;

import kotlin.Unit;

import ui.login.TemporaryLoginMenuClickListener;

import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;
import lv.lmt.straume.mobile.viewmodel.LoginViewModel;
import lv.lmt.straume.mobile.viewmodel.RegistrationViewModel;

import app.ui.BaseFragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlin.jvm.internal.Intrinsics;

public final class TemporaryLoginMenuFragment extends BaseFragment<LoginBinding3> {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Created on the first getValue call, when the providers look up the activity's store and
     * factory, so it must not be read before the fragment is attached.
     */
    public final kotlin.Lazy loginViewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(LoginViewModel.class), new LoginStoreOwnerProvider(this), new LoginFactoryProvider(this));
    public final kotlin.Lazy registrationViewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(RegistrationViewModel.class),
            new RegistrationStoreOwnerProvider(this), new RegistrationFactoryProvider(this));

    /**
     * Returns the lazily created login view model; this is the model bound to the layout and
     * observed for footer URLs.
     */
    @Override
    public LoginViewModel getPromotionReferrer() {
        return (LoginViewModel) loginViewModelDelegate.getValue();
    }

    public TemporaryLoginMenuFragment() {
        // Hands the inflater singleton to BaseFragment as the way to build the binding.
        super(TemporaryLoginMenuInflater.INSTANCE);
    }

    @Override
    public void onStop() {
        // marks the lifecycle callback as called
        super.onStop();
        // Both emails are reset to empty on every stop, so text entered on this screen is dropped
        // once it leaves the foreground.
        getPromotionReferrer().updateEmail("");
        ((RegistrationViewModel) registrationViewModelDelegate.getValue()).updateEmail("");
    }

    class BackPressedAction extends Lambda implements Function0 {
        @Override
        public Object invoke() {
            // The toolbar's navigation action falls through to the activity's back handling.
            TemporaryLoginMenuFragment.this.requireActivity().onBackPressed();
            return Unit.INSTANCE;
        }

        BackPressedAction() {
            super(0);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        LoginBinding3 binding = getBinding();
        String string = getResources().getString(R.string.tmp_login_menu_title);
        Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.string.tmp_login_menu_title)");
        ToolbarUiModel toolbarUiModel = new ToolbarUiModel(string, null, Integer.valueOf(R.drawable.ic_short_arrow_left), new BackPressedAction(), null, null, null, 0, null, 498, null);
        binding.setToolbarModel(toolbarUiModel);
        binding.setLoginViewModel(getPromotionReferrer());
        // Pending bindings run at once, so the toolbar and view model values reach the views
        // before the listeners are attached.
        binding.executePendingBindings();
        // Both views use the same listener class; the second argument, 0 for the footer text and 1
        // for the action button, is all that tells them apart.
        binding.footerText.setOnClickListener(new TemporaryLoginMenuClickListener(this, 0));
        binding.actionButton.setOnClickListener(new TemporaryLoginMenuClickListener(this, 1));
        // Observing with the view lifecycle owner stops updates once the view is destroyed, so the
        // observer never writes to a binding whose views are gone.
        getPromotionReferrer().getFooterUrl().observe(getViewLifecycleOwner(), new FooterUrlObserver<>(binding, this));
    }
}
