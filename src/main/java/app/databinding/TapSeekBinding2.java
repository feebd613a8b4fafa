/*
 * Binds a layout with several root views and two tap-seek views, and declares no variables. No
 * view depends on bound data, so the dirty bit raised by invalidateAll only marks a pending pass,
 * and executeBindings just clears it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import lv.lmt.straume.mobile.view.player.TapSeekView;

public class TapSeekBinding2 extends TapSeekBinding  {

    public TapSeekBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // The array variant of mapBindings scans every root and fills two slots: 0 for the left
        // seek view and 1 for the right.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 2, null, null));
    }
    private TapSeekBinding2(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The base class takes a single root, and the first of the roots fills that role.
        super(bindingComponent, roots[0], 0
            , (TapSeekView) bindings[0]
            , (TapSeekView) bindings[1]
            );
        this.leftSeekView.setTag(null);
        this.rightSeekView.setTag(null);
        // setRootTag tags each root in the array with this binding, so the binding can be found
        // from any of them.
        setRootTag(roots);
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
            // With nothing to bind, zeroing the flags is the whole pass, and hasPendingBindings
            // then reports false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
