/*
 * Binds a password entry screen whose toolbar is an included layout; the input layout, the forgot
 * password row and the continue button are found by id. One local field watches the included
 * toolbar binding, one variable carries the toolbar model, and a full rebind has its own flag.
 * executeBindings hands the model to the included binding only when the model changed or
 * everything is invalidated. It then runs the include's pending bindings.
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

public class PasswordEntryBinding extends LoginFormBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Five slots: the root at 0, the included toolbar at 1, and the three id views at 2 to 4,
        // which are passed to LoginFormBinding in reverse slot order.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"toolbar"}, new int[]{1}, new int[]{R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.password_input_layout, 2);
        sViewsWithIds.put(R.id.forgot_password_ll, 3);
        sViewsWithIds.put(R.id.continue_btn, 4);
    }
    /**
     * Bit 0x1 marks a change inside the included toolbar, 0x2 a new toolbar model and 0x4 a full
     * rebind.
     */
    public long dirtyFlags = -1L;

    public PasswordEntryBinding(final DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PasswordEntryBinding(final DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0 for the included toolbar, which onFieldChange
        // dispatches to onChangeAppBar.
        super(bindingComponent, root, 1
            , (Button) bindings[4]
            , (LinearLayout) bindings[3]
            , (TextInputLayout) bindings[2]
            , (AppBarToolbarBinding) bindings[1]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        // the included toolbar reports its changes to this binding
        ViewDataBinding binding = this.appBar;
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
        appBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (appBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setToolbar(ToolbarUiModel Toolbar) {
        this.toolbar = Toolbar;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAppBar((AppBarToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAppBar(AppBarToolbarBinding AppBar, int fieldId) {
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
        ToolbarUiModel toolbar = this.toolbar;
        // Example: a change reported by the include alone leaves 0x1, and 0x1 & 0x6 is zero, so
        // setToolbar is skipped and only the include's own bindings run below. A new model gives
        // 0x2 and is pushed.
        if ((dirtyFlags & 0x6L) != 0) {

                appBar.setToolbar(toolbar);
        }
        // run the pending bindings of the included toolbar
        executeBindingsOn(appBar);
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
