/*
 * Inflates fragment_content_actions and wraps its root. It has no variables, so a pass only clears
 * the single dirty flag that invalidateAll raises in the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for fragment_content_actions: the root LinearLayout that holds the content's actions. It
 * has no variables.
 */
public class FragmentContentActionsBinding extends RootLayoutBinding {

    public static FragmentContentActionsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // The trailing null means no DataBindingComponent is given. attachToParent decides whether
        // the inflated root is added to parent.
        return androidx.databinding.DataBindingUtil.inflate(inflater, lv.lmt.lmtapplication.R.layout.fragment_content_actions, parent, attachToParent, null);
    }

    public FragmentContentActionsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The root itself is the base's LinearLayout, so a layout whose root is another view type
        // fails here with a ClassCastException.
        super(bindingComponent, root, 0, (LinearLayout) root);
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
                // Stays true from construction until the first executeBindings.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Always false: any variable id is rejected.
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
}
