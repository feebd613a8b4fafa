/*
 * Binds a page shell whose toolbar comes from an included layout and whose content sits in
 * page_content_container. The toolbar model comes in through setToolbar or setVariable, which set
 * a dirty bit and request a rebind. executeBindings then pushes the model into the included
 * AppBarToolbarBinding and runs that binding's own pending work in the same pass. invalidateAll
 * and hasPendingBindings cover both this binding and the included one.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;

public class PageContentBinding extends ToolbarBinding2 {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 1 receives the binding of the include tagged toolbar inside the root (slot 0), and
        // slot 2 is the content frame found by id, for three slots in all.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"toolbar"}, new int[]{1}, new int[]{R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.page_content_container, 2);
    }
    /**
     * Bit 0x1 means a new toolbar model and 0x2 a full rebind; executeBindings reads and clears
     * both under the lock.
     */
    public long dirtyFlags = -1L;
    public final AppBarToolbarBinding toolbarBinding;

    public PageContentBinding(final DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PageContentBinding(final DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[2]
            );
        this.toolbarBinding = (AppBarToolbarBinding) bindings[1];
        // the included toolbar reports its changes to this binding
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
                dirtyFlags = 0x2L;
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
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setToolbar(ToolbarUiModel Toolbar) {
        this.toolbar = Toolbar;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // 30 is the same id that setVariable routes to setToolbar, so observers of that property
        // hear the change.
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ToolbarUiModel toolbar = this.toolbar;
        // Example: after setToolbar alone the flags are 0x1, and 0x1 & 0x3 is non-zero, so the
        // model is pushed. After invalidateAll they are 0x2, which pushes the current model even
        // when it is null.
        if ((dirtyFlags & 0x3L) != 0) {

                toolbarBinding.setToolbar(toolbar);
        }
        // run the pending bindings of the included toolbar
        executeBindingsOn(toolbarBinding);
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
