/*
 * Shows a confirmation dialog built from a ConfirmationDialogUiModel. newInstance puts the model
 * in the arguments bundle but keeps the confirm callback only in a field, so the model survives
 * recreation while the callback does not. onCreateView inflates the layout and stores the binding.
 * onViewCreated then makes the window background transparent, binds the model and attaches a
 * ConfirmationClickListener to each button; those listeners read onConfirm and call dismiss.
 */
package app.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;

import app.databinding.ConfirmationDialogBaseBinding;
import androidx.core.os.BundleKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.uimodel.ConfirmationDialogUiModel;

public class ConfirmationDialogFragment extends DialogFragment {
    /**
     * Assigned in onCreateView and read in onViewCreated; reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    public ConfirmationDialogBaseBinding binding;
    /**
     * Null only when the no-argument constructor is used; ConfirmationClickListener calls it when
     * the confirm text is tapped.
     */
    public final Function0<Unit> onConfirm;

    public ConfirmationDialogFragment(Function0<Unit> function0) {
        this.onConfirm = function0;
    }

    /** The system's constructor when it restores the dialog, whose callback it cannot restore. */
    public ConfirmationDialogFragment() {
        this(null);
    }

    @Override // androidx.fragment.app.DialogFragment
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A restored dialog has no callback to run, so it closes.
        if (this.onConfirm == null) {
            dismissAllowingStateLoss();
        }
    }

    /**
     * The key written here must match the one onViewCreated reads; otherwise the dialog shows with
     * no model and no click handlers.
     */
    public static final ConfirmationDialogFragment newInstance(ConfirmationDialogUiModel confirmationDialogUiModel, Function0<Unit> function0) {
        ConfirmationDialogFragment confirmationDialogFragment = new ConfirmationDialogFragment(function0);
        confirmationDialogFragment.setArguments(BundleKt.bundleOf(new Pair<>("confirmation_dialog_ui_model", confirmationDialogUiModel)));
        return confirmationDialogFragment;
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflated with attach set to false because the dialog fragment itself places the root
        // returned below.
        ViewDataBinding viewDataBindingInflate = DataBindingUtil.inflate(layoutInflater, R.layout.dialog_fragment_confirmation, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(viewDataBindingInflate, "this");
        ConfirmationDialogBaseBinding confirmationDialogBaseBinding = (ConfirmationDialogBaseBinding) viewDataBindingInflate;
        this.binding = confirmationDialogBaseBinding;
        return viewDataBindingInflate.getRoot();
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        Window window;
        Intrinsics.checkNotNullParameter(view, "view");
        Dialog dialog = getDialog();
        // Both the dialog and its window can be null, for example when the fragment is not shown
        // as a dialog. The transparent background is applied only when a window exists.
        if (dialog != null && (window = dialog.getWindow()) != null) {
            window.setBackgroundDrawableResource(R.color.backgroundTransparent);
        }
        ConfirmationDialogBaseBinding confirmationDialogBaseBinding = this.binding;
        ConfirmationDialogUiModel confirmationDialogUiModel = null;
        // onViewCreated relies on onCreateView having set the binding first.
        if (confirmationDialogBaseBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Bundle arguments = getArguments();
        // A missing arguments bundle or a missing key gives null here.
        Parcelable parcelable = arguments == null ? null : (Parcelable) arguments.getParcelable("confirmation_dialog_ui_model");
        // The instanceof check also rejects null, so a parcelable of another type is treated like
        // a missing model.
        if (parcelable instanceof ConfirmationDialogUiModel) {
            confirmationDialogUiModel = (ConfirmationDialogUiModel) parcelable;
        }
        // Without a model nothing is bound and no listeners are attached, so neither button
        // responds.
        if (confirmationDialogUiModel != null) {
            confirmationDialogBaseBinding.setDialogModel(confirmationDialogUiModel);
            // The cancel button gets id 0, which only closes. The confirm text gets id 1, which
            // confirms and then closes.
            confirmationDialogBaseBinding.cancelButton.setOnClickListener(new ConfirmationClickListener(this, 0));
            confirmationDialogBaseBinding.confirmText.setOnClickListener(new ConfirmationClickListener(this, 1));
        }
    }
}
