/*
 * Binds the price card layout, which has no variables or observed fields. The constructor maps
 * three slots, using the root CardView as slot 0 plus two views found by id, and passes them to
 * the InterestCardBinding superclass. Its only state is a dirty bit: invalidateAll sets 0x2 and
 * asks for a rebind, and executeBindings clears the bit without applying anything.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import lv.lmt.lmtapplication.R;

public class PriceCardBinding extends InterestCardBinding {

    /**
     * Gives the euro icon slot 1 and the title slot 2; slot 0 is the card root.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.euro_icon_tv, 1);
        sViewsWithIds.put(R.id.title_Tv, 2);
    }
    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to 0x2.
     */
    public long mDirtyFlags = -1L;

    public PriceCardBinding(DataBindingComponent bindingComponent, View root) {
        // the layout's views are mapped once and handed to the superclass
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private PriceCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root CardView in slot 0 is passed to the superclass as the first view, and its tag
        // is then cleared.
        super(bindingComponent, root, 0, (CardView) bindings[0], (ImageView) bindings[1], (TextView) bindings[2]);
        ((CardView) bindings[0]).setTag((Object) null);
        // Storing this binding under R.id.dataBinding lets DataBindingUtil look it up from the
        // root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // With no expressions to apply, the pass only clears the pending bit, so
            // hasPendingBindings returns false afterwards.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
