/*
 * Binds a status layout of three views under a ConstraintLayout root, found by id into slots 1 to
 * 3 of a 4-slot array. No view takes a bound value, so the dirty flag only records that the first
 * pass has not yet run. executeBindings clears that flag, and setVariable stores nothing.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import lv.lmt.lmtapplication.R;

public class AppStatusBinding extends NoConnectionBinding  {
  public static final SparseIntArray sViewsWithIds;
  public long dirtyFlags = -1L;
  static {
    sViewsWithIds = new SparseIntArray();
    // These slot numbers must match the indexes cast in the private constructor, which passes slot
    // 2 before slot 1, so the superclass argument order differs from the order here.
    sViewsWithIds.put(R.id.app_update_available_fragment_container, 1);
    sViewsWithIds.put(R.id.api_unreachable_fragment_container, 2);
    sViewsWithIds.put(R.id.no_connection_view, 3);
  }

  public AppStatusBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }
  private AppStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[2]
        , (android.widget.FrameLayout) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (lv.lmt.straume.mobile.view.NoConnectionView) bindings[3]
        );
    this.root.setTag(null);
    // Stores this binding in the root view's dataBinding tag so it can be fetched from the view
    // later.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // There is nothing to bind, so the pass only clears the flag that hasPendingBindings reads.
      this.dirtyFlags = 0;
    }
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
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }
}
