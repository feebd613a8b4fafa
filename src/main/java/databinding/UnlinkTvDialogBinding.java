/*
 * Finds the dialog's three id'd views once in the inflated tree through mapBindings and casts each
 * slot to its field's type. It then keeps a single dirty flag: invalidateAll sets it and schedules
 * a rebind, executeBindings clears it, and hasPendingBindings reports whether it is still set. No
 * value is bound, so a rebind changes nothing on screen.
 */
package databinding;

import androidx.annotation.NonNull;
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

/**
 * Binding for dialog_fragment_unlink_tv: an input, a cancel button and an unlink button. It has no
 * variables; slot 0 is the root and the other slots the views with ids.
 */
public class UnlinkTvDialogBinding extends ViewDataBinding  {
    /**
     * Maps each id to its slot number; the numbers 1 to 3 must match the indexes the private
     * constructor reads.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.input_layout, 1);
        sViewsWithIds.put(R.id.submit_button, 2);
        sViewsWithIds.put(R.id.title_view, 3);
    }

    // views
    public final TextInputLayout inputLayout;

    public final Button cancelButton;

    public final TextView unlinkButton;

    public UnlinkTvDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0 and the three id'd views at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private UnlinkTvDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.inputLayout = (TextInputLayout) bindings[1];
        this.cancelButton = (Button) bindings[2];
        this.unlinkButton = (TextView) bindings[3];
        ((LinearLayout) bindings[0]).setTag(null);
        // The cast above requires the root to be a LinearLayout; its layout tag is cleared first,
        // then the root is tagged with this binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to apply, so only the flag is reset.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
