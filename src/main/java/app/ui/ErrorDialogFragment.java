/*
 * Shows an error description in a full-screen dialog and, when the dialog closes, passes the
 * optional error code to an error view model held at activity scope. Companion.newInstance packs
 * both values into the arguments. onCreateDialog builds the window, onCreateView inflates and
 * keeps the binding, onViewCreated fills in the text and the close tap, and onDismiss reports the
 * code. Store and factory both come from the hosting activity, so requests for
 * ErrorDialogViewModel made against that activity's store get the same instance.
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
import android.widget.TextView;

import androidx.core.os.BundleKt;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentViewModelLazyKt;

import app.databinding.TwoTextBinding;
import kotlin.Lazy;
import kotlin.Pair;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.viewmodel.ErrorDialogViewModel;

public class ErrorDialogFragment extends DialogFragment {

    public static final Companion companion = new Companion(null);
    /**
     * Set in onCreateView and read in onViewCreated; it is null before inflation.
     */
    public TwoTextBinding
            binding;
    public final Lazy
            viewModel;

    public ErrorDialogFragment() {
        // Lazy, so nothing is created until the first getValue, which onCreateDialog forces.
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ErrorDialogViewModel.class), new ViewModelStoreProvider(this), new ViewModelFactoryProvider(this));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        TwoTextBinding inflated = (TwoTextBinding) DataBindingUtil.inflate(layoutInflater, R.layout.dialog_fragment_error, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "this");
        this.binding = inflated;
        return inflated.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        TwoTextBinding currentBinding = this.binding;
        // A missing binding means onViewCreated ran without onCreateView inflating it, and ends in
        // an uninitialized-property error.
        if (currentBinding != null) {
            TextView textView = currentBinding.subtitleView;
            Bundle bundle2 = getArguments();
            // Missing arguments or a missing key leave the subtitle empty.
            textView.setText(bundle2 == null ? null : bundle2.getString("description"));
            // A tap closes the dialog.
            currentBinding.titleView.setOnClickListener(v -> dismiss());
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
        super.onDismiss(dialogInterface);
        ErrorDialogViewModel errorViewModel = (ErrorDialogViewModel) this.viewModel.getValue();
        Bundle bundle = getArguments();
        // The value is read as an object, so newInstance(desc, null) and a missing arguments
        // bundle both report null.
        errorViewModel.showError(bundle == null ? null : (Integer) bundle.get("errorCode"));
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        // The shared view model is fetched while the activity is alive: onDismiss also runs while
        // the activity is destroyed, when its view models are already cleared.
        this.viewModel.getValue();
        // The dialog is built on the activity with a black, title-less theme, and its window
        // background is then replaced by a color of value 0, which is fully transparent.
        Dialog dialog = new Dialog(requireActivity(), android.R.style.Theme_Black_NoTitleBar);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        return dialog;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }

        /**
         * The description must be non-null and the error code may be null. Both keys are written
         * either way, so onDismiss finds the key even when it holds null.
         */
        public final ErrorDialogFragment newInstance(String str, Integer num) {
            Intrinsics.checkNotNullParameter(str, "description");
            ErrorDialogFragment fragment = new ErrorDialogFragment();
            fragment.setArguments(BundleKt.bundleOf(new Pair<>("description", str), new Pair<>("errorCode", num)));
            return fragment;
        }
    }
}
