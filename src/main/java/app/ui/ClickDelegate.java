package app.ui;

import android.view.View;

import androidx.fragment.app.DialogFragment;

/**
 * Click handler of the dialog buttons: type 0 only dismisses, type 1 runs the first option and
 * any other type runs the second option before dismissing.
 */
public final class ClickDelegate implements View.OnClickListener {
    public final int type;
    public final TwoOptionDialogFragment owner;

    public ClickDelegate(TwoOptionDialogFragment twoOptionDialogFragment, int type) {
        this.type = type;
        this.owner = twoOptionDialogFragment;
    }

    /**
     * Option callbacks run before dismissal, so an exception in one leaves the dialog showing. Any
     * type other than 0 or 1, such as 2 or -1, runs option two.
     */
    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                DialogFragment dialog = this.owner;
                dialog.dismiss();
                return;
            }
            case 1: {
                TwoOptionDialogFragment dialog = this.owner;
                dialog.onOptionOne.invoke();
                dialog.dismiss();
                return;
            }
            default: {
                TwoOptionDialogFragment dialog = this.owner;
                dialog.onOptionTwo.invoke();
                dialog.dismiss();
                return;
            }
        }
    }
}
