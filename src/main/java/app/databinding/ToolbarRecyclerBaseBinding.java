/*
 * Base for a layout with a RecyclerView and an empty-state text, holding the ToolbarUiModel that
 * subclasses set. A static inflate method creates the binding for the fragment_notification_list
 * layout, and getToolbar returns the stored model.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;

public abstract class ToolbarRecyclerBaseBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public final TextView emptyText;
    public final RecyclerView listRecycler;
    /**
     * Null until a subclass's setToolbar assigns it, so getToolbar may return null.
     */
    public ToolbarUiModel toolbarModel;

    public ToolbarRecyclerBaseBinding(Object bindingComponent, View root, int localFieldCount
            , RecyclerView listRecycler, TextView emptyText) {
        super(bindingComponent, root, localFieldCount);
        this.listRecycler = listRecycler;
        this.emptyText = emptyText;
    }

    /**
     * DataBindingUtil.inflate picks the binding class registered for fragment_notification_list,
     * and the result is cast to this type, so that binding must extend it or a ClassCastException
     * follows. With attachToParent true the inflated view is added to parent.
     */
    public static ToolbarRecyclerBaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_notification_list, parent, attachToParent);
    }

    public ToolbarUiModel getToolbar() {
        return toolbarModel;
    }

    public abstract void setToolbar(ToolbarUiModel toolbarModel);

}
