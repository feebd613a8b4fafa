/*
 * Binds the password dialog layout to FormBinding. Views are found once through a static id table
 * and then handed to the superclass in a fixed order. A dirty-flag word, guarded by locking on the
 * binding, records pending work. invalidateAll sets it and requests a rebind, and executeBindings
 * clears it without changing any view, because no variable or observable field feeds this layout.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.textfield.TextInputLayout;

import lv.lmt.lmtapplication.R;

public class PasswordDialogBinding extends FormBinding {
    /**
     * Maps each layout id to its slot in the array that mapBindings returns. Slot 0 is the root,
     * so the five ids fill slots 1 to 5 of a six-slot array.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        sViewsWithIds.put(R.id.title_tv, 1);
        sViewsWithIds.put(R.id.description_tv, 2);
        sViewsWithIds.put(R.id.password_input_layout, 3);
        sViewsWithIds.put(R.id.accept_btn, 4);
        sViewsWithIds.put(R.id.cancel_btn, 5);
    }

    public PasswordDialogBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // The count 6 is the root plus the five mapped views, and it must grow if an id is added
        // to the table.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 6, null, sViewsWithIds));
    }

    private PasswordDialogBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The casts follow the table: slot 4 is accept_btn, 5 is cancel_btn, 2 is description_tv,
        // 3 is password_input_layout and 1 is title_tv, passed in the order the superclass
        // constructor expects.
        super(dataBindingComponent, view, 0, (TextView) bindings[4], (Button) bindings[5], (TextView) bindings[2], (TextInputLayout) bindings[3], (TextView) bindings[1]);
        // All bits are set first so the binding reads as pending even before invalidateAll narrows
        // the flags to 2.
        this.dirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Storing the binding under R.id.dataBinding lets data-binding lookups on the root view
        // return this instance.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    /**
     * Accepts any variable id and reports it as handled, without storing the value.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
