/*
 * Abstract binding base for a toolbar-and-list layout. It keeps a final reference to the
 * RecyclerView, holds a ToolbarUiModel field with an abstract setToolbar, and defines a static int
 * constant set to zero in a static initializer.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;

public abstract class ToolbarRecyclerBinding3 extends ViewDataBinding {
    public static final int defaultValue;
    public ToolbarUiModel toolbarUiModel;
    public final RecyclerView recyclerView;

    static {
        defaultValue = 0;
    }

    public ToolbarRecyclerBinding3(Object _bindingComponent, View _root, int _localFieldCount
            , RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setToolbar(ToolbarUiModel toolbarUiModel);
}
