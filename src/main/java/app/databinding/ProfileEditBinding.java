/*
 * Abstract base for the profile edit binding. It keeps the recycler view and the included toolbar
 * binding, holds a bindable toolbar model, and declares setters for a ProfileEditViewModel and a
 * ToolbarUiModel for subclasses to implement.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;
import lv.lmt.straume.mobile.viewmodel.ProfileEditViewModel;

public abstract class ProfileEditBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    @Nullable
    public final RecyclerView recyclerView;
    @Nullable
    public final AppBarToolbarBinding toolbarBinding;
    @Nullable
    @Bindable
    public ToolbarUiModel toolbarModel;

    static {
        DEFAULT_VALUE = 0;
    }

    public ProfileEditBinding(@Nullable final Object bindingComponent, @Nullable final View root, final int localFieldCount, @Nullable final RecyclerView recyclerView, @Nullable final NestedScrollView nestedScrollView, @Nullable final AppBarToolbarBinding toolbarBinding) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.toolbarBinding = toolbarBinding;
    }

    public abstract void setViewModel(@Nullable final ProfileEditViewModel p0);

    public abstract void setToolbar(@Nullable final ToolbarUiModel p0);
}
