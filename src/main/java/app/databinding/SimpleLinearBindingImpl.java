/*
 * Concrete binding for a layout whose only mapped view is its root LinearLayout, with no
 * variables. Construction maps one slot, tags the root with this binding and requests a rebind.
 * The bind pass then just clears the dirty flag, and any setVariable call is answered with true.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import lv.lmt.lmtapplication.R;

public class SimpleLinearBindingImpl extends SimpleLinearBinding {

    public long dirtyFlags = -1L;

    public SimpleLinearBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent,
              root,
              0);

        // One slot and no id table: slot 0 is the root LinearLayout.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, null, null);

        ((LinearLayout) bindings[0]).setTag(null);

        root.setTag(R.id.dataBinding, this);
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
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit suffices; executeBindings has nothing to write and only resets it.
            dirtyFlags = 0b0001;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId,
                                 final Object object,
                                 final int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
