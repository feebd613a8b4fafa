/*
 * Base for a layout with an included toolbar above a RecyclerView. It stores both references once
 * and holds the ToolbarUiModel that subclasses set through setToolbar.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;

public abstract class ToolbarListBaseBinding2 extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public final AppBarToolbarBinding toolbarBinding;
    public final RecyclerView listRecycler;
    /**
     * Null until a subclass's setToolbar assigns it.
     */
    public ToolbarUiModel toolbarModel;

    public ToolbarListBaseBinding2(Object bindingComponent, View root, int localFieldCount
            , RecyclerView listRecycler, AppBarToolbarBinding toolbarInclude) {
        super(bindingComponent, root, localFieldCount);
        this.listRecycler = listRecycler;
        this.toolbarBinding = toolbarInclude;
    }

    public abstract void setToolbar(ToolbarUiModel toolbarModel);

}
