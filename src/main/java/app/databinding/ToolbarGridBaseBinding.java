/*
 * Base for a toolbar-and-grid layout holding the ToolbarUiModel and three references: the grid,
 * the text view passed as textView_11 (kept as titleText) and the included toolbar binding.
 * Subclasses implement setToolbar to pass the model on.
 */
package app.databinding;

import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;

public abstract class ToolbarGridBaseBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public final GridLayout gridLayout;
    public final TextView titleText;
    /**
     * The included toolbar's own binding, which a subclass can hand the model to.
     */
    public final AppBarToolbarBinding toolbarBinding;
    /**
     * Null until a subclass's setToolbar assigns it.
     */
    public ToolbarUiModel toolbarModel;

    public ToolbarGridBaseBinding(Object bindingComponent, View root, int localFieldCount
            , GridLayout gridLayout, TextView textView_11, TextView textView_12
            , TextView textView_21, TextView textView2, TextView textView_22
            , TextView textView_23, AppBarToolbarBinding toolbarInclude, TextView textView_31
            , TextView textView_32) {
        super(bindingComponent, root, localFieldCount);
        this.gridLayout = gridLayout;
        this.titleText = textView_11;
        this.toolbarBinding = toolbarInclude;
    }

    public abstract void setToolbar(ToolbarUiModel toolbarModel);

}
