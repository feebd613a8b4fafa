/*
 * Declares an abstract binding for a layout with a title text, an input field and an included
 * app-bar toolbar. The constructor stores these three views, and binding a ToolbarUiModel is left
 * to subclasses through setToolbarModel.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;

public abstract class ToolbarBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    @NonNull
    public final AppBarToolbarBinding includedToolbar;
    @NonNull
    public final TextInputLayout inputLayout;
    /**
     * Not set by the constructor, so it is null until a value is stored.
     */
    public ToolbarUiModel toolbarModel;
    @NonNull
    public final AppCompatTextView titleView;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The input layout, toolbar binding and title are taken in that order, and the third
     * constructor int goes straight to ViewDataBinding.
     */
    public ToolbarBinding(Object obj, View container, int layoutId, TextInputLayout inputLayout, AppBarToolbarBinding appBarToolbarBinding, AppCompatTextView titleView) {
        super(obj, container, layoutId);
        this.inputLayout = inputLayout;
        this.includedToolbar = appBarToolbarBinding;
        this.titleView = titleView;
    }

    /**
     * Accepts null; subclasses decide how the model updates the views.
     */
    public abstract void setToolbarModel(@Nullable ToolbarUiModel toolbarUiModel);
}
