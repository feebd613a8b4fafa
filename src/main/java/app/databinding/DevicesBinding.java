/*
 * Wires the included toolbar's binding to this one. Setting the toolbar model marks this binding
 * dirty, and each pass hands the model to the include and then runs the include's own pending
 * bindings. Callers only set the model and let requestRebind schedule the work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;

/**
 * Binding for fragment_devices_list: the included toolbar (slot 1) and the devices list (found by
 * id) under the root FrameLayout (slot 0). Dirty bits: 0x1 the toolbar model was set, 0x2 a full
 * rebind.
 */
public class DevicesBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // Slot 0, the root, includes the toolbar layout, and its binding lands in slot 1. The
        // array size 3 matches the slot count passed to mapBindings.
        sIncludes.setIncludes(0, new String[]{"toolbar"}, new int[]{1}, new int[]{R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 2);
    }

    public final AppBarToolbarBinding toolbarBinding;
    public final RecyclerView recyclerView;
    public ToolbarUiModel toolbarModel;
    public long dirtyFlags = -1L;

    public DevicesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private DevicesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.toolbarBinding = (AppBarToolbarBinding) bindings[1];
        this.recyclerView = (RecyclerView) bindings[2];
        ((FrameLayout) bindings[0]).setTag(null);
        setContainedBinding(this.toolbarBinding);
        // The binding is stored on the root under R.id.dataBinding so it can be found from the
        // view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    public void setToolbarModel(@Nullable ToolbarUiModel toolbarModel) {
        this.toolbarModel = toolbarModel;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        // Reports the change under id 30, the same id that setVariable routes to this setter.
        notifyPropertyChanged(30);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ToolbarUiModel toolbarModel = this.toolbarModel;
        // The mask 0x3 covers both bits. After construction the flags are 0x2, and setToolbarModel
        // makes them 0x3. Either bit alone also pushes the model to the include, null included.
        if ((dirtyFlags & 0x3L) != 0L) {
            this.toolbarBinding.setToolbar(toolbarModel);
        }
        // Runs even when no bit was set, so the include's own pending changes still bind.
        executeBindingsOn(this.toolbarBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Clean flags here can still report pending work that is left in the include.
        return this.toolbarBinding.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x2L;
        }
        this.toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (30 == variableId) {
            setToolbarModel((ToolbarUiModel) variable);
            return true;
        }
        return false;
    }
}
