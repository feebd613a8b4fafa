/*
 * Declares an abstract binding for a layout with an accept button, an input field and an included
 * app-bar toolbar. The constructor stores these views, and binding a ToolbarUiModel is left to
 * subclasses through setToolbarModel.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;

public abstract class ButtonBarBinding extends ViewDataBinding {
    /**
     * Set to 0 in the static initializer and never changed here.
     */
    public static final int DEFAULT_VALUE;
    @NonNull
    public final Button acceptButton;
    @NonNull
    public final AppBarToolbarBinding includedToolbar;
    @NonNull
    public final TextInputLayout inputLayout;
    /**
     * Not final and not assigned by the constructor, so it stays null until something writes it.
     */
    public ToolbarUiModel toolbarModel;

    static {
        DEFAULT_VALUE = 0;
    }

    public ButtonBarBinding(Object obj, View container, int i, Button button, TextInputLayout inputLayout, AppBarToolbarBinding appBarToolbarBinding) {
        super(obj, container, i);
        this.acceptButton = button;
        this.inputLayout = inputLayout;
        this.includedToolbar = appBarToolbarBinding;
    }

    /**
     * Accepts null; each subclass decides how the model reaches the toolbar views.
     */
    public abstract void setToolbarModel(@Nullable ToolbarUiModel toolbarUiModel);
}
