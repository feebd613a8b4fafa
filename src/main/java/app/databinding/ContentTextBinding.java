/*
 * Binds a text page with an included toolbar. The root sits at slot 0, the toolbar binding at slot
 * 1 and the content TextView at slot 2, and the last two are handed to the superclass, which
 * provides toolbarInclude and toolbarModel. setToolbar stores the model, sets a dirty bit and
 * requests a rebind; executeBindings then pushes the model into the included toolbar and runs that
 * child's bindings. Invalidation and the lifecycle owner are also forwarded to the child, so both
 * stay in step.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;

public class ContentTextBinding extends TitleToolbarBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"toolbar"}, new int[]{1}, new int[]{R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_tv, 2);
    }

    /**
     * Bit 0x1 means the included toolbar reported a change to all its properties, 0x2 means
     * setToolbar ran and 0x4 means full invalidation. It is -1 until the constructor's
     * invalidateAll.
     */
    public long dirtyFlags = -1;

    public ContentTextBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ContentTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 1 gives one observable slot, id 0, which onFieldChange maps to the
        // toolbar include.
        super(bindingComponent, root, 1, (TextView) bindings[2], (AppBarToolbarBinding) bindings[1]);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        if (toolbarInclude != null) {
            // Makes the include a child binding; later methods use it without a null check.
            setContainedBinding(toolbarInclude);
        }
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 4 satisfies the 0x6 mask in executeBindings, so the model is pushed to the
                // toolbar again.
                dirtyFlags = 4;
        }
        // The child is invalidated as well, so its own expressions rerun.
        toolbarInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the toolbar include; a change reported for any other slot is ignored and
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarInclude((AppBarToolbarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, meaning all properties, sets bit 0x1 and reports the change as handled. A
     * change to a specific property returns false and leaves the flags unchanged.
     */
    private boolean onChangeToolbarInclude(AppBarToolbarBinding ToolbarInclude, int fieldId) {
        // field id 0 means all properties changed
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags atomically, so a concurrent setToolbar marks the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ToolbarUiModel toolbarModel = this.toolbarModel;
        // Bit 0x1 alone, a change inside the toolbar, skips setToolbar but still reaches
        // executeBindingsOn below.
        if ((dirtyFlags & 0x6L) != 0) {
            this.toolbarInclude.setToolbar(toolbarModel);
        }
        executeBindingsOn(toolbarInclude);
    }

    @Override
    public void setToolbar(ToolbarUiModel toolbarModel) {
        this.toolbarModel = toolbarModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // 30 is the id that setVariable maps to setToolbar.
        notifyPropertyChanged(30);
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same owner, so LiveData in its expressions is observed against the
        // same lifecycle.
        toolbarInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (30 == variableId) {
            setToolbar((ToolbarUiModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
