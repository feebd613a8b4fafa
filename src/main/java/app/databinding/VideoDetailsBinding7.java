/*
 * Binds a video details screen built on a MotionLayout, with a poster image, an info text view and
 * an included toolbar layout, to the MotionLayoutBinding fields. The public constructor maps seven
 * slots, and the private constructor hands them to the parent and registers the included toolbar
 * as a contained binding observed as local field 0. invalidateAll sets a dirty bit and invalidates
 * the toolbar. executeBindings then clears the bits under the lock, passes null values to the
 * image and text adapters, and runs the toolbar's bindings.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ViewBindings;
import app.binding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import lv.lmt.lmtapplication.R;

public class VideoDetailsBinding7 extends MotionLayoutBinding {

    /**
     * Seven slots: the root at 0, the image at 1, the info text at 2, the included toolbar layout
     * at 3, and the id-marked views at 4 to 6.
     */
    public static final IncludedLayouts INCLUDED_LAYOUTS = new IncludedLayouts(7);
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        INCLUDED_LAYOUTS.setIncludes(0,
                new String[] {"layout_video_details_toolbar"},
                new int[] {3},
                new int[] {R.layout.layout_video_details_toolbar});
        VIEW_IDS.put(R.id.poster_top_gradient, 4);
        VIEW_IDS.put(R.id.container_nsv, 5);
        VIEW_IDS.put(R.id.toolbar_bg_view, 6);
    }


    /**
     * Bits: 0x1 means the included toolbar reported a change, and 0x4 means invalidateAll ran.
     */
    public long dirtyFlags = -1;

    public VideoDetailsBinding7(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, INCLUDED_LAYOUTS, VIEW_IDS));
    }

    // bindings holds the views that mapBindings found in the layout, the root at index 0
    private VideoDetailsBinding7(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root MotionLayout in slot 0 is passed as the parent's motionLayout, so its tag is
        // cleared through that field below.
        super(bindingComponent, root, 1, (NestedScrollView) bindings[5], (MotionLayout) bindings[0], (ImageView) bindings[1], (View) bindings[4], (View) bindings[6], (BaseToolbarBinding) bindings[3], (TextView) bindings[2], 0);
        this.motionLayout.setTag(null);
        this.image.setTag(null);
        ViewDataBinding binding = toolbar;
        // Makes this binding the toolbar's container, so the toolbar's rebind requests go through
        // this binding.
        if (binding != null) {
            setContainedBinding(binding);
        }
        this.infoTextView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so bits set after the copy survive for
        // the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // 0x6 matches invalidateAll's 0x4, so the image and text are bound after a full
        // invalidation; a toolbar change alone (0x1) skips this branch.
        if ((dirtyFlags & 0x6L) != 0) {
            ViewBindings.bindSectionImage(image, null, null, null, null);
            TextViewBindingAdapter.setText(infoTextView, null);
        }
        executeBindingsOn(toolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending changes inside the included toolbar also count.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x4L;
        }
        // Invalidates the toolbar as well, so a full rebind refreshes the included layout.
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInfoPanel((BaseToolbarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Handles the included toolbar, local field 0, despite its parameter name; only fieldId 0 sets
     * bit 0x1.
     */
    private boolean onChangeInfoPanel(BaseToolbarBinding InfoPanel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
