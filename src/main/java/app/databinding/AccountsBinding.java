/*
 * Binds the accounts screen layout and forwards a toolbar model into its included toolbar layout.
 * The public constructor maps the layout's views into a fixed slot array once, and the private
 * constructor hands those slots to the superclass and registers the included toolbar binding.
 * Setters and toolbar change callbacks set bits in mDirtyFlags and request a rebind.
 * executeBindings then reads and clears those bits under the object's lock, pushes the toolbar
 * model when its bit or the invalidate-all bit is set, and flushes the included toolbar binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.login.widget.LoginButton;

import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;

public class AccountsBinding extends LoginScreenBinding {

    /**
     * These tables tell mapBindings where to put each view. sIncludes says the view in slot 0
     * holds one include of the toolbar layout, and that include's binding lands in slot 1;
     * sViewsWithIds gives each view with an id its own slot from 2 through 10, and those are the
     * slots the private constructor reads.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, new String[]{"toolbar"}, new int[]{1}, new int[]{R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.accounts_holder_nsv, 2);
        sViewsWithIds.put(R.id.status_box_holder_fl, 3);
        sViewsWithIds.put(R.id.accounts_rv, 4);
        sViewsWithIds.put(R.id.items_list_rv, 5);
        sViewsWithIds.put(R.id.could_add_but_no_vtv_subscription_tv, 6);
        sViewsWithIds.put(R.id.no_accounts_holder_cl, 7);
        sViewsWithIds.put(R.id.no_accounts_tv, 8);
        sViewsWithIds.put(R.id.add_account_tv, 9);
        sViewsWithIds.put(R.id.fb_login_button, 10);
    }
    /**
     * Bit set of pending changes, always read or written while holding this object's lock.
     * Starting at -1 marks every bit dirty until the constructor's invalidateAll narrows it to the
     * invalidate-all bit 0x4.
     */
    public long mDirtyFlags = -1L;

    public AccountsBinding(DataBindingComponent bindingComponent, View root) {
        // the layout's views are mapped once and handed to the superclass
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private AccountsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the order the superclass constructor takes its views, not in index
        // order, so a slot renumbered in the static tables must be moved here too. The local field
        // count of 1 reserves field 0 for the included toolbar, which is the field onFieldChange
        // handles.
        super(bindingComponent, root, 1, (NestedScrollView) bindings[2], (RecyclerView) bindings[4],
                (TextView) bindings[9], (TextView) bindings[6], (LoginButton) bindings[10],
                (RecyclerView) bindings[5], (ConstraintLayout) bindings[7], (TextView) bindings[8],
                (FrameLayout) bindings[3], (AppBarToolbarBinding) bindings[1]);
        ((CoordinatorLayout) bindings[0]).setTag((Object) null);
        // Registering the toolbar as a contained binding ties its rebind requests to this binding,
        // so both are flushed in one pass.
        if (this.toolbarBinding != null) {
            setContainedBinding(this.toolbarBinding);
        }
        // Storing this binding under R.id.dataBinding lets DataBindingUtil find it again from the
        // root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing in one locked step keeps a bit set by another thread from being
            // lost between the read and the reset.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ToolbarUiModel toolbarModel = this.toolbarModel;
        // Mask 0x6 covers the model bit 0x2 and the invalidate-all bit 0x4. Right after
        // construction the flags are 0x4, and 0x4 & 0x6 is nonzero, so the model is pushed; when
        // only the toolbar bit 0x1 is set, 0x1 & 0x6 is 0 and the push is skipped.
        if ((dirtyFlags & 0x6L) != 0L) {
            this.toolbarBinding.setToolbar(toolbarModel);
        }
        // Runs whatever the mask gave, so the toolbar's own pending changes are applied in the
        // same pass.
        executeBindingsOn(this.toolbarBinding);
    }

    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): toolbarModel
        flag 2 (0x4L): invalidate all
    flag mapping end*/

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // A change still pending inside the included toolbar also counts as pending for this
        // screen.
        if (this.toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment replaces any other pending bits, because invalidate-all already
            // forces every binding to be reapplied.
            this.mDirtyFlags = 0x4L;
        }
        this.toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeToolbar((AppBarToolbarBinding) object, fieldId);
        }
        return false;
    }

    /**
     * A field id of 0 means the whole included binding changed, so it sets bit 0x1 and returns
     * true; any other id is reported as not handled.
     */
    private boolean onChangeToolbar(AppBarToolbarBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setToolbar(@Nullable ToolbarUiModel toolbarModel) {
        this.toolbarModel = toolbarModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        // 30 is the same variable id that setVariable routes to setToolbar.
        notifyPropertyChanged(30);
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycle_owner) {
        super.setLifecycleOwner(lifecycle_owner);
        // The included toolbar gets the same lifecycle owner, so its observed data follows this
        // screen's lifecycle.
        this.toolbarBinding.setLifecycleOwner(lifecycle_owner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 30 is accepted; for any other id the method returns false and stores
        // nothing.
        if (30 == variableId) {
            setToolbar((ToolbarUiModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
