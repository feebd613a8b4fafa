/*
 * Shows an error dialog whose view comes from the dialog_fragment_pip_error layout. It reaches
 * ErrorDialogViewModel through the store and factory that ActivityStoreProvider and
 * ActivityFactoryProvider return, creating the view model on first use. When the dialog closes, it
 * passes null to showError on that view model.
 */
package app.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentViewModelLazyKt;

import app.databinding.PasswordDialogBinding;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.viewmodel.ErrorDialogViewModel;

public class ErrorDialogFragment2 extends DialogFragment {
    /**
     * The lazy asks for the store and factory only when getValue is first called, here in
     * onDismiss. The fragment must therefore be attached by then for the factory's requireActivity
     * call to succeed.
     */
    public final Lazy viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ErrorDialogViewModel.class), new ActivityStoreProvider(this), new ActivityFactoryProvider(this));

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // The binding is cast, but only its root is used and no field keeps it, so no data is
        // bound to this view here.
        ViewDataBinding viewDataBindingInflate = (PasswordDialogBinding) DataBindingUtil.inflate(layoutInflater, R.layout.dialog_fragment_pip_error, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(viewDataBindingInflate, "this");
        return viewDataBindingInflate.getRoot();
    }

    @Override // androidx.fragment.app.DialogFragment, android.content.DialogInterface.OnDismissListener
    public void onDismiss(DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
        // super runs first, so the base dismissal completes before the view model is told.
        super.onDismiss(dialogInterface);
        ((ErrorDialogViewModel) this.viewModel$delegate.getValue()).showError(null);
    }

    @Override // androidx.fragment.app.DialogFragment
    public Dialog onCreateDialog(Bundle bundle) {
        // Theme_Black_NoTitleBar gives a dialog without a title bar. The ColorDrawable of 0 makes
        // the window background fully transparent, so only the inflated layout is visible.
        Dialog dialog = new Dialog(requireActivity(), android.R.style.Theme_Black_NoTitleBar);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        return dialog;
    }
}
