/*
 * Holds a LinearLayout root with a TextView and a toggle layout found by id, and binds no data.
 * invalidateAll sets bit 0x1 and the empty executeBindings pass clears it; that bit is all
 * hasPendingBindings reflects.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import lv.lmt.lmtapplication.R;

public class ExpandableTextBinding extends ExpandableTextBaseBinding  {

    /**
     * The text view and the toggle layout take slots 1 and 2 by id; the root is slot 0.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.text_view, 1);
        viewsWithIds.put(R.id.expand_toggle_ll, 2);
    }

    public long dirtyFlags = -1L;

    public ExpandableTextBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewsWithIds));
    }
    private ExpandableTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[2]
            , (TextView) bindings[1]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Marks the binding pending until the first pass clears the flag.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Nothing is bound; the pass exists only to clear the flags.
        synchronized(this) {
                dirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id, storing nothing.
        boolean variableSet = true;
        return variableSet;
    }
}
