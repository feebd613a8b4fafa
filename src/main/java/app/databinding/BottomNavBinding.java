/*
 * Binds a layout holding a fragment container and a bottom navigation view to the
 * MainNavigationBinding fields, with no data variables to apply. The public constructor has
 * mapBindings collect the root and the two id-marked views into an array, and the private
 * constructor casts them into the parent's fields and registers itself on the root. The dirty flag
 * only records that a rebind is pending: invalidateAll sets it to 1 and executeBindings clears it.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import lv.lmt.lmtapplication.R;

public class BottomNavBinding extends MainNavigationBinding {

    /**
     * Maps each view id to its slot in the array mapBindings returns; slot 0 is the root, so ids
     * start at slot 1 and the array length is 3.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.bottom_nav_fragment, 1);
        VIEW_IDS.put(R.id.bottom_nav_view, 2);
    }


    /**
     * Starts with every bit set; the constructor's invalidateAll then sets it to 1.
     */
    public long dirtyFlags = -1;

    public BottomNavBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, VIEW_IDS));
    }

    // bindings holds the views that mapBindings found in the layout, the root at index 0
    private BottomNavBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FragmentContainerView) bindings[1], (BottomNavigationView) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Lets code that holds only the root view look this binding up again.
        root.setTag(R.id.dataBinding, this);
        // Marks the binding dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
                this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
