/*
 * Declares a binding for a layout with a swipe refresh container and a toolbar model; it stores
 * the SwipeRefreshLayout as its one view field and leaves setToolbar to a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;

public abstract class SwipeRefreshToolbarBinding extends ViewDataBinding {
    public static final int ZERO;
    public ToolbarUiModel mToolbar;
    public final SwipeRefreshLayout swipeRefresh;

    static {
        ZERO = 0;
    }

    public SwipeRefreshToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView emptyTv
        , SwipeRefreshLayout swipeRefresh
        , TextView textPairT2
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.swipeRefresh = swipeRefresh;
    }
    public abstract void setToolbar(ToolbarUiModel toolbar);
}
