/*
 * Binds activity_main, which has no variables and no includes. The constructor maps the root
 * ConstraintLayout and six views by id into a seven-slot array and passes them to
 * MainContentBinding. The dirty-bit methods only keep the ViewDataBinding contract: invalidateAll
 * sets one bit and requests a rebind, hasPendingBindings reports it, and executeBindings clears it
 * without touching any view.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import lv.lmt.lmtapplication.R;

import lv.lmt.straume.mobile.view.NewPackAddedView;
import lv.lmt.straume.mobile.view.NoConnectionView;

/**
 * Binding for activity_main. It has no variables; slot 0 is the root and the other slots the views
 * with ids.
 */
public class MainBinding extends MainContentBinding  {
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  public static final SparseIntArray sViewsWithIds;
  /**
   * Starts with every bit set; the constructor's invalidateAll narrows it to 0x1.
   */
  public long dirtyFlags = -1L;
  static {
    // null because the layout has no included layouts, so mapBindings uses only the id table.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.root_frame, 1);
    sViewsWithIds.put(R.id.content_layout, 2);
    sViewsWithIds.put(R.id.progress_bar, 3);
    sViewsWithIds.put(R.id.main_nav_fragment, 4);
    sViewsWithIds.put(R.id.new_pack_view, 5);
    sViewsWithIds.put(R.id.no_connection_view, 6);
  }

  public MainBinding(DataBindingComponent bindingComponent, View root) {
    // 7 slots: the root at 0 and the six views by id at 1-6.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private MainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 0 local fields, then the views in slot order; each cast must match the type the layout
    // declares for that id.
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[1]
        , (ConstraintLayout) bindings[2]
        , (ProgressBar) bindings[3]
        , (FragmentContainerView) bindings[4]
        , (NewPackAddedView) bindings[5]
        , (NoConnectionView) bindings[6]
        );
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Lets DataBindingUtil.getBinding(root) find this binding.
    root.setTag(R.id.dataBinding, this);
    // Leaves 0x1 set, so hasPendingBindings stays true until the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x1L;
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable field is tracked, so a field change never triggers a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    // Nothing is bound, so a pass only clears the flags.
    synchronized(this) {
      dirtyFlags = 0;
    }
  }
}
