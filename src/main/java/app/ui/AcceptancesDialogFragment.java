/*
 * Shows a confirmation dialog whose accept view runs the supplied callback and then dismisses. A
 * cancel view is offered only when the arguments say the dialog is not mandatory. onCreateView
 * inflates and stores the binding, and onViewCreated reads it, so the view must exist before the
 * listeners are wired.
 */
package app.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import app.databinding.ConfirmDialogBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import lv.lmt.lmtapplication.R;

public class AcceptancesDialogFragment extends DialogFragment {
    /**
     * Set in onCreateView and read in onViewCreated; it is null before the view is created.
     */
    public ConfirmDialogBinding binding;
    /**
     * The constructor takes this directly instead of reading it from arguments;
     * DialogButtonListener action 0 calls it.
     */
    public final Function0<Unit> onAccept;

    public AcceptancesDialogFragment(Function0<Unit> onAccept) {
        super();
        this.onAccept = onAccept;
    }

    @Override  // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container, because the fragment framework adds the
        // returned root view itself.
        ConfirmDialogBinding confirmDialogBinding = (ConfirmDialogBinding)DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_acceptances, container, false);
        this.binding = confirmDialogBinding;
        View root = confirmDialogBinding.getRoot();
        return root;
    }

    @Override  // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // With no arguments bundle the dialog counts as mandatory: cancelable is false and the
        // cancel view is not touched.
        Bundle arguments = this.getArguments();
        // Mandatory acceptances can't be dismissed
        boolean cancelable = arguments == null ? false : !arguments.getBoolean("mandatory");
        Dialog dialog = this.getDialog();
        if(dialog != null) {
            // Cancelability and the window background are only set when getDialog returns a
            // dialog.
            this.setCancelable(cancelable);
            Window window = dialog.getWindow();
            if(window != null) {
                window.setBackgroundDrawableResource(R.color.backgroundTransparent);
            }
        }
        ConfirmDialogBinding confirmDialogBinding = this.binding;
        // Action 0 makes the title view run onAccept and then dismiss the dialog.
        confirmDialogBinding.titleText.setOnClickListener(new DialogButtonListener(this, 0));
        if(cancelable) {
            // The binding holds the cancel_button view in its descriptionText slot.
            View cancelButton = confirmDialogBinding.descriptionText;
            cancelButton.setVisibility(View.VISIBLE);
            // Action 1 only dismisses, without calling onAccept.
            confirmDialogBinding.descriptionText.setOnClickListener(new DialogButtonListener(this, 1));
        }
    }
}
