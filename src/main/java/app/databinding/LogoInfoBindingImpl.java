/*
 * Concrete binding for the logo and info layout, which declares no variables, so its bind pass
 * only resets the dirty flag. The public constructor collects four views through mapBindings with
 * the id table. The private constructor passes slots 1 to 3 to the base class, tags the root with
 * this binding and requests the first rebind.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;

import lv.lmt.lmtapplication.R;

public class LogoInfoBindingImpl extends LogoInfoBinding {

    /**
     * Maps each view id to its index in the bindings array; slot 0 is the root ConstraintLayout
     * and is not in the table.
     */
    public static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.image_view, 1);
        viewsWithIds.put(R.id.info_tv, 2);
        viewsWithIds.put(R.id.logo_vertical_guideline, 3);
    }

    /**
     * Starts with every bit set, so a fresh binding reports pending work until the first
     * executeBindings.
     */
    public long dirtyFlags = -1L;

    public LogoInfoBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewsWithIds));
    }

    private LogoInfoBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent,
              root,
              0,
              (ImageView) bindings[1],
              (TextView) bindings[2],
              (Guideline) bindings[3]);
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
            // One bit suffices because there are no variables whose changes need separate
            // tracking.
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
