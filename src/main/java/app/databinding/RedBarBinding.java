/*
 * Binds a bar made of a ConstraintLayout with a text and an icon, mapped by id into slots 1 and 2
 * of a 3-slot array. The views take no bound values, so the single dirty bit from invalidateAll
 * only marks the first pass as outstanding, and executeBindings just clears it.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import lv.lmt.lmtapplication.R;

public class RedBarBinding extends ConstraintImageBinding2  {
  public static final SparseIntArray sViewsWithIds;
  public long dirtyFlags = -1L;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.red_bar_text, 1);
    sViewsWithIds.put(R.id.red_bar_icon, 2);
  }

  public RedBarBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }
  private RedBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The superclass takes the root first, then the icon from slot 2 before the text from slot 1,
    // so the order here follows its parameters, not the id table.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.container.setTag(null);
    // Keeps this binding in the root's dataBinding tag so it can be looked up from the view.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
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
