/*
 * Binds a toolbar layout that has a back icon and nothing else to bind. The constructor maps two
 * slots, with the root Toolbar in slot 0 and the back icon in slot 1, and passes them to
 * BaseToolbarBinding. The dirty flag only tracks invalidation: invalidateAll sets 0x1 and asks for
 * a rebind, and executeBindings clears it without applying anything.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import lv.lmt.lmtapplication.R;

public class ToolbarBackBinding extends BaseToolbarBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The back icon goes to slot 1; slot 0 is the root Toolbar.
        sViewsWithIds.put(R.id.toolbar_back_iv, 1);
    }

    /**
     * Starts fully dirty, then the constructor's invalidateAll narrows it to 0x1.
     */
    public long mDirtyFlags = -1L;

    public ToolbarBackBinding(DataBindingComponent bindingComponent, View root) {
        // the layout's views are mapped once and handed to the superclass
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ToolbarBackBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Toolbar) bindings[0], (ImageView) bindings[1]);
        // The root is slot 0, which the superclass stored as toolbar, so this clears the root's
        // tag.
        this.toolbar.setTag((Object) null);
        // Storing this binding under R.id.dataBinding lets DataBindingUtil find it from the root
        // view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No expressions exist, so a rebind pass only resets the flag.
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
