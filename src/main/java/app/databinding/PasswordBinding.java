/*
 * Binds a screen that has a password input, a confirm button and an included toolbar layout.
 * setToolbarUiModel stores the model and sets bit 0x2. A change reported by the toolbar binding
 * sets bit 0x1. invalidateAll sets bit 0x4 and also invalidates the toolbar. executeBindings hands
 * the model to the toolbar when bit 0x2 or 0x4 is set, and then always runs the toolbar's own
 * pending bindings.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;

public class PasswordBinding extends ButtonInputBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // The includes belong to the root in slot 0: the toolbar layout fills slot 1 as its own
        // binding, in a table sized for all 4 slots.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
                new String[] {"toolbar"},
                new int[] {1},
                new int[] {R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.password_input_layout, 2);
        sViewsWithIds.put(R.id.confirmation_btn, 3);
    }

    public PasswordBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the toolbar binding, is observed, which is why onFieldChange handles
        // localFieldId 0.
        super(bindingComponent, root, 1
            , (Button) bindings[3]
            , (TextInputLayout) bindings[2]
            , (AppBarToolbarBinding) bindings[1]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        // Makes this binding the parent of the toolbar binding, so rebind requests from the
        // toolbar are routed through this binding.
        setContainedBinding(this.toolbarBinding);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The toolbar is invalidated as well, so a full pass redraws both bindings.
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
        // A pending toolbar pass counts as pending here, even when this binding's own flags are 0.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setToolbarUiModel(ToolbarUiModel ToolbarUiModel) {
        this.toolbarUiModel = ToolbarUiModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarBinding((AppBarToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarBinding(AppBarToolbarBinding ToolbarBinding, int fieldId) {
        switch (fieldId) {
            // 0 stands for a change of the whole included binding
            case 0: {
                synchronized(this) {
                        // Bit 0x1 lies outside the 0x6 mask in executeBindings, so on its own it
                        // does not resend the model; the toolbar's own pass still runs.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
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

        // For example, after setToolbarUiModel the flags are 0x2, and 0x2 & 0x6 is non-zero, so
        // the toolbar gets the model, null included.
        if ((dirtyFlags & 0x6L) != 0) {
            this.toolbarBinding.setToolbar(toolbarUiModel);
        }
        // Runs the toolbar's pending bindings inside this pass, after its model has been set.
        executeBindingsOn(toolbarBinding);
    }
    public long mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (30 == variableId) {
            setToolbarUiModel((ToolbarUiModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
