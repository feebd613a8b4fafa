/*
 * Binds a layout that is a single FrameLayout with no variables. The constructor takes slot 0 of a
 * one-slot mapBindings array as rootFrame, clears its tag and stores this binding on the root.
 * invalidateAll sets bit 0x1 and requests a rebind. executeBindings only clears the flags, so
 * hasPendingBindings returns to false after each pass.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import lv.lmt.lmtapplication.R;

public class SingleFrameBinding extends FrameBaseBinding {

    public long dirtyFlags = -1;

    public SingleFrameBinding(DataBindingComponent _bindingComponent, View _root) {
        // No include table or id map is given, so the single slot holds the root view itself.
        super(_bindingComponent, _root, 0, (FrameLayout) ViewDataBinding.mapBindings(_bindingComponent,
                _root, 1, null, null)[0]);
        this.rootFrame.setTag(null);
        _root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int index, Object o, int propertyId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
