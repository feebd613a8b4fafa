/*
 * Binds a page that has an included toolbar and a content container. The toolbar binding from slot
 * 1 is kept in this class, and the FrameLayout from slot 2 goes to the superclass. setToolbar
 * records the inherited toolbarModel and sets a dirty bit; executeBindings then hands the model to
 * the toolbar binding and runs it. Invalidation, pending checks and the lifecycle owner are all
 * passed on to that child.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;

public class ContinueWatchingAction extends ToolbarHolderBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"toolbar"}, new int[]{1}, new int[]{R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        // page_content_container has an id but no expression, so it is mapped to slot 2.
        sViewsWithIds.put(R.id.page_content_container, 2);
    }

    public final AppBarToolbarBinding toolbarBinding;
    /**
     * Bit 0x1 means setToolbar ran and 0x2 means full invalidation. It is -1 until the constructor
     * calls invalidateAll.
     */
    public long dirtyFlags = -1;

    public ContinueWatchingAction(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ContinueWatchingAction(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FrameLayout) bindings[2]);
        this.toolbarBinding = (AppBarToolbarBinding) bindings[1];
        // Registers the include as a child binding; the other methods call it without a null
        // check, so the layout must provide it.
        if (this.toolbarBinding != null) {
            setContainedBinding(this.toolbarBinding);
        }
        ((CoordinatorLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 2 satisfies the 0x3 mask, so a full invalidation pushes the model again.
                dirtyFlags = 2;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The binding is pending while the toolbar child still has work.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under one lock, so no setter bit is lost between the two
        // steps.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ToolbarUiModel toolbarModel = this.toolbarModel;
        // Either bit triggers the push. For example, setToolbar(null) sets 0x1 and the child
        // receives null.
        if ((dirtyFlags & 0x3L) != 0) {
            this.toolbarBinding.setToolbar(toolbarModel);
        }
        // Runs the child's pending bindings in this same pass.
        executeBindingsOn(toolbarBinding);
    }

    @Override
    public void setToolbar(ToolbarUiModel toolbarModel) {
        this.toolbarModel = toolbarModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // 30 is the id that setVariable maps to setToolbar.
        notifyPropertyChanged(30);
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the child observing LiveData against the same lifecycle owner.
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered (localFieldCount 0), so nothing is handled.
        return false;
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
