/*
 * Declares the abstract holder for an input screen, keeping a text input layout, a submit button,
 * an error text view and an included toolbar binding in final fields. It also holds a
 * ToolbarUiModel that a concrete binding applies through setToolbar.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;

 public abstract class InputBinding extends ViewDataBinding {



    public static final int UNSET_ID = 0;


    public final TextInputLayout inputLayout;
    public final Button submitButton;
    public final TextView errorTv;
    public final AppBarToolbarBinding toolbarInclude;
    /**
     * Starts null and can be replaced, unlike the final view fields.
     */
    public ToolbarUiModel toolbarModel;

    public InputBinding(Object bindingComponent, View localRoot, int localFieldCount, TextInputLayout InputLayout,
                         Button SubmitButton, TextView ErrorTv, AppBarToolbarBinding ToolbarInclude) {
        super(bindingComponent, localRoot, localFieldCount);
        this.inputLayout = InputLayout;
        this.submitButton = SubmitButton;
        this.errorTv = ErrorTv;
        this.toolbarInclude = ToolbarInclude;
    }

    public abstract void setToolbar(ToolbarUiModel Toolbar);

}
