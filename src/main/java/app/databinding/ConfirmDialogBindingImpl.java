/*
 * Concrete binding for the confirm dialog layout, which has no variables or observable fields, so
 * its bind pass only clears the dirty flag. The public constructor collects five views into an
 * array through mapBindings with the id table. The private constructor then passes them to the
 * base class, tags the root with this binding and requests the first rebind.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import lv.lmt.lmtapplication.R;

public class ConfirmDialogBindingImpl extends ConfirmDialogBinding {

    /**
     * Maps each view id in the layout to the index that mapBindings fills in the bindings array;
     * slot 0 is the root, cast to ConstraintLayout below.
     */
    public static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.title_tv, 1);
        viewsWithIds.put(R.id.description_tv, 2);
        viewsWithIds.put(R.id.cancel_button, 3);
        viewsWithIds.put(R.id.accept_button, 4);
    }

    /**
     * Starts with every bit set, so a fresh binding reports pending work; invalidateAll in the
     * constructor then replaces it with 1.
     */
    public long dirtyFlags = -1L;

    public ConfirmDialogBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewsWithIds));
    }

    private ConfirmDialogBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent,
              root,
              0,
              (TextView) bindings[4],
              (TextView) bindings[3],
              (TextView) bindings[2],
              (TextView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Storing this binding under R.id.dataBinding lets the data binding library find it again
        // from the root view.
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
            // A single bit is enough because executeBindings has nothing to compute and only
            // resets it to 0.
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
        // The value is ignored, and true is returned for any variable id.
        boolean variableSet = true;
        return variableSet;
    }
}
