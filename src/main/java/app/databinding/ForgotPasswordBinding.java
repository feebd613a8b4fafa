/*
 * Binds a forgot-password layout that includes a toolbar layout, held as an AppBarToolbarBinding,
 * next to an email input, a text view and a button. Only a ToolbarUiModel is bound. setToolbar
 * sets dirty bit 1, a change reported by the included binding sets bit 0, and invalidateAll sets
 * bit 2 and also invalidates the include. executeBindings passes the model into the include when
 * bit 1 or 2 is set, then runs the include's own pending bindings on every pass.
 * hasPendingBindings checks this binding and then the include.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;

public class ForgotPasswordBinding extends InputBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    // Bit 0: included toolbar changed, bit 1: toolbar model changed, bit 2: full rebind requested
    public long mDirtyFlags;

    static {
        // The table has 5 slots. The root at slot 0 includes the "toolbar" layout, whose binding
        // goes into slot 1.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(5);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(0, new String[]{"toolbar"}, new int[]{1}, new int[]{R.layout.toolbar});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // The email input layout, the text and the button are found by id at slots 2, 3 and 4.
        sparseIntArray.put(R.id.email_input_layout, 2);
        sViewsWithIds.put(R.id.forgot_password_text, 3);
        sViewsWithIds.put(R.id.forgot_password_button, 4);
    }

    public ForgotPasswordBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, sIncludes, sViewsWithIds));
    }

    private ForgotPasswordBinding(DataBindingComponent component, View view, Object[] bindings) {
        // localFieldCount is 1 because the included binding is watched as local field 0, which
        // onFieldChange handles.
        super(component, view, 1, (TextInputLayout) bindings[2], (Button) bindings[4], (TextView) bindings[3], (AppBarToolbarBinding) bindings[1]);
        this.mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        // The include is attached as a contained binding only if it exists, which ties it to this
        // binding as its parent.
        ViewDataBinding appBarToolbarBinding = this.toolbarInclude;
        if (appBarToolbarBinding != null) {
            setContainedBinding(appBarToolbarBinding);
        }
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ToolbarUiModel toolbarUiModel = this.toolbarModel;
        // 6 is bits 1 and 2. A pass caused only by bit 0 (the include changed) does not pass the
        // model again, but still runs the include below.
        if ((6 & j) != 0) {
            this.toolbarInclude.setToolbar(toolbarUiModel);
        }
        // Runs on every pass, so changes pending inside the include are flushed along with this
        // binding.
        executeBindingsOn(this.toolbarInclude);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        boolean changed = false;
        // Only local field 0, the toolbar include, is watched. Any other id returns false without
        // marking anything dirty.
        if (localFieldId != 0) {
            return false;
        }
        AppBarToolbarBinding toolbarBinding = (AppBarToolbarBinding) variable;
        // Only fieldId 0 sets bit 0, and other field ids of the include return false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
                changed = true;
            }
        }
        return changed;
    }

    @Override // app.databinding.InputBinding
    public void setToolbar(ToolbarUiModel toolbarUiModel) {
        this.toolbarModel = toolbarUiModel;
        synchronized (this) {
            // Bit 1 together with bit 2 makes up the 6 mask that executeBindings tests.
            this.mDirtyFlags |= 2;
        }
        // 30 is the id that setVariable routes to setToolbar.
        notifyPropertyChanged(30);
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // When this binding's flags are clear, the include's state decides the result.
        return this.toolbarInclude.hasPendingBindings();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is in the 6 mask, so the model is passed again. The include is invalidated as
            // well so that its views refresh on the same pass.
            this.mDirtyFlags = 4L;
        }
        this.toolbarInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 30 is handled, and any other id returns false.
        if (30 == variableId) {
            setToolbar((ToolbarUiModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
