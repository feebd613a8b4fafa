/*
 * Binds section_no_content, a layout with only its root view and nothing to bind. The constructor
 * tags the root and invalidates. The dirty-bit methods keep the ViewDataBinding contract:
 * invalidateAll sets one bit and requests a rebind, hasPendingBindings reports it, and
 * executeBindings clears it.
 */
package app.databinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import lv.lmt.lmtapplication.R;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for section_no_content, a layout with only its root view. It has no variables.
 */
public class SectionNoContentBinding extends ViewDataBinding {

    public SectionNoContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // No mapBindings call is made because no view other than the root is kept; 0 local fields.
        super(bindingComponent, root, 0);
        // Tags the root so the binding can be looked up from its view.
        setRootTag(root);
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
        // False for every id: the binding has no variables.
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing is bound, so a pass only clears the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag: 0x1 = full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;

    public static SectionNoContentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The generic result is cast to this type; a ClassCastException follows if the binding
        // created for section_no_content is another class.
        return DataBindingUtil.inflate(inflater, R.layout.section_no_content, root, attachToRoot);
    }
}
