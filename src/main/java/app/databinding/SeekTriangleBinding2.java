/*
 * Binding for the seek indicator layout, a text view and a SeekTriangleView, with no bound
 * variables. invalidateAll sets dirty bit 0x1 and requests a rebind, and executeBindings only
 * clears the bits, so hasPendingBindings reports true from invalidation until the next pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.view.player.SeekTriangleView;

public class SeekTriangleBinding2 extends SeekTriangleBinding {
    public static final SparseIntArray seekIds;
    public long dirtyFlags;

    static {
        // Maps the two views by id to slots 1 and 2; slot 0 is the root LinearLayout, found by
        // tag.
        seekIds = new SparseIntArray();
        seekIds.put(R.id.seek_triangle, 1);
        seekIds.put(R.id.seek_sec_tv, 2);
    }

    public SeekTriangleBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, SeekTriangleBinding2.seekIds));
    }

    private SeekTriangleBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, ((TextView) bindings[2]), ((SeekTriangleView) bindings[1]));
        ((LinearLayout) bindings[0]).setTag(null);
        this.dirtyFlags = -1L;
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // With no variables or observed values, a pass has nothing to push to the views, so
        // clearing the bits is its only effect.
        synchronized (this) {
            this.dirtyFlags = 0L;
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
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int variableId, Object variable, int bindingIndex) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
