/*
 * Binding for a layout whose only mapped view is a FrameLayout root and which has no variables, so
 * executeBindings only clears the dirty bit that invalidateAll sets.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import lv.lmt.lmtapplication.R;

public class FrameBinding extends FrameBindingBase  {

    public long mDirtyFlags = -1L;

    public FrameBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings returns a one-slot array, and slot 0 is the FrameLayout handed to the base
        // class.
        super(bindingComponent, root, 0
            , (FrameLayout) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]
            );
        this.frameLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The rebind requested here runs executeBindings, after which hasPendingBindings returns
        // false.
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
        // No observable fields are tracked, so no field change asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
