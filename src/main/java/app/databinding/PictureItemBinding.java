/*
 * Binds a picture item whose expressions are all constants. On the first pass and after any
 * invalidateAll, the root is deselected, the caption is cleared, bindSectionImage receives only
 * nulls and the picture holder is clipped to its outline. No variable is declared and no field is
 * observed, so nothing but invalidation schedules new work.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ViewBindings;
import app.binding.adapters.ViewBindingAdapter;
import lv.lmt.lmtapplication.R;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class PictureItemBinding extends PictureItemBaseBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // picture_holder_fl has an id but no expression, so it takes slot 4 and is passed to the
        // base constructor.
        sViewsWithIds.put(R.id.picture_holder_fl, 4);
    }

    /**
     * Bit 0x2 marks full invalidation and is the bit invalidateAll sets. The field is -1 until the
     * constructor runs invalidateAll.
     */
    public long dirtyFlags = -1;
    public final ConstraintLayout rootLayout;
    public final FrameLayout pictureHolder;

    public PictureItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, (ViewDataBinding.IncludedLayouts) null, sViewsWithIds));
    }

    private PictureItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3, 4 and 2 match the base overload ordered TextView, FrameLayout, ImageView; slots
        // 0 and 1 are kept here.
        super(bindingComponent, root, 0, (TextView) bindings[3], (FrameLayout) bindings[4], (ImageView) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.pictureHolder = (FrameLayout) bindings[1];
        this.pictureHolder.setTag(null);
        this.captionText.setTag(null);
        this.pictureImage.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 2 satisfies both masks in executeBindings, so every constant is applied again.
                dirtyFlags = 2;
        }
        requestRebind();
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // All values are fixed: not selected, empty caption, and null for every image
            // argument.
            ViewBindings.setViewSelected(this.rootLayout, false);
            TextViewBindingAdapter.setText(this.captionText, (String) null);
            ViewBindings.bindSectionImage(this.pictureImage, null, null, null, null);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Clipping is set only on full invalidation, since it never varies.
            ViewBindingAdapter.setClipToOutline(this.pictureHolder, true);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable is declared, so any id is accepted without effect and true is returned.
        boolean variableSet = true;
        return variableSet;
    }
}
