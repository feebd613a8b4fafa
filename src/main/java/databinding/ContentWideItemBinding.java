/*
 * Binds a layout that holds only its root view. The content model is stored for the base class,
 * and a rebind only clears the dirty flag, so no view is updated.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import app.databinding.WideContentBinding;
import lv.lmt.straume.mobile.uimodel.ContentUiModel;

/**
 * Binding for rv_item_content_wide, a layout with only its root view; the content is kept for it.
 */
public class ContentWideItemBinding extends WideContentBinding {

    public ContentWideItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value makes hasPendingBindings report true until executeBindings runs.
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
        // No variable id is accepted, so the content can be set only through setContent.
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag: 0x1 = full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void setContent(@Nullable ContentUiModel content) {
        // Stored without marking the binding dirty or requesting a rebind.
        this.content = content;
    }
}
