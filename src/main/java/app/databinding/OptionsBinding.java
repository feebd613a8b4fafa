/*
 * Binds an options layout that has no variables. The views are found by id and handed to the
 * superclass, and executeBindings only clears the pending flags. invalidateAll, called by the
 * constructor, sets bit 0x1 and requests a pass that binds nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingComponent;

import lv.lmt.lmtapplication.R;

public class OptionsBinding extends StatusTextBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the FrameLayout root. Slots 1 to 6 hold the title, description, barrier, two
        // options and back view, seven slots in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_tv, 1);
        sViewsWithIds.put(R.id.description_tv, 2);
        sViewsWithIds.put(R.id.option_barrier, 3);
        sViewsWithIds.put(R.id.option_one, 4);
        sViewsWithIds.put(R.id.option_two, 5);
        sViewsWithIds.put(R.id.back_tv, 6);
    }

    public OptionsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    // Receives the views mapped once from the layout
    private OptionsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Slots go to the superclass in the order 6, 2, 3, 4, 5, 1, so back_tv comes first and
        // title_tv last.
        super(bindingComponent, root, 0, (TextView) bindings[6], (TextView) bindings[2], (Barrier) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[1]);
        ((FrameLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so clearing the flags is the whole pass.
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
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist here. Nothing is stored, and the result is true whatever id is given.
        boolean variableSet = true;
        return variableSet;
    }
}
