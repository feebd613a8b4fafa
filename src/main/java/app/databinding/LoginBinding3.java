/*
 * Binds a login screen with an included toolbar and several text links, forwarding a
 * ToolbarUiModel to the included toolbar binding. The public constructor maps nine slots after the
 * root, and the private constructor hands them to LoginBinding2 while also keeping the roles and
 * FAQ links in its own fields. setToolbarModel stores the model and sets a dirty bit;
 * invalidateAll sets another bit and invalidates the toolbar. executeBindings reads and clears the
 * bits under the lock, then updates the toolbar and runs its bindings. The included toolbar is
 * observed as local field 0.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;
import lv.lmt.straume.mobile.viewmodel.LoginViewModel;

public class LoginBinding3 extends LoginBinding2 {

    /**
     * Ten slots: the root at 0, the toolbar include at 1, and the eight id-marked views at 2 to 9.
     */
    public static final IncludedLayouts INCLUDED_LAYOUTS = new IncludedLayouts(10);
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        INCLUDED_LAYOUTS.setIncludes(0,
                new String[] {"toolbar"},
                new int[] {1},
                new int[] {R.layout.toolbar});
        VIEW_IDS.put(R.id.textView3, 2);
        VIEW_IDS.put(R.id.to_login_tv, 3);
        VIEW_IDS.put(R.id.separator, 4);
        VIEW_IDS.put(R.id.textView, 5);
        VIEW_IDS.put(R.id.to_register_tv, 6);
        VIEW_IDS.put(R.id.to_roles_tv, 7);
        VIEW_IDS.put(R.id.to_faq_tv, 8);
        VIEW_IDS.put(R.id.guideline, 9);
    }


    public final TextView toRolesTv;
    public final TextView toFaqTv;
    /**
     * Bits: 0x1 means the included toolbar reported a change, 0x2 means setToolbarModel ran, and
     * 0x8 means invalidateAll ran.
     */
    public long dirtyFlags = -1;

    public LoginBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, INCLUDED_LAYOUTS, VIEW_IDS));
    }

    // bindings holds the views that mapBindings found in the layout, the root at index 0
    private LoginBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are taken from slots out of id order: guideline 9, separator 4, textView 5,
        // textView3 2, to_faq_tv 8, to_login_tv 3, to_roles_tv 7, to_register_tv 6, toolbar 1.
        super(bindingComponent, root, 1, (Guideline) bindings[9], (View) bindings[4], (TextView) bindings[5], (TextView) bindings[2], (TextView) bindings[8], (AppCompatTextView) bindings[3], (TextView) bindings[7], (TextView) bindings[6], (AppBarToolbarBinding) bindings[1]);
        // Slots 7 and 8 are also passed to the parent above, so these fields refer to the same
        // views the parent receives.
        this.toRolesTv = (TextView) bindings[7];
        this.toFaqTv = (TextView) bindings[8];
        ((ConstraintLayout) bindings[0]).setTag(null);
        ViewDataBinding binding;
        binding = toolbar;
        // Makes this binding the toolbar's container, so the toolbar's rebind requests go through
        // this binding.
        if (binding != null) {
            setContainedBinding(binding);
        }
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Copies and clears the flags in one locked step; a setter running after the copy leaves
        // its bit for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ToolbarUiModel toolbarModel = this.mToolbarModel;

        // 0xa is 0x8 | 0x2, so the toolbar gets the model after invalidateAll or setToolbarModel.
        // With flags of 0x1 alone, 0x1 & 0xa is 0, and only executeBindingsOn runs.
        if ((dirtyFlags & 0xaL) != 0) {
            this.toolbar.setToolbar(toolbarModel);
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
        // A pending change inside the included toolbar also counts.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x8L;
        }
        // The included toolbar is invalidated too, so it rebinds fully along with this binding.
        this.toolbar.invalidateAll();
        requestRebind();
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
        // Only fieldId 0 sets bit 0x1; other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }


    @Override
    public void setLoginViewModel(LoginViewModel LoginViewModel) {
    }

    @Override
    public void setToolbarModel(ToolbarUiModel ToolbarModel) {
        this.mToolbarModel = ToolbarModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // Notifies observers of id 30, the id that setVariable routes here, then schedules a
        // rebind.
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 30 is handled; other ids return false without changing the model.
        if (30 == variableId) {
            setToolbarModel((ToolbarUiModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
