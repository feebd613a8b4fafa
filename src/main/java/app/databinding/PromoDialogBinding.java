/*
 * Binds a dialog layout whose four TextViews, found by id, are handed to the superclass. The
 * binding has no variables, so executeBindings only clears the dirty flag and never writes to the
 * views. invalidateAll sets the single flag bit, so hasPendingBindings is true only until the next
 * executeBindings.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import lv.lmt.lmtapplication.R;

public class PromoDialogBinding extends TextQuadBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // All four text views are found by id at slots 1 to 4. The root FrameLayout at slot 0
        // comes from its layout tag.
        sparseIntArray.put(R.id.title_tv, 1);
        sViewsWithIds.put(R.id.description_tv, 2);
        sViewsWithIds.put(R.id.button_tv, 3);
        sViewsWithIds.put(R.id.close_button_tv, 4);
    }

    public PromoDialogBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, null, sViewsWithIds));
    }

    private PromoDialogBinding(DataBindingComponent component, View view, Object[] bindings) {
        // The superclass gets slot 3 (button), slot 4 (close button), slot 2 (description) and
        // slot 1 (title), in that order.
        super(component, view, 0, (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[2], (TextView) bindings[1]);
        this.mDirtyFlags = -1L;
        ((FrameLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns true for any id, even though nothing is stored.
        return variableSet;
    }
}
