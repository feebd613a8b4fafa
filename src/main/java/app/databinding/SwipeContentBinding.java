/*
 * Binds a screen with a coordinator root, an included toolbar, a header list, and a content list
 * inside a pull-to-refresh container. The toolbar UI model is the only variable and is forwarded
 * into the toolbar binding. setToolbarUiModel raises bit 0x2 and requests a rebind.
 * executeBindings swaps out the bits under lock, passes the model on when it or the full bit is
 * set, and then flushes the toolbar binding. Invalidation, the pending check and the lifecycle
 * owner are cascaded to the toolbar binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;

public class SwipeContentBinding extends RecyclerToolbarBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The five slots are 0 the root, 1 the included toolbar, 2 the header list, 3 the refresh
        // container and 4 the content list. Slots 2 to 4 are located by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(
            0, new String[] {"toolbar"},
            new int[] {1},
            new int[] {R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_rv, 2);
        sViewsWithIds.put(R.id.swipe_refresh_layout, 3);
        sViewsWithIds.put(R.id.content_rv, 4);
    }

    public SwipeContentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SwipeContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts do not follow slot order: content list (4), header list (2), refresh container
        // (3), toolbar (1). localFieldCount 1 reserves local field 0 for the toolbar.
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[4]
            , (RecyclerView) bindings[2]
            , (SwipeRefreshLayout) bindings[3]
            , (AppBarToolbarBinding) bindings[1]
            );
        ((CoordinatorLayout) bindings[0]).setTag(null);
        // Rebind requests from the included toolbar now go through this binding.
        setContainedBinding(this.toolbarBinding);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The included toolbar is invalidated as well, so a full refresh re-runs its bindings
        // along with this one's.
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still queued in the included toolbar makes this binding report pending as well.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 30 is the variable id of the toolbar UI model
        if (30 == variableId) {
            setToolbarUiModel((ToolbarUiModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setToolbarUiModel(@Nullable ToolbarUiModel ToolbarUiModel) {
        this.toolbarUiModel = ToolbarUiModel;
        synchronized(this) {
            // The bit is set under the same lock that executeBindings uses to read and clear the
            // flags, so an update made during a pass is kept for the next one.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((AppBarToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(AppBarToolbarBinding Toolbar, int fieldId) {
        // A field id of 0 from local field 0 sets bit 0x1 and returns true. Any other field id
        // returns false without touching the flags.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The same lifecycle owner is passed to the toolbar so that both bindings observe under
        // one lifecycle.
        this.toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ToolbarUiModel toolbarUiModel = this.toolbarUiModel;

        // The model is forwarded when the mask 0x6 matches: 0x2 after setToolbarUiModel, or 0x4
        // after invalidateAll. A flags value of 0x1 alone gives 0 and skips it.
        if ((dirtyFlags & 0x6L) != 0) {
                    this.toolbarBinding.setToolbar(toolbarUiModel);
        }
        // The toolbar binding is flushed on every pass, after any new model has been passed to it.
        executeBindingsOn(toolbarBinding);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): toolbarUiModel
        flag 2 (0x4L): null
    flag mapping end*/
}
