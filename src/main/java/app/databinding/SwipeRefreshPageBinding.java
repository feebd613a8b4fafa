/*
 * Binds a page with an included toolbar, a swipe refresh layout, a no connection view, and that
 * view's title and description texts. It has no variables: a full rebind hands the included
 * toolbar a null model. Changes inside the include are observed as local field 0 and mark the
 * binding dirty. invalidateAll and hasPendingBindings also reach into the included toolbar
 * binding, and executeBindings always finishes by running the include's pending bindings.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.view.NoConnectionView;

public class SwipeRefreshPageBinding extends NoConnectionBinding2 {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Six slots: root 0, the included toolbar 1, then swipe_refresh_layout,
        // no_connection_view, title_tv and description_tv at 2 to 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"toolbar"}, new int[]{1}, new int[]{R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipe_refresh_layout, 2);
        sViewsWithIds.put(R.id.no_connection_view, 3);
        sViewsWithIds.put(R.id.title_tv, 4);
        sViewsWithIds.put(R.id.description_tv, 5);
    }
    /**
     * Bit 0x1 marks a change inside the include and 0x4 a full rebind.
     */
    public long dirtyFlags = -1L;

    public SwipeRefreshPageBinding(final DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SwipeRefreshPageBinding(final DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes the description, no connection view, swipe layout, title and toolbar in
        // that order, which is not slot order.
        super(bindingComponent, root, 1
            , (TextView) bindings[5]
            , (NoConnectionView) bindings[3]
            , (SwipeRefreshLayout) bindings[2]
            , (TextView) bindings[4]
            , (AppBarToolbarBinding) bindings[1]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // the included toolbar reports its changes to this binding
        ViewDataBinding binding = (ViewDataBinding) this.toolbar;
        if (binding != null) {
            setContainedBinding(binding);
        }
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        ((AppBarToolbarBinding) toolbar).invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar counts as pending here, because executeBindings
        // runs it.
        if (((AppBarToolbarBinding) toolbar).hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((AppBarToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(AppBarToolbarBinding Toolbar, int fieldId) {
        // field id 0 stands for every property of the included binding
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Example: after invalidateAll the flags are 0x4, and 0x4 & 0x6 is non-zero, so the
        // include gets a null model. An include change alone (0x1) skips this step.
        if ((dirtyFlags & 0x6L) != 0) {

                ((AppBarToolbarBinding) toolbar).setToolbar(null);
        }
        // run the pending bindings of the included toolbar
        executeBindingsOn((AppBarToolbarBinding) toolbar);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
