package app.databinding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;
import lv.lmt.straume.mobile.viewmodel.SettingsViewModel;

public class SettingsBinding extends SettingsBindingBase  {
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  public static final SparseIntArray sViewsWithIds;
  public long dirtyFlags = -1L;
  static {
    // Seven slots: 0 is the root, 1 the toolbar included from R.layout.toolbar, and 2 to 6 the ids
    // below.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    sIncludes.setIncludes(
            0
            , new String[] {"toolbar"}
            , new int[] {1}
            , new int[] {R.layout.toolbar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.settings_nsv, 2);
    sViewsWithIds.put(R.id.content_rv, 3);
    sViewsWithIds.put(R.id.copyright1_tv, 4);
    sViewsWithIds.put(R.id.copyright2_tv, 5);
    sViewsWithIds.put(R.id.upgrade_tv, 6);
  }

  public SettingsBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private SettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (androidx.core.widget.NestedScrollView) bindings[2]
        , (AppBarToolbarBinding) bindings[1]
        , (android.widget.TextView) bindings[6]
        );
    ((androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]).setTag(null);
    ViewDataBinding binding = this.toolbarBinding;
    if (binding != null) {
      // link the included layout's binding to this one
      setContainedBinding(binding);
    }
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeToolbarBinding((AppBarToolbarBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeToolbarBinding(AppBarToolbarBinding ToolbarBinding, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        // Records that the toolbar binding reported a change. This bit alone does not re-push the
        // model, but it keeps hasPendingBindings true until the next pass.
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
    lv.lmt.straume.mobile.uimodel.ToolbarUiModel uiModel = this.uiModel;

    // Example: setUiModel leaves the flags at 0x2, and 0x2 & 0xa is nonzero, so the toolbar
    // receives the model; a null uiModel is passed on as null.
    if ((dirtyFlags & 0xaL) != 0) {
      this.toolbarBinding.setToolbar(uiModel);
    }
    executeBindingsOn(toolbarBinding);
  }
  @Override
  public void setViewModel(SettingsViewModel viewModel) {}

  @Override
  public void setUiModel(ToolbarUiModel uiModel) {
    // The model is stored before the bit is set, so the scheduled pass reads the new model.
    this.uiModel = uiModel;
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
    if (toolbarBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Resets the flags to 0x8 and invalidates the toolbar, so one full pass redoes both
        // bindings.
        dirtyFlags = 0x8L;
    }
    toolbarBinding.invalidateAll();
    requestRebind();
  }
  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    // The included toolbar is a separate binding, so it is given the owner explicitly.
    super.setLifecycleOwner(lifecycleOwner);
    toolbarBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only id 30 is accepted; any other id returns false without touching the binding.
    if (30 == variableId) {
      setUiModel((ToolbarUiModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }
}
