/*
 * Binds the account-merge screen. Its views (code entry, labels, buttons, success panel and
 * progress bar) go to the superclass, and its only bound value is the toolbar model for an
 * included toolbar. setToolbar, or setVariable with id 30, stores the model, sets dirty bit 0x1
 * and requests a rebind; invalidateAll sets bit 0x2 here and also invalidates the toolbar.
 * executeBindings clears the bits, hands the model to the toolbar binding when either bit is set,
 * and then runs the toolbar's own pending bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alimuzaffar.lib.pin.PinEntryEditText;

import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;

public class MergeAccountsBinding extends PinEntryBinding {
    public static final ViewDataBinding.IncludedLayouts includedIds;

    public static final SparseIntArray viewIds;
    @Nullable
    public final AppBarToolbarBinding toolbarBinding;
    public long dirtyFlags;

    static {
        // There are fifteen slots. The root in slot 0 includes the toolbar layout into slot 1, and
        // viewIds puts thirteen id-only views in slots 2 to 14.
        includedIds = new ViewDataBinding.IncludedLayouts(15);
        includedIds.setIncludes(0, new String[]{"toolbar"}, new int[]{1}, new int[]{R.layout.toolbar});
        viewIds = new SparseIntArray();
        viewIds.put(R.id.code_input_cl, 2);
        viewIds.put(R.id.label_merge_accounts_tv, 3);
        viewIds.put(R.id.label_merge_accounts_info_tv, 4);
        viewIds.put(R.id.scan_btn, 5);
        viewIds.put(R.id.divider, 6);
        viewIds.put(R.id.label_input_tve_code, 7);
        viewIds.put(R.id.code_et, 8);
        viewIds.put(R.id.confirm_btn, 9);
        viewIds.put(R.id.success_cl, 10);
        viewIds.put(R.id.label_success_title_tv, 11);
        viewIds.put(R.id.label_success_info_tv, 12);
        viewIds.put(R.id.close_success_btn, 13);
        viewIds.put(R.id.loading_progress_bar, 14);
    }

    public MergeAccountsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, MergeAccountsBinding.includedIds, MergeAccountsBinding.viewIds));
    }

    private MergeAccountsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2 to 14 are passed to the superclass in the order its constructor expects, with
        // zero local fields because nothing here is observed.
        super(bindingComponent, root, 0, ((TextView) bindings[13]), ((PinEntryEditText) bindings[8]), ((ConstraintLayout) bindings[2]), ((TextView) bindings[9]), ((View) bindings[6]), ((TextView) bindings[7]), ((TextView) bindings[4]), ((TextView) bindings[3]), ((TextView) bindings[12]), ((TextView) bindings[11]), ((ProgressBar) bindings[14]), ((TextView) bindings[5]), ((ConstraintLayout) bindings[10]));
        this.toolbarBinding = ((AppBarToolbarBinding) bindings[1]);
        // As a contained binding, the toolbar sends its rebind requests through this binding.
        setContainedBinding(this.toolbarBinding);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        this.dirtyFlags = -1;

        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final ToolbarUiModel toolbarModel = this.mToolbar;
        // A new model (0x1) or a full invalidate (0x2) pushes the model, which may be null, to the
        // toolbar.
        if ((dirtyFlags & 0x3L) != 0L) {
            this.toolbarBinding.setToolbar(toolbarModel);
        }
        // Runs after the model is set, so the toolbar renders it in the same pass.
        executeBindingsOn(this.toolbarBinding);
    }

    @Override
    public void setToolbar(@Nullable final ToolbarUiModel toolbarModel) {
        this.mToolbar = toolbarModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        this.notifyPropertyChanged(30);
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0x0) {
                return true;
            }
        }
        // The toolbar's pending work counts too, because it only runs from this binding's
        // executeBindings.
        return this.toolbarBinding.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        this.toolbarBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int variableId, final Object variable, final int bindingIndex) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 30 matches the id that setToolbar passes to notifyPropertyChanged; other ids are not
        // handled and return false.
        if (30 == variableId) {
            setToolbar((ToolbarUiModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
