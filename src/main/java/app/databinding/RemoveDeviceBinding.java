/*
 * Binds the remove-device screen: a list and a LinearLayout found by id, plus an included toolbar
 * layout whose binding receives the ToolbarUiModel. Bit 0x1 records a change reported by the
 * included binding, 0x2 a new toolbar model and 0x4 a full invalidation. Only 0x2 and 0x4 push the
 * model into the toolbar binding, while every pass lets that binding flush its own work. Lifecycle
 * owner, invalidation and pending checks are forwarded to the included binding.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;

public class RemoveDeviceBinding extends RemoveDeviceBaseBinding  {

    /**
     * Four slots: the root LinearLayout at 0, the toolbar binding at 1, the list at 2 and the
     * remove-device layout at 3.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(4);
    public static final SparseIntArray viewsWithIds;
    static {
        includedLayouts.setIncludes(0,
            new String[] {"toolbar"},
            new int[] {1},
            new int[] {R.layout.toolbar});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.items_list_rv, 2);
        viewsWithIds.put(R.id.remove_device_ll, 3);
    }

    public long dirtyFlags = -1L;

    public RemoveDeviceBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
    }
    private RemoveDeviceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves one local field, the slot that onFieldChange handles for the included toolbar
        // binding.
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[2]
            , (LinearLayout) bindings[3]
            , (AppBarToolbarBinding) bindings[1]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        // Marks this binding as the container of the included toolbar binding.
        ViewDataBinding binding = this.toolbarBinding;
        if (binding != null) {
            setContainedBinding(binding);
        }
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the included binding on the same lifecycle as this one.
        this.toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ToolbarUiModel toolbar = this.mToolbar;

        // The 0x6 mask excludes bit 0x1, so a change reported only by the toolbar binding does not
        // resend the model.
        if ((dirtyFlags & 0x6L) != 0) {
            this.toolbarBinding.setToolbar(toolbar);
        }
        // Runs on every pass so the included binding flushes its own pending changes.
        executeBindingsOn(this.toolbarBinding);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Also reports pending when only the included binding has work.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        // Invalidating the child too makes the next pass rebind the toolbar fully.
        this.toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Only local field 0, the included toolbar binding, is handled; any other id returns
        // false.
        if (localFieldId != 0) {
            return false;
        }
        AppBarToolbarBinding toolbar = (AppBarToolbarBinding) object;
        // Field id 0 sets bit 0x1 and reports the change; other field ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }


    @Override
    public void setToolbar(ToolbarUiModel Toolbar) {
        this.mToolbar = Toolbar;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // 30 is the property id that setVariable maps to this setter.
        notifyPropertyChanged(30);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false, so the caller knows the variable does not belong here.
        if (30 == variableId) {
            setToolbar((ToolbarUiModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
