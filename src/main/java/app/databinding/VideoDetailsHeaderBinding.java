/*
 * Binds a video details header layout. mapBindings locates seven view slots, and the superclass
 * receives the motion layout, image, info text and included toolbar. dirtyFlags links
 * invalidateAll, onFieldChange and executeBindings: bits are set under the lock, then taken and
 * cleared by the bind pass, which also runs the toolbar binding through executeBindingsOn.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ViewBindings;
import app.binding.adapters.ViewBindingAdapter;
import lv.lmt.lmtapplication.R;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class VideoDetailsHeaderBinding extends MotionLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(7);
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        INCLUDES.setIncludes(0, new String []{"layout_video_details_toolbar"},
                new int[]{3}, new int[]{R.layout.layout_video_details_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.poster_top_gradient, 4);
        sViewsWithIds.put(R.id.container_nsv, 5);
        sViewsWithIds.put(R.id.toolbar_bg_view, 6);
    }
    /**
     * 0x1 comes from local field 0 changing and 0x4 from invalidateAll. The starting -1 keeps
     * hasPendingBindings true until the constructor's invalidateAll replaces it.
     */
    public long dirtyFlags = -1L;

    public VideoDetailsHeaderBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, INCLUDES, sViewsWithIds));
    }
    private VideoDetailsHeaderBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // 1 is the number of local field ids, matching the single case 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (androidx.constraintlayout.motion.widget.MotionLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[6]
            , (BaseToolbarBinding) bindings[3]
            , (android.widget.TextView) bindings[2]
            , 1
            );
        this.motionLayout.setTag(null);
        this.image.setTag(null);
        setContainedBinding(this.toolbar);
        this.infoTextView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies in mask 0x6 in executeBindings, so a full invalidation rebinds the
                // image and info text; the toolbar is invalidated as well.
                dirtyFlags = 0x4L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // field id 0 means that any property of the observed object changed
        switch (localFieldId) {
            case 0 :
                if (fieldId == 0) {
                    synchronized(this) {
                            dirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under one lock keeps changes made during the pass for
            // the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String stringCoverImage = null;
        java.lang.String stringPointsAgeStringPointsPointsAgeStringPoints = null;

        // Only bits 0x2 or 0x4 run this block. The path and text passed here are the locals
        // declared just above, both null, so the image and infoTextView receive null on each such
        // pass.
        if ((dirtyFlags & 0x6L) != 0) {

            ViewBindings.bindSectionImage(image, stringCoverImage, null, null, null);
            TextViewBindingAdapter.setText(infoTextView, stringPointsAgeStringPointsPointsAgeStringPoints);
        }
        // Runs the included toolbar's pending bindings in the same pass.
        executeBindingsOn(this.toolbar);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
