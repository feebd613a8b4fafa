/*
 * Binds the profile-edit screen layout and forwards a toolbar model into its included toolbar
 * layout. The constructor maps four slots: 0 for the root, 1 for the toolbar include, and 2 and 3
 * for views found by id. It then registers the toolbar as a contained binding. setToolbar and
 * toolbar change callbacks set bits in mDirtyFlags. executeBindings reads and clears those bits
 * under the lock, pushes the model when bit 0x2 or the invalidate-all bit 0x8 is set, and always
 * flushes the toolbar binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;
import lv.lmt.straume.mobile.viewmodel.ProfileEditViewModel;

public class ProfileEditBinding2 extends ProfileEditBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // The toolbar layout is included inside the root view in slot 0, and its binding lands in
        // slot 1; the scroll view and the profiles list take slots 2 and 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"toolbar"}, new int[]{1}, new int[]{R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.settings_nsv, 2);
        sViewsWithIds.put(R.id.profiles_rv, 3);
    }
    /**
     * Read and written only under this object's lock; -1 marks everything dirty until
     * invalidateAll sets 0x8.
     */
    public long mDirtyFlags = -1L;

    public ProfileEditBinding2(DataBindingComponent bindingComponent, View root) {
        // the layout's views are mapped once and handed to the superclass
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ProfileEditBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0 for the included toolbar; the views are passed
        // in the order the superclass constructor takes them, not in slot order.
        super(bindingComponent, root, 1, (RecyclerView) bindings[3], (NestedScrollView) bindings[2],
                (AppBarToolbarBinding) bindings[1]);
        ((CoordinatorLayout) bindings[0]).setTag((Object) null);
        // Making the toolbar a contained binding ties its rebind requests to this one.
        if (this.toolbarBinding != null) {
            setContainedBinding(this.toolbarBinding);
        }
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing together under the lock keeps a bit set concurrently from being
            // lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ToolbarUiModel toolbarModel = this.toolbarModel;
        // Mask 0xa is 0x2 | 0x8. After construction the flags are 0x8, and 0x8 & 0xa is nonzero,
        // so the model is pushed; after only a toolbar field change the flags are 0x1, and 0x1 &
        // 0xa is 0, so the push is skipped.
        if ((dirtyFlags & 0xaL) != 0L) {
            this.toolbarBinding.setToolbar(toolbarModel);
        }
        // Runs even when the model was not pushed, so changes pending inside the toolbar are still
        // applied.
        executeBindingsOn(this.toolbarBinding);
    }

    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): toolbarModel
        flag 3 (0x8L): invalidate all
    flag mapping end*/

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the included toolbar counts as pending for this screen too.
        if (this.toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment drops other bits, since invalidate-all makes the next pass reapply
            // everything.
            this.mDirtyFlags = 0x8L;
        }
        this.toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeToolbar((AppBarToolbarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeToolbar(AppBarToolbarBinding Toolbar, int fieldId) {
        // Field id 0 signals a change to the whole included binding; it is recorded as bit 0x1.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycle_owner) {
        super.setLifecycleOwner(lifecycle_owner);
        // The included toolbar observes data with the same lifecycle owner as the screen.
        this.toolbarBinding.setLifecycleOwner(lifecycle_owner);
    }

    @Override
    public void setViewModel(@Nullable ProfileEditViewModel viewModel) {
    }

    @Override
    public void setToolbar(@Nullable ToolbarUiModel toolbarModel) {
        this.toolbarModel = toolbarModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 30, which is the id setToolbar notifies, is accepted; any other id returns
        // false.
        if (30 == variableId) {
            setToolbar((ToolbarUiModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
