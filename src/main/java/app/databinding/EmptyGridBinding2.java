/*
 * Binds a grid screen with an included toolbar, two recycler views and a content container,
 * forwarding a ToolbarUiModel to the included toolbar binding. setModel stores the model and sets
 * a dirty bit; invalidateAll sets its own bit and also invalidates the toolbar. executeBindings
 * reads and clears the bits under the lock before pushing the model into the toolbar. The included
 * toolbar is observed as local field 0, so its changes reach onFieldChange, and hasPendingBindings
 * and setLifecycleOwner both pass through to it.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;

public class EmptyGridBinding2 extends ToolbarRecyclerBinding2 {

    /**
     * Describes the include in the root (index 0): the toolbar layout fills slot 1 of the
     * five-slot mapBindings array.
     */
    public static final IncludedLayouts INCLUDED_LAYOUTS = new IncludedLayouts(5);
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        INCLUDED_LAYOUTS.setIncludes(0,
                new String[] {"toolbar"},
                new int[] {1},
                new int[] {R.layout.toolbar});
        VIEW_IDS.put(R.id.tags_rv, 2);
        VIEW_IDS.put(R.id.content_rv, 3);
        VIEW_IDS.put(R.id.empty_grid_content_container_fl, 4);
    }


    /**
     * Bits: 0x1 means the included toolbar reported a change, 0x2 means setModel ran, and 0x4
     * means invalidateAll ran.
     */
    public long dirtyFlags = -1;

    public EmptyGridBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDED_LAYOUTS, VIEW_IDS));
    }

    // bindings holds the views that mapBindings found in the layout, the root at index 0
    private EmptyGridBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 covers the included toolbar, which is observed as field id 0.
        super(bindingComponent, root, 1, (RecyclerView) bindings[3], (FrameLayout) bindings[4], (RecyclerView) bindings[2], (AppBarToolbarBinding) bindings[1]);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        ViewDataBinding binding;
        binding = toolbar;
        // Makes this binding the toolbar's container, so rebind requests from the toolbar go
        // through this binding.
        if (binding != null) {
            setContainedBinding(binding);
        }
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Copies and clears the flags in one locked step, so bits set by a setter after the copy
        // survive for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ToolbarUiModel toolbarModel = this.mToolbarModel;

        // 0x6 matches setModel (0x2) or invalidateAll (0x4). For example, after setModel alone the
        // flags are 0x2, and 0x2 & 0x6 is nonzero. A bare toolbar change (0x1) skips this branch
        // and only reaches executeBindingsOn.
        if ((dirtyFlags & 0x6L) != 0) {
            this.toolbar.setToolbar(toolbarModel);
        }
        // Runs the toolbar's own pending bindings after its model has been updated.
        executeBindingsOn(toolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The included toolbar counts as pending too, so this can return true even when this
        // binding's flags are clear.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x4L;
        }
        // Invalidates the toolbar as well, so a full rebind also refreshes the included layout.
        this.toolbar.invalidateAll();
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
        // Only fieldId 0 sets bit 0x1; any other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }


    @Override
    public void setModel(ToolbarUiModel Model) {
        this.mToolbarModel = Model;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // Notifies observers of id 30, the same id that setVariable routes here, then schedules a
        // rebind.
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Accepts only id 30; any other id returns false and leaves the model unchanged.
        if (30 == variableId) {
            setModel((ToolbarUiModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
