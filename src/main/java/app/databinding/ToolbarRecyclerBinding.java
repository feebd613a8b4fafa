/*
 * Holds a RecyclerView and an included toolbar binding for a list screen, and declares
 * setToolbarModel for a subclass to apply a ToolbarUiModel. The constructor keeps those two views
 * from its arguments.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;

abstract public class ToolbarRecyclerBinding extends ViewDataBinding {

    public final static int DEFAULT_INDEX = 0;


    // variables
    public ToolbarUiModel toolbarModel;


    // views
    public final RecyclerView recyclerView;

    public final AppBarToolbarBinding toolbarBinding;

    public ToolbarRecyclerBinding(Object dataBinding, View view, int bindingFieldCount,
                                     TextView headerText, RecyclerView recyclerView,
                                     AppBarToolbarBinding toolbarBinding) {
        super(dataBinding, view, bindingFieldCount);

        this.recyclerView = recyclerView;
        this.toolbarBinding = toolbarBinding;

    }

    /**
     * Left abstract, so the concrete binding decides how the model reaches toolbarBinding.
     */
    public abstract void setToolbarModel(ToolbarUiModel toolbarModel);

}
