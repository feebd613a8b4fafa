/*
 * Holds a screen's list, content frame and included toolbar binding, plus the toolbar model. The
 * subclass's setModel stores the model and getModel reads it back, returning null until setModel
 * has been called. getContentRv and getEmptyGridContentContainerFl return the same objects as the
 * public fields, so either path reaches the same view.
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

    @Nullable
    public ToolbarUiModel getModel() {
        return toolbarModel;
    }

    public RecyclerView getContentRv() {
        return recyclerView;
    }

    public FrameLayout getEmptyGridContentContainerFl() {
        return contentContainer;
    }

    /** Inflates fragment_section_grid, the layout this binding stands for. */
    public static ToolbarListBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil.inflate builds the binding class registered for this layout and returns
        // it typed by the return type. With attachToRoot true, the inflated view is also added to
        // root.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_section_grid, root, attachToRoot);
    }
}
