/*
 * Binds a layout that has more than one root view and no binding expressions. The FrameLayout at
 * slot 0 becomes rootFrame, every root is tagged with this binding, and each pass does no more
 * than clear the dirty flag.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FrameBinding2 extends FrameBaseBinding2 {

    /**
     * The single bit 0x1 marks full invalidation; the field is -1 until the constructor calls
     * invalidateAll.
     */
    public long dirtyFlags = -1;

    public FrameBinding2(DataBindingComponent bindingComponent, View[] roots) {
        // One slot and no include or id tables: only the frame is mapped.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 1, (ViewDataBinding.IncludedLayouts) null, (SparseIntArray) null));
    }

    private FrameBinding2(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The first root is what ViewDataBinding treats as this binding's root.
        super(bindingComponent, roots[0], 0, (FrameLayout) bindings[0]);
        this.rootFrame.setTag(null);
        // Tags each root so the binding can be found from any of them.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing is bound, so the pass only resets the flags, after which hasPendingBindings
        // returns false.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and value without storing them, and returns true.
        boolean variableSet = true;
        return variableSet;
    }
}
