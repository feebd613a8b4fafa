/*
 * Binding for a layout with no variables. Its root LinearLayout and a FrameLayout found by id are
 * mapped once in the constructor, and the FrameLayout is handed to the base class. executeBindings
 * only clears the dirty bit that invalidateAll sets.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import lv.lmt.lmtapplication.R;

public class ProfileFrameBinding extends PlaceholderBindingBase  {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps the view id profile_fl to slot 1, so mapBindings places the view with that id
        // there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.profile_fl, 1);
    }
    public long mDirtyFlags = -1L;

    public ProfileFrameBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings returns two slots: the root LinearLayout in 0 and the profile_fl FrameLayout
        // in 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private ProfileFrameBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The rebind requested here runs executeBindings, which just clears the bit.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
