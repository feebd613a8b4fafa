/*
 * Binds the date tile layout. This layout has no variables and no observed fields, so the only
 * state is a single invalidate bit. The public constructor maps the views into nine slots. Slot 0
 * is the root RelativeLayout, and slots 1 to 8 come from sViewsWithIds. These slots are passed to
 * the superclass in the order it expects. invalidateAll sets bit 0x1 and asks for a rebind.
 * executeBindings applies nothing and only clears the flags, so hasPendingBindings reports true
 * only until that pass runs.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import lv.lmt.lmtapplication.R;

public class DateTileBinding extends PlayerOverlayBinding {

    /**
     * Maps each view id in the tile layout to its slot in the array that mapBindings fills; slot 0
     * is left for the root.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_button_fl, 1);
        sViewsWithIds.put(R.id.button_outline_fl, 2);
        sViewsWithIds.put(R.id.button_body_fl, 3);
        sViewsWithIds.put(R.id.date_container_cl, 4);
        sViewsWithIds.put(R.id.day_tv, 5);
        sViewsWithIds.put(R.id.constraint_helper, 6);
        sViewsWithIds.put(R.id.month_tv, 7);
        sViewsWithIds.put(R.id.date_tv, 8);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x1.
     */
    public long mDirtyFlags = -1L;

    public DateTileBinding(DataBindingComponent bindingComponent, View root) {
        // the layout's views are mapped once and handed to the superclass
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private DateTileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing in this layout is observed, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0, (FrameLayout) bindings[3], (FrameLayout) bindings[2], (View) bindings[6],
                (ConstraintLayout) bindings[4], (TextView) bindings[8], (TextView) bindings[5],
                (FrameLayout) bindings[1], (TextView) bindings[7]);
        ((RelativeLayout) bindings[0]).setTag((Object) null);
        // Storing this binding under R.id.dataBinding lets DataBindingUtil look it up from the
        // root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There are no expressions to apply, so a rebind pass only clears the pending bit.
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
            mDirtyFlags = 0x1L;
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
