package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;

/**
 * Base for screens with a header list and a content list under a pull-to-refresh container, plus
 * an included toolbar. Subclasses do the binding.
 */
public abstract class RecyclerToolbarBinding extends ViewDataBinding {

    public static final int UNUSED_FLAG = 0;

    /**
     * Written by the subclass's setToolbarUiModel and read at the next executeBindings.
     */
    public ToolbarUiModel toolbarUiModel;
    public final RecyclerView headerRecyclerView;
    public final RecyclerView contentRecyclerView;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final AppBarToolbarBinding toolbarBinding;

    /**
     * Called internally by the data binding.
     *
     * @param bindingComponent is mostly ignored unless you do two-way binding.
     * @param root             is the root View for this binding.
     * @param localFieldCount  is the number of fields that have static binding.
     * @param contentRecyclerView the content list
     * @param headerRecyclerView the header list
     * @param swipeRefreshLayout the pull-to-refresh container
     * @param toolbarBinding the included toolbar layout
     */
    public RecyclerToolbarBinding(
        Object bindingComponent, View root, int localFieldCount,
        RecyclerView contentRecyclerView, RecyclerView headerRecyclerView,
        SwipeRefreshLayout swipeRefreshLayout, AppBarToolbarBinding toolbarBinding
    ) {
        // The content list comes before the header list in the parameters. Callers must keep that
        // order, because both have the same type.
        super(bindingComponent, root, localFieldCount);

        this.contentRecyclerView = contentRecyclerView;
        this.headerRecyclerView = headerRecyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.toolbarBinding = toolbarBinding;

    }

    public abstract void setToolbarUiModel(@Nullable ToolbarUiModel toolbarUiModel);
}
