/*
 * Screen where the user enters the current password and then a new one twice. onViewCreated sets
 * up the toolbar, focuses the first field with the keyboard, and makes titleText the submit
 * button, which starts the view model's update coroutine. Results come back through two LiveData
 * streams, handled by ValidationErrorObserver and PasswordUpdateSuccessObserver. onResume swaps
 * the window's soft input mode and onPause puts the saved mode back, so the two must stay paired.
 */
package lv.lmt.straume.mobile.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentViewModelLazyKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import ld.Unit;
import databinding.CurrentPasswordBinding;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import app.ui.BaseFragment;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;
import app.viewmodel.coroutines.PasswordUpdateErrorHandler;

import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;
import lv.lmt.straume.mobile.viewmodel.PasswordUpdateViewModel;

public final class PasswordUpdateCurrentPasswordFragment extends BaseFragment<CurrentPasswordBinding> {

    /**
     * The store comes from PasswordActivityStoreProvider and the factory from the host activity;
     * the view model is created only on the first getValue.
     */
    public final Lazy viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PasswordUpdateViewModel.class),
            new PasswordActivityStoreProvider(this), new PasswordOwnerStoreProvider(this));

    /**
     * Soft input mode the window had before onResume changed it; it is null when the window had no
     * attributes, and onPause then leaves the mode alone.
     */
    public Integer savedSoftInputMode;

    public static final int DEFAULT_MODE = 0;

    public PasswordUpdateCurrentPasswordFragment() {
        super(PasswordBindingInflater.INSTANCE);
    }

    @Override
    public PasswordUpdateViewModel getPromotionReferrer() {
        return (PasswordUpdateViewModel) viewModelLazy.getValue();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        CurrentPasswordBinding binding = this.getBinding();
        // Uses the view lifecycle so that bound LiveData stops updating the views once they are
        // destroyed.
        binding.setLifecycleOwner(this.getViewLifecycleOwner());
        String title = this.getResources().getString(R.string.title_update_password);
        Intrinsics.checkNotNullExpressionValue(title, "resources.getString(R.st…ng.title_update_password)");
        Integer navigationIcon = R.drawable.ic_short_arrow_left;
        ToolbarUiModel toolbarModel = new ToolbarUiModel(title, null,
                navigationIcon, new PasswordUpdateCurrentPasswordFragment.BackNavigationAction(), null,
                null, null, 0, null, 498, null);
        binding.setToolbarModel(toolbarModel);
        binding.firstInput.requestFocus();
        InputMethodManager inMan = null;
        Object systemService = this.requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The instanceof test also covers a null system service, which leaves inMan null and skips
        // the keyboard request.
        if (systemService instanceof InputMethodManager) {
            inMan = (InputMethodManager) systemService;
        }

        if (inMan != null) {
            inMan.showSoftInput(binding.firstInput, InputMethodManager.SHOW_IMPLICIT);
        }

        binding.titleText.setOnClickListener(v -> {
            // The third input is sent as the new password and the second as its confirmation, in
            // the order updatePassword takes them.
            String currentPassword = binding.firstInput.getText().toString();
            String newPassword = binding.thirdInput.getText().toString();
            String passwordConfirmation = binding.secondInput.getText().toString();
            PasswordUpdateViewModel viewModel = getPromotionReferrer();
            // Loading is set before launch so it covers the whole request; the coroutine context
            // is wrapped with PasswordUpdateErrorHandler to handle failures.
            viewModel.isLoading().setValue(true);
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), viewModel.withHandler(viewModel.getBaseContext(), new PasswordUpdateErrorHandler(viewModel)), CoroutineStart.DEFAULT, (scope, continuation) -> viewModel.updatePassword(currentPassword, newPassword, passwordConfirmation, continuation));
        });
        this.getPromotionReferrer().passwordErrors.observe(this.getViewLifecycleOwner(), new ValidationErrorObserver<>(binding));
        this.getPromotionReferrer().passwordResult.observe(this.getViewLifecycleOwner(), new PasswordUpdateSuccessObserver<>(binding, this));
        // Applies the toolbar model and any other pending binding values now instead of on the
        // next frame.
        binding.executePendingBindings();
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = this.requireActivity().getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            this.savedSoftInputMode = attributes == null ? null : attributes.softInputMode;
            // 48 is SOFT_INPUT_ADJUST_NOTHING; the previous mode is restored in e0()
            window.setSoftInputMode(48);
        }

    }

    @Override
    public void onPause() {
        // Restores the mode saved in onResume, and does so before super.onPause runs.
        Integer savedMode = this.savedSoftInputMode;
        if (savedMode != null) {
            int mode = savedMode;
            Window window = this.requireActivity().getWindow();
            if (window != null) {
                window.setSoftInputMode(mode);
            }
        }

        super.onPause();
    }

    /**
     * Toolbar navigation callback that passes control to the activity's back handling and returns
     * Unit to satisfy Function0.
     */
    public final class BackNavigationAction extends Lambda implements Function0 {
        public BackNavigationAction() {
            super(0);
        }

        @Override
        public Object invoke() {
            PasswordUpdateCurrentPasswordFragment.this.requireActivity().onBackPressed();
            return Unit.INSTANCE;
        }

    }

}
