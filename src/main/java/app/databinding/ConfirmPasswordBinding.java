/*
 * Binds a layout whose root LinearLayout holds an included toolbar, a password input layout and a
 * continue button. Its one variable, a toolbar UI model, is forwarded into the included toolbar
 * binding. setToolbar raises a dirty bit and requests a rebind. executeBindings copies and clears
 * the bits under lock, passes the model on when it or a full invalidation is pending, and then
 * runs the toolbar's own pending bindings on every pass. Invalidation and pending checks both
 * cascade into the toolbar binding, so the two are refreshed and reported together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;

public class ConfirmPasswordBinding extends InputToolbarBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // There are four slots: 0 is the root LinearLayout, 1 the included toolbar, 2 the input
        // layout and 3 the continue button. The include table binds the toolbar layout nested in
        // the slot 0 view into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(
            0, new String[] {"toolbar"},
            new int[] {1},
            new int[] {R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.confirm_password_input_layout, 2);
        sViewsWithIds.put(R.id.continue_btn, 3);
    }

    public ConfirmPasswordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ConfirmPasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 1 reserves local field 0, which onFieldChange treats as the toolbar
        // binding.
        super(bindingComponent, root, 1
            , (TextInputLayout) bindings[2]
            , (Button) bindings[3]
            , (AppBarToolbarBinding) bindings[1]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        // Rebind requests made by the toolbar binding are routed through this containing binding.
        setContainedBinding(this.toolbarBinding);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The toolbar is invalidated as well, so a full rebind refreshes both layouts and not just
        // the model hand-off.
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts as pending here. A caller waiting for this method to
        // return false therefore sees both layouts settled.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 30 is the variable id of the toolbar UI model
        if (30 == variableId) {
            setToolbar((ToolbarUiModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setToolbar(@Nullable ToolbarUiModel ToolbarUiModel) {
        this.toolbarUiModel = ToolbarUiModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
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
        // Field id 0 from the toolbar sets bit 0x1 and reports a change. Any other id is ignored
        // and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ToolbarUiModel toolbarUiModel = this.toolbarUiModel;

        // The mask 0x6 covers the model bit 0x2 and the full-invalidation bit 0x4. After
        // setToolbar the bits are 0x2, and 0x2 & 0x6 is non-zero, so the model is pushed. With
        // only 0x1 set the result is 0 and the push is skipped.
        if ((dirtyFlags & 0x6L) != 0) {
                    this.toolbarBinding.setToolbar(toolbarUiModel);
        }
        // This runs after the model has been handed over, so the toolbar's views show the new
        // model in the same pass.
        executeBindingsOn(toolbarBinding);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): toolbarUiModel
        flag 2 (0x4L): null
    flag mapping end*/
}
