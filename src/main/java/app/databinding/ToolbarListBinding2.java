/*
 * Pairs a RecyclerView with an included AppBarToolbarBinding, both fixed at construction. The
 * ToolbarUiModel field stays mutable and setToolbarUiModel is abstract, so each subclass decides
 * how a new model is stored and rebound.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;

public abstract class ToolbarListBinding2 extends ViewDataBinding {

    public ToolbarUiModel toolbarUiModel;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final AppBarToolbarBinding toolbar;

    public ToolbarListBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , AppBarToolbarBinding toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    public abstract void setToolbarUiModel(ToolbarUiModel toolbarUiModel);

}
