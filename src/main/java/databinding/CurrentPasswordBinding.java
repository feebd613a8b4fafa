/*
 * Binds the password change screen: mapBindings fills ten slots, the toolbar include getting its
 * own nested binding and the rest plain views. The only variable, the toolbar model, is kept here
 * and handed to the nested binding during a rebind pass. Invalidation, pending checks and the
 * lifecycle owner are forwarded to that binding too, so both are rebound together.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import app.databinding.AppBarToolbarBinding;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;

/**
 * Binding for fragment_password_update_current_password: the included toolbar (slot 1) and the
 * password change form: the current password (its input first) and the new one twice (found by id)
 * under the root FrameLayout (slot 0). Dirty bits: 0x1 the toolbar model was set, 0x2 a full
 * rebind.
 */
public class CurrentPasswordBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Ten slots in all: the root, the include and the eight views with ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // Inside slot 0 the toolbar layout is included under the tag toolbar, and its binding goes
        // to slot 1.
        sIncludes.setIncludes(0, new String[]{"toolbar"}, new int[]{1}, new int[]{R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_text, 2);
        sViewsWithIds.put(R.id.current_password_input_layout, 3);
        sViewsWithIds.put(R.id.first_input, 4);
        sViewsWithIds.put(R.id.new_password_input_layout, 5);
        sViewsWithIds.put(R.id.new_password_confirmation_input_layout, 6);
        sViewsWithIds.put(R.id.third_input, 7);
        sViewsWithIds.put(R.id.second_input, 8);
        sViewsWithIds.put(R.id.new_password_success_tv, 9);
    }

    public final AppBarToolbarBinding toolbarBinding;
    public final TextView titleText;
    public final TextInputLayout currentPasswordInputLayout;
    public final TextInputEditText firstInput;
    public final TextInputLayout newPasswordInputLayout;
    public final TextInputLayout newPasswordConfirmationInputLayout;
    public final TextInputEditText thirdInput;
    public final TextInputEditText secondInput;
    public final TextView newPasswordSuccessTv;
    public ToolbarUiModel toolbarModel;
    /**
     * -1 sets every bit, so the first pass after construction counts as dirty.
     */
    public long dirtyFlags = -1L;

    public CurrentPasswordBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private CurrentPasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.toolbarBinding = (AppBarToolbarBinding) bindings[1];
        this.titleText = (TextView) bindings[2];
        this.currentPasswordInputLayout = (TextInputLayout) bindings[3];
        this.firstInput = (TextInputEditText) bindings[4];
        this.newPasswordInputLayout = (TextInputLayout) bindings[5];
        this.newPasswordConfirmationInputLayout = (TextInputLayout) bindings[6];
        this.thirdInput = (TextInputEditText) bindings[7];
        this.secondInput = (TextInputEditText) bindings[8];
        this.newPasswordSuccessTv = (TextView) bindings[9];
        ((FrameLayout) bindings[0]).setTag(null);
        // Links the toolbar binding to this one as its container.
        setContainedBinding(this.toolbarBinding);
        // Lets the binding be looked up later from the root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    public void setToolbarModel(@Nullable ToolbarUiModel toolbarModel) {
        this.toolbarModel = toolbarModel;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        // 30 is the same variable id that setVariable accepts.
        notifyPropertyChanged(30);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Flags are read and cleared under the lock, so a model set during the pass marks a
            // new pass instead of being lost.
            this.dirtyFlags = 0L;
        }
        ToolbarUiModel toolbarModel = this.toolbarModel;
        // Mask 0x3 covers both bits: a new model or a full rebind pushes the current model, even a
        // null one, into the toolbar.
        if ((dirtyFlags & 0x3L) != 0L) {
            this.toolbarBinding.setToolbar(toolbarModel);
        }
        // Runs the toolbar's own pending bindings on every pass, whether or not the model changed.
        executeBindingsOn(this.toolbarBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Work still pending in the toolbar counts as pending here.
        return this.toolbarBinding.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR drops bit 0x1, which executeBindings does not miss, since
            // 0x2 alone passes its 0x3 mask.
            this.dirtyFlags = 0x2L;
        }
        this.toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the toolbar binding observes with the same lifecycle owner.
        this.toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (30 == variableId) {
            setToolbarModel((ToolbarUiModel) variable);
            return true;
        }
        // Any other id is refused, telling the caller this layout has no such variable.
        return false;
    }
}
