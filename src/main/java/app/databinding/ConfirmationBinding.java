/*
 * Binds a layout of four TextViews (title, description, resend, close) under a ConstraintLayout
 * root, either inflated through inflate or wrapped around an existing root. No view takes a bound
 * value. The one dirty bit set by invalidateAll only marks the first pass as outstanding, and
 * executeBindings simply clears it.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import lv.lmt.lmtapplication.R;

public class ConfirmationBinding extends TextViewsBinding  {
  public static final SparseIntArray sViewsWithIds;
  public long dirtyFlags = -1L;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_tv, 1);
    sViewsWithIds.put(R.id.description_tv, 2);
    sViewsWithIds.put(R.id.resend_tv, 3);
    sViewsWithIds.put(R.id.close_tv, 4);
  }

  @androidx.annotation.NonNull
  public static ConfirmationBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // Inflates R.layout.fragment_email_verification_required through DataBindingUtil, with null as
    // the binding component; attachToRoot decides whether the new view is added to root.
    return androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_email_verification_required, root, attachToRoot, null);
  }

  public ConfirmationBinding(DataBindingComponent bindingComponent, View root) {
    // The array has 5 slots: 0 for the root ConstraintLayout and 1 to 4 for the ids listed in
    // sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }
  private ConfirmationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Positional order is slots 1, 3, 2, 4. All four are TextViews, so a wrong order compiles and
    // exposes the wrong view.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[4]
        );
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    // Tags the root with this binding; invalidateAll then requests the first pass.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // With no bound values, the pass reduces to clearing the flag that hasPendingBindings
      // checks.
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
