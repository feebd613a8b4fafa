/*
 * Holds a list screen's outer frame, its RecyclerView, a second frame and the included app-bar
 * toolbar binding. It also keeps the ToolbarUiModel that subclasses store through setToolbarModel.
 * The frameLayout parameter becomes container, and the progressBarLayout parameter becomes the
 * frameLayout field.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;

abstract public class ToolbarListBinding3 extends ViewDataBinding {
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final FrameLayout frameLayout;
    public static final int sDefaultCount = 0;

    /**
     * Model that setToolbarModel stores in subclasses; it is meant for the included toolbar.
     */
    public ToolbarUiModel toolbarModel;

    public ToolbarListBinding3(Object _bindingComponent, View _root, int _localFieldCount, @NonNull FrameLayout frameLayout, @NonNull RecyclerView recyclerView, @NonNull FrameLayout progressBarLayout, @NonNull AppBarToolbarBinding includeToolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = frameLayout;
        this.recyclerView = recyclerView;
        this.frameLayout = progressBarLayout;
        this.toolbarInclude = includeToolbar;
    }

    public abstract void setToolbarModel(@Nullable ToolbarUiModel toolbarModel);

    /**
     * Declared after the constructor but still a blank final, so the constructor must assign it,
     * as it does.
     */
    @NonNull
    public final AppBarToolbarBinding toolbarInclude;
}
