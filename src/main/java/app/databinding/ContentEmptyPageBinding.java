/*
 * Binds a page holding a list, an empty-page text and an included toolbar layout whose own binding
 * receives the ToolbarUiModel. Setting the toolbar marks bit 0x1 and invalidateAll marks 0x2.
 * executeBindings forwards the model to the toolbar binding when either bit is set, then always
 * lets that binding run its own pending work. Lifecycle owner, invalidation and pending checks are
 * passed on to the included binding so the two stay in step.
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
import androidx.recyclerview.widget.RecyclerView;

import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;

public class ContentEmptyPageBinding extends ContentEmptyPageBaseBinding  {

    /**
     * Four slots: the include below puts the toolbar layout's binding in slot 1, under the root
     * view in slot 0.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(4);
    public static final SparseIntArray viewsWithIds;
    static {
        includedLayouts.setIncludes(0,
            new String[] {"toolbar"},
            new int[] {1},
            new int[] {R.layout.toolbar});
        viewsWithIds = new SparseIntArray();
        // The list and the empty-page text are found by id, in slots 2 and 3.
        viewsWithIds.put(R.id.content_rv, 2);
        viewsWithIds.put(R.id.empty_page_tv, 3);
    }

    public long dirtyFlags = -1L;

    public final AppBarToolbarBinding toolbarBinding;

    public ContentEmptyPageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
    }
    private ContentEmptyPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[2]
            , (TextView) bindings[3]
            );
        // Slot 1 holds a binding object, not a view; mapBindings creates it for the included
        // layout.
        this.toolbarBinding = (AppBarToolbarBinding) bindings[1];
        // Marks this binding as the container of the included toolbar binding.
        if (this.toolbarBinding != null) {
            setContainedBinding(this.toolbarBinding);
        }
        ((CoordinatorLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding keeps the included binding observing with the same lifecycle as this one.
        this.toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ToolbarUiModel toolbar = this.toolbarModel;

        // 0x3 covers a new toolbar model or a full invalidation.
        if ((dirtyFlags & 0x3L) != 0) {
            this.toolbarBinding.setToolbar(toolbar);
        }
        // Runs on every pass so the toolbar binding's own pending changes are flushed in the same
        // pass.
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
            dirtyFlags = 0x2L;
        }
        // Invalidating the child too makes the next pass rebind the toolbar fully.
        this.toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setToolbar(ToolbarUiModel Toolbar) {
        this.toolbarModel = Toolbar;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // 30 is the property id that setVariable maps to this setter.
        notifyPropertyChanged(30);
        requestRebind();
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
