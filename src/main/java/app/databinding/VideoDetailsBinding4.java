/*
 * Binds a MotionLayout details layout mapped into a 7-slot array (image, info text, included
 * toolbar, scroll view and two plain views) and tracks two local fields: 0 for the included
 * toolbar and 1 for a LiveData. A toolbar change sets bit 0x1, a LiveData change sets 0x2 and
 * invalidateAll sets 0x8. executeBindings reacts to 0x2 or 0x8 by clearing the LiveData
 * registration and binding the image and info text with null, then runs the toolbar binding.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.binding.adapters.ViewBindings;
import app.binding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import lv.lmt.lmtapplication.R;

public class VideoDetailsBinding4 extends MotionLayoutBinding  {
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  public static final SparseIntArray sViewsWithIds;
  public long dirtyFlags = -1L;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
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

  public VideoDetailsBinding4(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private VideoDetailsBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two local fields are declared, so the framework keeps listener slots 0 and 1 and calls
    // onFieldChange with those ids.
    super(bindingComponent, root, 2
        , (androidx.core.widget.NestedScrollView) bindings[5]
        , (androidx.constraintlayout.motion.widget.MotionLayout) bindings[0]
        , (android.widget.ImageView) bindings[1]
        , (android.view.View) bindings[4]
        , (android.view.View) bindings[6]
        , (BaseToolbarBinding) bindings[3]
        , (android.widget.TextView) bindings[2]
        , 3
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
        return onChangeInfoPanel((BaseToolbarBinding) object, fieldId);
      case 1 :
        // Local field 1 is a LiveData; any change it reports marks bit 0x2 and asks for a rebind.
        return onChangeInfoPanelContextDecorPosterSecond((LiveData<?>) object, fieldId);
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
  private boolean onChangeInfoPanelContextDecorPosterSecond(LiveData<?> InfoPanelContextDecorPosterSecond, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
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

    // Mask 0xe covers the LiveData bit 0x2 and the invalidate bit 0x8, but not the toolbar bit
    // 0x1. Passing null to updateLiveDataRegistration removes any observer on slot 1, so after one
    // such pass, later emissions from that LiveData no longer reach onFieldChange.
    if ((dirtyFlags & 0xeL) != 0) {
      updateLiveDataRegistration(1, null);
    }
    // Example: a LiveData emission leaves the flags at 0x2, and 0x2 & 0xe is nonzero, so the
    // registration is cleared and the image and info text are rebound with null.
    if ((dirtyFlags & 0xeL) != 0) {
      ViewBindings.bindSectionImage(this.image, null, null, null, null);
      TextViewBindingAdapter.setText(this.infoTextView, null);
    }
    // Runs on every pass, including one caused only by bit 0x1, so toolbar changes still reach the
    // toolbar's views.
    executeBindingsOn(toolbar);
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
  public void invalidateAll() {
    synchronized(this) {
        // Replacing all bits with 0x8 makes the masked blocks above run on the next pass; the
        // toolbar is invalidated alongside.
        dirtyFlags = 0x8L;
    }
    toolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }
}
