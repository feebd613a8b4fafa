/*
 * Binds a list screen made of a RecyclerView and an included toolbar; the only data is a
 * ToolbarUiModel passed to the toolbar child. The constructor maps three slots, registers the
 * child and invalidates, so the first pass pushes the model. setToolbar or setVariable(30, ...)
 * marks bit 2 and schedules a rebind. executeBindings snapshots the bits, passes the model on when
 * needed and always runs the child's pass. The child is also observed as local field 0, so its
 * changes set bit 1, and invalidation, pending checks and the lifecycle owner are passed down to
 * it.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;

public class ToolbarListBinding4 extends ToolbarListBaseBinding2 {

    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewIds;

    static {
        // Three slots: 0 root, 1 the toolbar include, 2 the RecyclerView.
        includes = new ViewDataBinding.IncludedLayouts(3);
        includes.setIncludes(0, new String[]{"toolbar"}, new int[]{1}, new int[]{R.layout.toolbar});

        viewIds = new SparseIntArray();
        viewIds.put(R.id.items_list_rv, 2);
    }

    // 1: toolbar binding changed, 2: toolbar model changed, 4: full rebind requested
    public long dirtyFlags = -1L;

    public ToolbarListBinding4(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewIds));
    }

    private ToolbarListBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed local field, the toolbar child handled in onFieldChange; the base class
        // stores the child passed here.
        super(bindingComponent, root, 1
                , (RecyclerView) bindings[2]
                , (AppBarToolbarBinding) bindings[1]
        );
        CoordinatorLayout toolbarListRoot0 = (CoordinatorLayout) bindings[0];
        toolbarListRoot0.setTag(null);
        if (this.toolbarBinding != null) {
            // Registers the child as part of this binding's rebind pass.
            setContainedBinding(this.toolbarBinding);
        }
        root.setTag(R.id.dataBinding, this);
        // The base constructor has already stored toolbarBinding, so invalidateAll can reach the
        // child.
        invalidateAll();
    }

    @Override
    public void setToolbar(ToolbarUiModel toolbarModel) {
        this.toolbarModel = toolbarModel;
        synchronized (this) {
            // Bit 2 marks only the model as changed; locked because executeBindings clears the
            // flags under the same monitor.
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(30);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        final ToolbarUiModel toolbarModel;
        synchronized (this) {
            // Snapshot then clear under the lock, so a setter running during the pass schedules
            // another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        toolbarModel = this.toolbarModel;
        // Mask 6 covers model changed (2) and full rebind (4); a value of 1 alone (child changed)
        // gives 1 & 6 = 0 and skips the push, but the child pass below still runs.
        if ((dirtyFlags & 6) != 0) {

            this.toolbarBinding.setToolbar(toolbarModel);
        }
        // Runs on every pass, so the child shows a model handed over just above.
        executeBindingsOn(this.toolbarBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
    public void invalidateAll() {
        synchronized (this) {
            // 4 is the full-rebind bit; assigning it replaces any partial bits.
            dirtyFlags = 4L;
        }
        // Invalidating the child too makes the whole toolbar rebind.
        toolbarBinding.invalidateAll();

        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child observes with the same lifecycle owner.
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the toolbar child; every other id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeToolbarBinding((AppBarToolbarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeToolbarBinding(AppBarToolbarBinding toolbarBinding, int fieldId) {
        // Only fieldId 0 counts; it sets bit 1 and returns true so the framework schedules a
        // rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }

        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 30 is accepted; any other id returns false.
        if (30 == variableId) {
            setToolbar((ToolbarUiModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
