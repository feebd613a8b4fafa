package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;

/**
 * Base for an input screen with an action button, an input layout and an included toolbar.
 */
public abstract class ButtonInputBinding extends ViewDataBinding {

    public static final int UNUSED_FLAG = 0;

    public final Button actionButton;
    public final TextInputLayout inputLayout;
    public final AppBarToolbarBinding toolbarBinding;
    /**
     * Written by the subclass's setToolbarUiModel and read when bindings execute.
     */
    public ToolbarUiModel toolbarUiModel;

    /**
     * Called internally by the data binding.
     *
     * @param bindingComponent is mostly ignored unless you do two-way binding.
     * @param root             is the root View for this binding.
     * @param localFieldCount  is the number of fields that have static binding.
     * @param actionButton the action button
     * @param inputLayout the input field
     * @param toolbarBinding the included toolbar layout
     */
    public ButtonInputBinding(
        Object bindingComponent, View root, int localFieldCount,
        Button actionButton, TextInputLayout inputLayout,
        AppBarToolbarBinding toolbarBinding
    ) {
        // Parameter order is button, input layout, toolbar. Subclasses must match it.
        super(bindingComponent, root, localFieldCount);

        this.actionButton = actionButton;
        this.inputLayout = inputLayout;
        this.toolbarBinding = toolbarBinding;

    }

    /**
     * Implemented by subclasses, which store the model and mark it dirty.
     */
    public abstract void setToolbarUiModel(@Nullable ToolbarUiModel toolbarUiModel);
}
