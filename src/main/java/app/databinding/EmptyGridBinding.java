/*
 * Binds a list screen made of an included toolbar, a RecyclerView and a container frame. setModel
 * stores the toolbar model and sets bit 0x2. executeBindings forwards the model to the included
 * toolbar binding when bit 0x2 or 0x4 is set, then always runs that child's pending bindings.
 * invalidateAll sets 0x4 and invalidates the child, and setLifecycleOwner passes the owner down to
 * it, so parent and child are refreshed together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;

public class EmptyGridBinding extends ToolbarListBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the CoordinatorLayout root and slot 1 the included toolbar binding. Slots 2
        // and 3 hold the content RecyclerView and the empty_grid container frame.
        sIncludes.setIncludes(0, new String[]{"toolbar"}, new int[]{1}, new int[]{R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_rv, 2);
        sViewsWithIds.put(R.id.empty_grid_content_container_fl, 3);
    }

    public EmptyGridBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    // Receives the views mapped once from the layout
    private EmptyGridBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // One local field is reserved for observing the toolbar binding, which onFieldChange
        // handles as id 0.
        super(bindingComponent, root, 1, (RecyclerView) bindings[2], (FrameLayout) bindings[3], (AppBarToolbarBinding) bindings[1]);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        ViewDataBinding containedBinding = this.toolbar;
        if (containedBinding != null) {
            // Makes the toolbar binding a child of this one.
            setContainedBinding(containedBinding);
        }
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ToolbarUiModel model = this.toolbarModel;
        // After construction the flags are 0x4, so the first pass calls setToolbar with whatever
        // toolbarModel holds. A later setModel sets 0x2 and sends the new model.
        if ((dirtyFlags & 0x6L) != 0) {
            this.toolbar.setToolbar(model);
        }
        executeBindingsOn(toolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pass is pending if either this binding or the toolbar binding has flags set.
        return toolbar.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        // Invalidating the child first means the requested pass redraws the toolbar as well.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return toolbar((AppBarToolbarBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Shares its name with the toolbar field. fieldId 0 sets bit 0x1 and reports a change; any
     * other id is ignored.
     */
    private boolean toolbar(AppBarToolbarBinding toolbar, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    public void setModel(@Nullable ToolbarUiModel model) {
        this.toolbarModel = model;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner, so the included toolbar binding runs under the same lifecycle as
        // this screen.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 30 is taken, and it routes to setModel; other ids return false.
        if (30 == variableId) {
            setModel((ToolbarUiModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
