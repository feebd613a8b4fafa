/*
 * Binds a details screen built on a MotionLayout root: an image, an info TextView, a toolbar
 * included from R.layout.layout_video_details_toolbar, a NestedScrollView and two plain views,
 * mapped once into a 7-slot array. It takes no variables. Its only inputs are invalidateAll, which
 * sets bit 0x4, and changes from the included toolbar, which set 0x1. On a full pass
 * executeBindings binds the image and info text with null values, and every pass also runs the
 * toolbar's own binding.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ViewBindings;
import app.binding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import lv.lmt.lmtapplication.R;

public class VideoDetailsAltBinding extends MotionLayoutBinding  {
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  public static final SparseIntArray sViewsWithIds;
  public long dirtyFlags = -1L;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    // Slot 3 is the included toolbar, found inside the root view at slot 0.
    sIncludes.setIncludes(
            0
            , new String[] {"layout_video_details_toolbar"}
            , new int[] {3}
            , new int[] {R.layout.layout_video_details_toolbar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.poster_top_gradient, 4);
    sViewsWithIds.put(R.id.container_nsv, 5);
    sViewsWithIds.put(R.id.toolbar_bg_view, 6);
  }

  public VideoDetailsAltBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private VideoDetailsAltBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments follow the MotionLayoutBinding parameters, so the slots arrive as 5, 0, 1, 4,
    // 6, 3, 2, followed by a literal passed as given.
    super(bindingComponent, root, 1
        , (androidx.core.widget.NestedScrollView) bindings[5]
        , (androidx.constraintlayout.motion.widget.MotionLayout) bindings[0]
        , (android.widget.ImageView) bindings[1]
        , (android.view.View) bindings[4]
        , (android.view.View) bindings[6]
        , (BaseToolbarBinding) bindings[3]
        , (android.widget.TextView) bindings[2]
        , 2
        );
    this.motionLayout.setTag(null);
    this.image.setTag(null);
    ViewDataBinding binding = this.toolbar;
    if (binding != null) {
      // link the included layout's binding to this one
      setContainedBinding(binding);
    }
    this.infoTextView.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Local field 0 holds the included BaseToolbarBinding; a change it reports sets bit 0x1.
        return onChangeInfoPanel((BaseToolbarBinding) object, fieldId);
    }
    return false;
  }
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
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }

    // Mask 0x6 includes the invalidate bit 0x4 but not the toolbar bit 0x1. Example: flags of 0x1
    // from a toolbar change give 0x1 & 0x6 = 0, so the image and text are left alone and only the
    // toolbar rebinds.
    if ((dirtyFlags & 0x6L) != 0) {
      ViewBindings.bindSectionImage(this.image, null, null, null, null);
      TextViewBindingAdapter.setText(this.infoTextView, null);
    }
    executeBindingsOn(toolbar);
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // A pending toolbar pass counts as pending here, because executeBindings runs it.
    if (toolbar.hasPendingBindings()) {
        return true;
    }
    return false;
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x4L;
    }
    // Invalidates the toolbar too, so the nested binding also redoes a full pass.
    toolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }
}
