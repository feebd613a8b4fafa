/*
 * Holds the views of a login navigation screen under a ConstraintLayout root: a fragment
 * container, a progress bar, a frame layout and a no-connection view, all found by id. There are
 * no variables, so executeBindings only clears the dirty flags and setVariable accepts every id
 * without storing anything.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.view.NoConnectionView;

public class LoginNavBinding extends LoginNavBaseBinding  {

    /**
     * These four views are found by id in slots 1 to 4; slot 0 is the root.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.login_nav_fragment, 1);
        viewsWithIds.put(R.id.loading_progress_bar, 2);
        viewsWithIds.put(R.id.api_unreachable_fragment_container, 3);
        viewsWithIds.put(R.id.no_connection_view, 4);
    }

    public long dirtyFlags = -1L;

    public LoginNavBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewsWithIds));
    }
    private LoginNavBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[3]
            , (ProgressBar) bindings[2]
            , (FragmentContainerView) bindings[1]
            , (NoConnectionView) bindings[4]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // invalidateAll sets bit 0x1, so hasPendingBindings reports true until the first pass
        // clears it.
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
        // Returns true for any id, ignoring the value.
        boolean variableSet = true;
        return variableSet;
    }
}
