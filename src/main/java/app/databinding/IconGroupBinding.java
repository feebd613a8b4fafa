/*
 * Holds three ImageViews that sit in several root views and binds no variables. The binding array
 * is built over the whole roots array, and the superclass gets roots[0] as its root.
 * executeBindings only clears the flag, so no pass writes to the icons.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class IconGroupBinding extends IconTripleBinding {
    public long mDirtyFlags;

    public IconGroupBinding(DataBindingComponent component, View[] roots) {
        this(component, roots, ViewDataBinding.mapBindings(component, roots, 3, null, null));
    }

    private IconGroupBinding(DataBindingComponent component, View[] roots, Object[] bindings) {
        // roots[0] acts as the binding's root, while all 3 icon slots come from the full roots
        // array.
        super(component, roots[0], 0, (ImageView) bindings[0], (ImageView) bindings[1], (ImageView) bindings[2]);
        this.mDirtyFlags = -1L;
        this.firstIcon.setTag(null);
        this.secondIcon.setTag(null);
        this.thirdIcon.setTag(null);
        // Tags every root with this binding, instead of only a single view.
        setRootTag(roots);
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
            // The single bit only makes hasPendingBindings true until the next executeBindings
            // clears it.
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
        // Returns true for any id, even though nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }
}
