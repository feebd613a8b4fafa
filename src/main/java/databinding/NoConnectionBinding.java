/*
 * Holds the two id'd views of the banner, which the library's mapBindings finds once in the
 * inflated tree, and tracks one dirty flag: construction sets it, requestRebind schedules
 * executeBindings, and executeBindings only clears it because nothing is bound.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import lv.lmt.lmtapplication.R;

/**
 * Binding for view_no_connection, the banner NoConnectionView inflates: the container it slides
 * and the image that takes the click. It has no variables.
 */
public class NoConnectionBinding extends ViewDataBinding {
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is left for the root.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.no_connection_image, 2);
    }

    public final FrameLayout container;
    // Named as NoConnectionView reads it.
    public final ImageView no_connection_image;

    public NoConnectionBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        // The count 3 is the highest slot number, 2, plus one: the root takes slot 0, container
        // slot 1 and the image slot 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private NoConnectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.container = (FrameLayout) bindings[1];
        this.no_connection_image = (ImageView) bindings[2];
        setRootTag(root);
        // Marks the binding dirty at once, so hasPendingBindings is true until the scheduled
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to bind, so clearing the flag is the whole pass.
            mDirtyFlags = 0;
        }
    }

    // dirty flag: 0x1 = full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
