package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;

/**
 * Base for a grid screen with an included toolbar, a RecyclerView and a content frame.
 */
public abstract class ToolbarListBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    public final FrameLayout contentContainer;
    public final AppBarToolbarBinding toolbar;
    // Written by the subclass's setModel.
    public ToolbarUiModel toolbarModel;

    public ToolbarListBinding(Object bindingComponent, View root, int localFieldCount
        , RecyclerView recyclerView, FrameLayout contentContainer, AppBarToolbarBinding toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.contentContainer = contentContainer;
        this.toolbar = toolbar;
    }

    public abstract void setModel(@Nullable ToolbarUiModel model);
}
