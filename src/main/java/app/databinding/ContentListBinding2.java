/*
 * Binds a list screen with a RecyclerView, an empty-page text and an included toolbar; the only
 * data is a ToolbarUiModel passed to the toolbar child. Construction maps four slots, stores and
 * registers the child, then invalidates, so the first pass pushes the model. setToolbar or
 * setVariable(30, ...) marks bit 1 and schedules a rebind. executeBindings snapshots the bits,
 * hands the model to the child when needed and always runs the child's own pass. Invalidation,
 * pending checks and the lifecycle owner are passed down to the child, which is not observed as a
 * field.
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

public class ContentListBinding2 extends ToolbarRecyclerBaseBinding {

    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewIds;

    static {
        // Four slots: 0 root, 1 the toolbar include, 2 the RecyclerView, 3 the empty-page text.
        includes = new ViewDataBinding.IncludedLayouts(4);
        // The include tagged "toolbar" inside slot 0 gets its binding in slot 1, using
        // R.layout.toolbar.
        includes.setIncludes(0, new String[]{"toolbar"}, new int[]{1}, new int[]{R.layout.toolbar});

        viewIds = new SparseIntArray();
        viewIds.put(R.id.content_rv, 2);
        viewIds.put(R.id.empty_page_tv, 3);
    }

    // 1: toolbar model changed, 2: full rebind requested
    public long dirtyFlags = -1L;
    /**
     * Binding of the included toolbar, held in this class; the constructor must assign it before
     * invalidateAll uses it.
     */
    public final AppBarToolbarBinding toolbarBinding;

    public ContentListBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIds));
    }

    private ContentListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, so changes inside the toolbar child never reach onFieldChange.
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[2]
                , (TextView) bindings[3]
        );
        this.toolbarBinding = (AppBarToolbarBinding) bindings[1];
        if (this.toolbarBinding != null) {
            // Registers the child as part of this binding's rebind pass.
            setContainedBinding(this.toolbarBinding);
        }
        CoordinatorLayout contentListRoot0 = (CoordinatorLayout) bindings[0];
        contentListRoot0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Must follow the assignment above, because invalidateAll also invalidates the child.
        invalidateAll();
    }

    @Override
    public void setToolbar(ToolbarUiModel toolbarModel) {
        this.toolbarModel = toolbarModel;
        synchronized (this) {
            // Bit 1 marks the model change; locked because executeBindings clears the flags under
            // the same monitor.
            dirtyFlags |= 1L;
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
        // Mask 3 covers model changed (1) and full rebind (2).
        if ((dirtyFlags & 3) != 0) {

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
        // Pending work in the child also counts as pending here.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Full-rebind bit; assigning it replaces any partial bits.
            dirtyFlags = 2L;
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

        // Nothing is observed, so there is never a change to report.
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
