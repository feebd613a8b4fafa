/*
 * Binds an email-connect layout: a root LinearLayout with an included toolbar, an email input
 * layout, a connect row holding a connect button, and a continue button. The single variable is a
 * toolbar UI model, which is passed into the included toolbar binding. setToolbar sets a dirty bit
 * and schedules a rebind. executeBindings swaps the bits out under lock, forwards the model when
 * that bit or the full bit is set, and then flushes the toolbar binding on every pass.
 * Invalidation and the pending check also reach into the toolbar binding.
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

public class EmailConnectBinding extends InputDialogBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The six slots are 0 the root, 1 the included toolbar, 2 the email input, 3 the connect
        // row, 4 the connect button and 5 the continue button. Slots 2 to 5 are located by id, and
        // slot 1 comes from the include table.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(
            0, new String[] {"toolbar"},
            new int[] {1},
            new int[] {R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.email_input_layout, 2);
        sViewsWithIds.put(R.id.connect_ll, 3);
        sViewsWithIds.put(R.id.connect_btn, 4);
        sViewsWithIds.put(R.id.continue_btn, 5);
    }

    public EmailConnectBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private EmailConnectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments are cast out of slot order: connect button (4), connect row (3), continue
        // button (5), input (2), toolbar (1). Any change to the parent's parameter list must keep
        // this mapping.
        super(bindingComponent, root, 1
            , (Button) bindings[4]
            , (LinearLayout) bindings[3]
            , (Button) bindings[5]
            , (TextInputLayout) bindings[2]
            , (AppBarToolbarBinding) bindings[1]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        // From here on, rebind requests from the toolbar binding are forwarded to this binding.
        setContainedBinding(this.toolbarBinding);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Cascading invalidation makes a full refresh of this screen also re-run every binding
        // inside the toolbar.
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
        // This returns true while either this binding or the included toolbar still has work
        // queued.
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
        // The lock keeps this bit from being dropped by an executeBindings running at the same
        // moment, since that method reads and zeroes the flags under the same lock.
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
        // Only field id 0 reported for local field 0 marks bit 0x1 and returns true. Other ids
        // leave the flags alone.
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

        // The mask 0x6 passes for a new model (0x2) or a full refresh (0x4). A toolbar field
        // change alone (0x1) gives 0 and does not re-send the model.
        if ((dirtyFlags & 0x6L) != 0) {
                    this.toolbarBinding.setToolbar(toolbarUiModel);
        }
        // The toolbar's own pending bindings run here on every pass, whether or not a new model
        // was handed over above.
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
