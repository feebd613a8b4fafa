/*
 * Binds an email entry form that includes the shared toolbar layout. setModel, or its alias
 * setToolbar, stores a ToolbarUiModel and sets bit 0x2. executeBindings then hands that model to
 * the included AppBarToolbarBinding and runs the child's own pending bindings. invalidateAll sets
 * bit 0x4 and invalidates the child too, and hasPendingBindings reports work pending in either
 * binding. A change reported by the toolbar binding sets bit 0x1, which triggers a pass without
 * resending the model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;

public class EmailInputBinding extends ToolbarFormBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
    public static final SparseIntArray sViewsWithIds;

    static {
        // The toolbar layout is included under root slot 0 and its binding lands in slot 1. The
        // input layout and the continue view are found by id into slots 2 and 3, four slots in
        // all.
        sIncludes.setIncludes(0, new String[]{"toolbar"}, new int[]{1}, new int[]{R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.new_email_input_layout, 2);
        sViewsWithIds.put(R.id.continue_to_confirmation, 3);
    }

    public EmailInputBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    // Receives the views mapped once from the layout
    private EmailInputBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // A local field count of 1 lets the included toolbar binding be observed as local field 0,
        // which onFieldChange routes to toolbar().
        super(bindingComponent, root, 1, (AppCompatTextView) bindings[3], (TextInputLayout) bindings[2], (AppBarToolbarBinding) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
        ViewDataBinding containedBinding = this.toolbarBinding;
        // Registers the toolbar binding as a child of this one.
        if (containedBinding != null) {
            setContainedBinding(containedBinding);
        }
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ToolbarUiModel model = this.toolbarModel;
        // Mask 0x6 pushes the model after setModel (0x2) or after invalidateAll (0x4). A null
        // model is passed on as null.
        if ((dirtyFlags & 0x6L) != 0) {
            this.toolbarBinding.setToolbar(model);
        }
        // Runs whatever the flags are, so the child's own pending changes are applied in the same
        // pass.
        executeBindingsOn(toolbarBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The child is asked outside this binding's lock, since it guards its own flags.
        return toolbarBinding.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        // The child is invalidated before the rebind request, so the next pass redraws both
        // bindings.
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return toolbar((AppBarToolbarBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0 counts as a change. Any other id returns false and leaves the flags alone.
     */
    private boolean toolbar(AppBarToolbarBinding toolbar, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public void setModel(@Nullable ToolbarUiModel model) {
        this.toolbarModel = model;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // 30 is the id that setVariable maps back to setModel.
        notifyPropertyChanged(30);
        requestRebind();
    }

    /** The toolbar model under the name the email screen sets it by. */
    public void setToolbar(@Nullable ToolbarUiModel model) {
        setModel(model);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (30 == variableId) {
            setModel((ToolbarUiModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
