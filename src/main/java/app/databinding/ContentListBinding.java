/*
 * Binds the content list layout. The CoordinatorLayout root, the title and subtitle texts, an
 * included toolbar binding, the header, the RecyclerView and the empty text are located by index
 * in one bindings array. Each setter stores its value, sets a dirty bit and requests a rebind.
 * executeBindings later consumes the bits under the lock: the empty-state flag decides which of
 * title and subtitle is selected, and the toolbar model is pushed into the included toolbar before
 * that child's own bindings run in the same pass.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.adapters.ViewBindings;
import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;

public class ContentListBinding extends ContentListBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Seven slots in the bindings array; the root at slot 0 includes the toolbar layout, whose
        // binding lands at index 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"toolbar"}, new int[]{3}, new int[]{R.layout.toolbar});
        // Views with an id but no expression get fixed slots 4 to 6, so the private constructor
        // can cast them by position.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_cl, 4);
        sViewsWithIds.put(R.id.content_rv, 5);
        sViewsWithIds.put(R.id.empty_page_tv, 6);
    }

    public final AppBarToolbarBinding toolbarBinding;
    /**
     * Bit 0x1 means toolbarModel changed, 0x2 means emptyState changed and 0x4 means full
     * invalidation. It starts at -1 (all bits set) until the constructor's invalidateAll sets it
     * to 4.
     */
    public long dirtyFlags = -1;

    public ContentListBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree once and returns views and the included binding at
        // the indices declared in sIncludes and sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ContentListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[5], (TextView) bindings[6], (TextView) bindings[2],
                (ConstraintLayout) bindings[4], (TextView) bindings[1]);
        this.subtitleText.setTag(null);
        this.toolbarBinding = (AppBarToolbarBinding) bindings[3];
        // Registers the include as a child only when mapBindings found it. invalidateAll,
        // hasPendingBindings and executeBindings call it without a null check, so the layout must
        // contain the include.
        if (this.toolbarBinding != null) {
            setContainedBinding(this.toolbarBinding);
        }
        ((CoordinatorLayout) bindings[0]).setTag(null);
        this.titleText.setTag(null);
        // Lets DataBindingUtil.getBinding(root) return this instance.
        root.setTag(R.id.dataBinding, this);
        // Marks everything dirty, so the first executeBindings applies every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing them; 4 alone satisfies both the 0x6 and
                // the 0x5 masks in executeBindings, so every expression reruns.
                dirtyFlags = 4;
        }
        // Invalidates the child too, so its views refresh on the next pass.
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
        // Pending work in the included toolbar counts as pending for this binding.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldCount is 0, so no observable field is registered and no change is handled
        // here.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock; a setter that runs during the pass sets its
        // bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ToolbarUiModel toolbarModel = this.toolbarModel;
        Boolean emptyState = this.emptyState;
        boolean emptyStateValue = false;
        boolean notEmptyState = false;
        // 0x6 means emptyState changed or full invalidation. safeUnbox turns null into false. For
        // example, TRUE gives emptyStateValue true and notEmptyState false, which selects the
        // title; null or FALSE selects the subtitle instead.
        if ((dirtyFlags & 0x6L) != 0) {
                // read ViewDataBinding.safeUnbox(emptyState)
                emptyStateValue = ViewDataBinding.safeUnbox(emptyState);
                // read (ViewDataBinding.safeUnbox(emptyState)) ? (false) : (true)
                notEmptyState = (ViewDataBinding.safeUnbox(emptyState)) ? (false) : (true);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            ViewBindings.setViewSelected(this.subtitleText, notEmptyState);
            ViewBindings.setViewSelected(this.titleText, emptyStateValue);
        }
        // 0x5 means toolbarModel changed or full invalidation; a null model is handed to the child
        // as it is.
        if ((dirtyFlags & 0x5L) != 0) {
            this.toolbarBinding.setToolbar(toolbarModel);
        }
        // Runs the child's pending bindings now, after it has received the model.
        executeBindingsOn(toolbarBinding);
    }

    @Override
    public void setEmptyState(Boolean emptyState) {
        this.emptyState = emptyState;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // 18 is the id that setVariable maps to emptyState.
        notifyPropertyChanged(18);
        requestRebind();
    }

    @Override
    public void setToolbarModel(ToolbarUiModel toolbarModel) {
        this.toolbarModel = toolbarModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // 30 is the id that setVariable maps to toolbarModel.
        notifyPropertyChanged(30);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (18 == variableId) {
            setEmptyState((Boolean) variable);
        } else if (30 == variableId) {
            setToolbarModel((ToolbarUiModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
