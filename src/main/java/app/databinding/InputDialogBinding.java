/*
 * Abstract binding base for an input dialog layout. It keeps final references to two buttons, a
 * content layout, a TextInputLayout and the included toolbar's binding, and declares a
 * ToolbarUiModel field with an abstract setToolbar for subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;

public abstract class InputDialogBinding extends ViewDataBinding {
    public static final int defaultValue;
    public ToolbarUiModel toolbarUiModel;
    public final Button primaryButton;
    public final LinearLayout contentLayout;
    public final Button secondaryButton;
    public final TextInputLayout inputLayout;
    public final AppBarToolbarBinding toolbarBinding;

    static {
        defaultValue = 0;
    }

    public InputDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Button primaryButton, LinearLayout contentLayout, Button secondaryButton
            , TextInputLayout inputLayout
            , AppBarToolbarBinding input
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.contentLayout = contentLayout;
        this.secondaryButton = secondaryButton;
        this.inputLayout = inputLayout;
        // The toolbar binding comes in through the parameter named input.
        this.toolbarBinding = input;
    }

    public abstract void setToolbar(ToolbarUiModel toolbarUiModel);
}
