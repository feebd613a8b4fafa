/*
 * Abstract binding for a login form. It holds an action button, a container layout, a text input
 * layout and the nested AppBarToolbarBinding of its app bar, and subclasses implement setToolbar
 * to store a ToolbarUiModel in the toolbar field.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;

public abstract class LoginFormBinding extends ViewDataBinding {
    public static final int NO_VALUE = 0;

    public LoginFormBinding(Object bindingComponent, View root, int localFieldCount
        , Button button, LinearLayout linearLayout, TextInputLayout textLayout, AppBarToolbarBinding toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = button;
        this.container = linearLayout;
        this.inputLayout = textLayout;
        // The included app bar's own binding is kept as a nested binding, so its views are reached
        // through appBar.
        this.appBar = toolbar;
    }

    public abstract void setToolbar(ToolbarUiModel toolbar);
    public ToolbarUiModel toolbar;
    public final Button actionButton;

    public final LinearLayout container;

    public final TextInputLayout inputLayout;

    public final AppBarToolbarBinding appBar;
}
