/*
 * Binds a layout with an included toolbar and a list, forwarding a toolbar model to the included
 * binding. The constructor maps five slots using includedLayouts and viewsWithIds, registers the
 * toolbar as a contained binding and tags the root. Three dirty bits track a toolbar binding
 * change (0b0001), a new model (0b0010) and full invalidation (0b0100). executeBindings clears
 * them under the lock, passes the model on for the last two and always runs the toolbar's own
 * bindings.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;

public class ToolbarListBindingImpl extends ToolbarListBinding2 {

    /**
     * Include table for the five-slot array; the first argument 0 in setIncludes is the slot of
     * the parent that contains the include.
     */
    public static final IncludedLayouts includedLayouts = new IncludedLayouts(5);
    public static final SparseIntArray viewsWithIds;

    static {
        // The toolbar layout is included at binding index 1.
        includedLayouts.setIncludes(0, new String[]{"toolbar"}, new int[]{1}, new int[]{R.layout.toolbar});
        viewsWithIds = new SparseIntArray();
        // Slots 2 to 4 are found by id; slot 0 is the root CoordinatorLayout and slot 1 the
        // toolbar include.
        viewsWithIds.put(R.id.items_list_rv, 2);
        viewsWithIds.put(R.id.send_data_bnt_fl, 3);
        viewsWithIds.put(R.id.clear_data_btn_fl, 4);
    }

    public long dirtyFlags = -1L;

    public ToolbarListBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds));
    }

    private ToolbarListBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // One local field slot, id 0, is the one onFieldChange routes to setToolbarInclude.
        super(bindingComponent,
              root,
              1,
              (RecyclerView) bindings[2],
              (AppBarToolbarBinding) bindings[1]);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        // setContainedBinding links the include to this binding, so the toolbar's rebind requests
        // go through this binding.
        final ViewDataBinding pToolbarInclude = toolbar;
        if (pToolbarInclude != null) {
            setContainedBinding(pToolbarInclude);
        }
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        final long localDirtyFlags;
        synchronized (this) {
            localDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ToolbarUiModel pToolbarModel = toolbarUiModel;

        // For example, after only setToolbarUiModel the flags are 0b0010 and the model is passed
        // on; after only a toolbar change they are 0b0001 and it is not.
        if (0L != (localDirtyFlags & 0b0110)) toolbar.setToolbar(pToolbarModel);

        // Runs every time, so changes pending inside the toolbar binding are applied even when
        // this binding's own flags were empty.
        executeBindingsOn(toolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // Falls back to the included binding, so a change pending only in the toolbar still
        // reports true.
        return toolbar.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0b0100;
        }
        // The included binding is invalidated too, so both rebind everything on the next pass.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId,
                                 final Object object,
                                 final int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the included toolbar binding; other local ids are reported as
            // unhandled.
            case 0: return setToolbarInclude((AppBarToolbarBinding) object, fieldId);
            default: return false;
        }
    }
    private boolean setToolbarInclude(final AppBarToolbarBinding binding, final int fieldId) {
        // Field id 0 stands for every property of the included toolbar binding.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0b0001;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setToolbarUiModel(final ToolbarUiModel pToolbarModel) {
        this.toolbarUiModel = pToolbarModel;
        synchronized (this) {
            // Bit 0b0010 lies in the 0b0110 mask, so the next pass hands the new model to the
            // toolbar.
            dirtyFlags |= 0b0010;
        }
        // Uses the same id 30 that setVariable routes to this setter.
        notifyPropertyChanged(30);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 30 is accepted; any other id returns false without changing state.
        if (30 == variableId) {
            setToolbarUiModel((ToolbarUiModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
