/*
 * Binds a screen whose root is a CoordinatorLayout holding an included toolbar layout and a
 * RecyclerView, and pushes a ToolbarUiModel into the toolbar's binding. Views are looked up once
 * in the constructor through mapBindings. After that, setToolbarUiModel, field changes from the
 * toolbar and invalidateAll each set a bit in dirtyFlags and request a rebind, and executeBindings
 * consumes those bits. The toolbar binding is nested in this one, so invalidation, pending checks,
 * the lifecycle owner and execution are all forwarded to it.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import lv.lmt.lmtapplication.R;

public class AcceptancesBinding extends ToolbarListBinding2  {
  /**
   * Declares one included layout in a 3-slot binding array: slot 1, inflated from R.layout.toolbar
   * and found inside the view at slot 0.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  public static final SparseIntArray sViewsWithIds;
  public long dirtyFlags = -1L;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(
            0
            , new String[] {"toolbar"}
            , new int[] {1}
            , new int[] {R.layout.toolbar});
    sViewsWithIds = new SparseIntArray();
    // The RecyclerView lands in slot 2; slot 0 is the root and slot 1 the included toolbar, which
    // matches the casts in the private constructor.
    sViewsWithIds.put(R.id.acceptances_rv, 2);
  }

  public AcceptancesBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private AcceptancesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (AppBarToolbarBinding) bindings[1]
        );
    ((androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]).setTag(null);
    ViewDataBinding binding = this.toolbar;
    if (binding != null) {
      // link the included layout's binding to this one
      setContainedBinding(binding);
    }
    root.setTag(R.id.dataBinding, this);
    // Marks everything dirty, so the first executeBindings pushes the current toolbar model even
    // if setToolbarUiModel is never called.
    invalidateAll();
  }
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeToolbar((AppBarToolbarBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeToolbar(AppBarToolbarBinding Toolbar, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        // Bit 0x1 records a change reported by the toolbar binding; returning true tells the
        // framework that a rebind is needed.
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
    lv.lmt.straume.mobile.uimodel.ToolbarUiModel toolbarUiModel = this.toolbarUiModel;

    // Mask 0x6 covers the model bit 0x2 and the invalidate bit 0x4 but not 0x1, so a change inside
    // the toolbar alone skips setToolbar and only re-executes the toolbar binding below. Example:
    // after invalidateAll the flags are 0x4, and 0x4 & 0x6 is nonzero, so the model is pushed.
    if ((dirtyFlags & 0x6L) != 0) {
      this.toolbar.setToolbar(toolbarUiModel);
    }
    // Runs the nested toolbar binding in the same pass, so its views update together with this
    // one.
    executeBindingsOn(toolbar);
  }
  @Override
  public void setToolbarUiModel(lv.lmt.straume.mobile.uimodel.ToolbarUiModel ToolbarUiModel) {
    this.toolbarUiModel = ToolbarUiModel;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(30);
    requestRebind();
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the toolbar counts as pending here, because executeBindings also runs it.
    if (toolbar.hasPendingBindings()) {
        return true;
    }
    return false;
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, replacing any earlier bits with 0x4, which executeBindings
        // treats as a full refresh.
        dirtyFlags = 0x4L;
    }
    toolbar.invalidateAll();
    requestRebind();
  }
  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The included toolbar is a separate binding, so it is given the owner explicitly.
    toolbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (30 == variableId) {
      setToolbarUiModel((lv.lmt.straume.mobile.uimodel.ToolbarUiModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }
}
