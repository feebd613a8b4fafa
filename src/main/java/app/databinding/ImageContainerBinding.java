/*
 * Sets up an image card layout that has no variables. Its only bound behaviour is passing true to
 * the app's setClipToOutline adapter for an inner frame layout. That happens on the first pass,
 * which the constructor forces through invalidateAll. Only invalidateAll raises a dirty bit, so
 * later passes skip the call.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import lv.lmt.lmtapplication.R;
import app.binding.adapters.ViewBindingAdapter;

public class ImageContainerBinding extends CardImageBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_container_fl, 2);
        sViewsWithIds.put(R.id.image_iv, 3);
    }
    @NonNull
    public final FrameLayout frameLayout;

    public ImageContainerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills four slots with no include table. Slot 0 is the root ConstraintLayout,
        // slot 1 the frame this class writes to, and slots 2 and 3 are found by id and passed to
        // the parent.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ImageContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[2]
            , (ImageView) bindings[3]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Slot 1 is the one view this class binds, so it is kept as a field and its tag is
        // cleared.
        this.frameLayout = (FrameLayout) bindings[1];
        this.frameLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag this binding has, and it triggers the clip-to-outline
                // call.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // The call is made only while bit 0x1 is pending, so it runs once per invalidateAll and
        // not on every rebind.
        if ((dirtyFlags & 0x1L) != 0) {
                    ViewBindingAdapter.setClipToOutline(this.frameLayout, true);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
