/*
 * Holds the four views of a confirmation dialog and the model a concrete subclass applies to them.
 * The constructor passes the binding component, root and observed-field count straight to
 * ViewDataBinding, then stores each view once, so the view fields never change afterwards.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.mobile.uimodel.ConfirmationDialogUiModel;

/**
 * Base for the confirmation dialog layout. The cancel action is a Button and the confirm one a
 * TextView. Subclasses bind dialogModel.
 */
public abstract class ConfirmationDialogBaseBinding extends ViewDataBinding {

    public final TextView confirmText;
    public final Button cancelButton;
    public final TextView titleText;
    public final TextView descriptionText;
    /**
     * Null until assigned; how it reaches the views is left to each subclass's setDialogModel.
     */
    public ConfirmationDialogUiModel dialogModel;

    public ConfirmationDialogBaseBinding(Object bindingComponent, View root, int localFieldCount
            , TextView confirmText, Button cancelButton, TextView titleText
            , TextView descriptionText) {
        super(bindingComponent, root, localFieldCount);
        this.confirmText = confirmText;
        this.cancelButton = cancelButton;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }

    public abstract void setDialogModel(ConfirmationDialogUiModel dialogModel);

}
