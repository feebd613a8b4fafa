/*
 * Abstract binding for a filtered grid layout with an included toolbar, two recycler views and a
 * frame container, all exposed as public final fields. A static inflate creates it from the
 * fragment_filtered_grid layout. Getters return the stored toolbar model and the views under other
 * names, and subclasses implement setModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;

public abstract class ToolbarRecyclerBinding2 extends ViewDataBinding {

    public static final int includeIndex = 0;

    /**
     * Returned by getModel; this class declares setModel but leaves storing the value to the
     * implementation.
     */
    public ToolbarUiModel mToolbarModel;

    // bindings
    public final AppBarToolbarBinding toolbar;
    public final FrameLayout frameContainer;
    public final RecyclerView recyclerView;
    public final RecyclerView itemsRecyclerView;

    public ToolbarRecyclerBinding2(final Object bindingComponent,
                                   final View root,
                                   final int localFieldCount,
                                   final RecyclerView itemsRecyclerView,
                                   final FrameLayout frameContainer,
                                   final RecyclerView recyclerView,
                                   final AppBarToolbarBinding toolBar) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolBar;
        this.frameContainer = frameContainer;
        this.itemsRecyclerView = itemsRecyclerView;
        this.recyclerView = recyclerView;
    }

    public abstract void setModel(final ToolbarUiModel pToolbarModel);

    @Nullable
    public ToolbarUiModel getModel() {
        // Returns null until an implementation has stored a model.
        return mToolbarModel;
    }

    /**
     * The content list is itemsRecyclerView, while getTagsRv returns the other list, recyclerView.
     */
    public RecyclerView getContentRv() {
        return itemsRecyclerView;
    }

    public RecyclerView getTagsRv() {
        return recyclerView;
    }

    public FrameLayout getEmptyGridContentContainerFl() {
        return frameContainer;
    }

    /** Inflates fragment_filtered_grid, the layout this binding stands for. */
    public static ToolbarRecyclerBinding2 inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil.inflate infers its return type, so the binding generated for this layout
        // must be a ToolbarRecyclerBinding2, or the assignment fails with ClassCastException.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_filtered_grid, root, attachToRoot);
    }
}
