/*
 * Binds an ApiImage to an ImageView inside a FrameLayout. setImage stores the image, marks bit 0
 * and requests a rebind. executeBindings then loads the image's full path through
 * ViewBindings.bindSectionImage. On the first pass, flagged by bit 1, it also clips the inner
 * frame to its outline. The root FrameLayout in slot 0 only has its tag cleared and is not kept.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ViewBindings;
import lv.lmt.lmtapplication.R;
import lv.lmt.straume.common.api.model.ApiImage;
import app.binding.adapters.ViewBindingAdapter;

public class ImageBinding extends ImageBindingBase  {

    // bit 0: image changed, bit 1: initial binding pending
    public long mDirtyFlags = -1L;
    public final FrameLayout mboundView1;
    public final ImageView photoView;

    public ImageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings returns three slots: the root in 0, the inner frame in 1 and the photo in 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }
    private ImageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.photoView = (android.widget.ImageView) bindings[2];
        this.photoView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and resetting under the lock means an image set during the update starts
            // another pass.
            mDirtyFlags = 0;
        }
        ApiImage image = this.image;
        long imageDirty = dirtyFlags & 0x3L;
        // The path is read only when the image changed or on the first pass; a null image gives a
        // null path.
        String imageGetFullPath = imageDirty != 0 && image != null ? image.getFullPath() : null;

        if ((dirtyFlags & 0x2L) != 0) {
            // Outline clipping is set once, on the first pass.
            ViewBindingAdapter.setClipToOutline(this.mboundView1, true);
        }
        if (imageDirty != 0) {
            ViewBindings.bindSectionImage(this.photoView, imageGetFullPath, null, null, Boolean.TRUE);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is inside the 0x3 mask, so this also reloads the image.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }
    @Override
    public void setImage(ApiImage image) {
        this.image = image;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 10 is the binding id of the image variable, matched in setVariable.
        notifyPropertyChanged(10);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // A value that is not an ApiImage throws ClassCastException at the cast.
        if (10 == variableId) {
            setImage((ApiImage) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
