/*
 * Binds a single-title item layout to ItemContainerBinding. mapBindings finds the root and the
 * title view through a one-entry id table, and the constructor passes both to the superclass. No
 * variable or observable field feeds the layout, so the dirty flags only record whether a rebind
 * is pending, and executeBindings just clears them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import lv.lmt.lmtapplication.R;

public class TitleItemBinding extends ItemContainerBinding {
    /**
     * title_tv goes to slot 1 and slot 0 is the root LinearLayout, which gives the array size of 2
     * used below.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        sViewsWithIds.put(R.id.title_tv, 1);
    }

    public TitleItemBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 2, null, sViewsWithIds));
    }

    private TitleItemBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 0, (LinearLayout) bindings[0], (TextView) bindings[1]);
        // -1 marks every bit pending until invalidateAll narrows it to 1.
        this.dirtyFlags = -1;
        // containerView is the root passed to the superclass as slot 0; its tag is cleared here.
        this.containerView.setTag(null);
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
            // This layout uses the value 1 for a full invalidation, where the tag and password
            // bindings use 2.
            this.dirtyFlags = 1;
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
     * Reports every variable id as handled without storing anything.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
