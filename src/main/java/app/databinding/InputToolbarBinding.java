/*
 * Abstract binding base for a layout with a TextInputLayout, one button and an included toolbar.
 * It keeps final references to these and declares a ToolbarUiModel field with an abstract
 * setToolbar for subclasses to implement.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;

public abstract class InputToolbarBinding extends ViewDataBinding {
    public static final int defaultValue;
    public ToolbarUiModel toolbarUiModel;
    public final TextInputLayout inputLayout;
    public final Button button;
    public final AppBarToolbarBinding toolbarBinding;

    static {
        defaultValue = 0;
    }

    public InputToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextInputLayout inputLayout, Button button
            , AppBarToolbarBinding input
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inputLayout = inputLayout;
        this.button = button;
        // The included toolbar's binding comes in through the parameter named input.
        this.toolbarBinding = input;
    }

    public abstract void setToolbar(ToolbarUiModel toolbarUiModel);
}
