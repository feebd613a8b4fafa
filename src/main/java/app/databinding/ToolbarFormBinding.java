/*
 * Abstract base for a form screen with an included toolbar. It keeps the toolbar binding, a title
 * text view and a text input layout, plus a nullable ToolbarUiModel that setModel fills.
 * EmailInputBinding implements setModel by storing the model and scheduling a pass that forwards
 * it to toolbarBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;

public abstract class ToolbarFormBinding extends ViewDataBinding {

    public static final int sDefaultPosition = 0;
    @Nullable
    public ToolbarUiModel toolbarModel;
    @NonNull
    public final AppBarToolbarBinding toolbarBinding;
    @NonNull
    public final AppCompatTextView titleView;
    @NonNull
    public final TextInputLayout inputLayout;

    @SuppressWarnings("WeakerAccess")
    public ToolbarFormBinding(
            @Nullable Object bindingComponent, @NonNull View root, int localFieldCount,
            @NonNull AppCompatTextView titleView, @NonNull TextInputLayout inputLayout,
            @NonNull AppBarToolbarBinding toolbarBinding) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.inputLayout = inputLayout;
        this.toolbarBinding = toolbarBinding;
    }

    /**
     * Accepts null. In EmailInputBinding, a null model is still forwarded to the toolbar binding.
     */
    public abstract void setModel(@Nullable ToolbarUiModel model);
}
