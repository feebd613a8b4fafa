package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.mobile.uimodel.ConfirmationDialogUiModel;

/**
 * Base for the confirmation dialog layout. The positive action is a Button and the negative one a
 * TextView. Subclasses bind dialogModel.
 */
public abstract class ConfirmationDialogBaseBinding extends ViewDataBinding {

    public final TextView messageText;
    public final Button positiveButton;
    public final TextView negativeText;
    public final TextView titleText;
    public ConfirmationDialogUiModel dialogModel;

    public ConfirmationDialogBaseBinding(Object bindingComponent, View root, int localFieldCount
            , TextView messageText, Button positiveButton, TextView negativeText
            , TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.messageText = messageText;
        this.positiveButton = positiveButton;
        this.negativeText = negativeText;
        this.titleText = titleText;
    }

    public abstract void setDialogModel(ConfirmationDialogUiModel dialogModel);

}
