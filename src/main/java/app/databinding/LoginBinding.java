/*
 * Binds a login screen: a ConstraintLayout root with an included toolbar, an email frame, two
 * social-login text views, a Facebook LoginButton and a register row, all found once through an
 * 8-slot mapBindings. Only the toolbar gets data. setUiModel stores a ToolbarUiModel and sets bit
 * 0x2, the toolbar's own changes set 0x1, and invalidateAll sets 0x8. executeBindings reads these
 * bits to decide whether to push the model into the nested toolbar binding before running that
 * binding.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;
import lv.lmt.straume.mobile.viewmodel.LoginViewModel;

public class LoginBinding extends LoginBindingBase  {
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  public static final SparseIntArray sViewsWithIds;
  public long dirtyFlags = -1L;
  static {
    // Eight slots: 0 is the root, 1 the included toolbar from R.layout.toolbar, and 2 to 7 the ids
    // below.
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    sIncludes.setIncludes(
            0
            , new String[] {"toolbar"}
            , new int[] {1}
            , new int[] {R.layout.toolbar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.register_ll, 2);
    sViewsWithIds.put(R.id.login_email_fl, 3);
    sViewsWithIds.put(R.id.guideline, 4);
    sViewsWithIds.put(R.id.login_google_tv, 5);
    sViewsWithIds.put(R.id.login_FB_tv, 6);
    sViewsWithIds.put(R.id.fb_login_button, 7);
  }

  public LoginBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private LoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The argument order differs from the slot order, with slot 7 (the Facebook button) first and
    // slot 1 (the toolbar) last, because it follows the LoginBindingBase constructor. A slot
    // holding a different view type fails its cast at run time.
    super(bindingComponent, root, 1
        , (com.facebook.login.widget.LoginButton) bindings[7]
        , (android.view.View) bindings[4]
        , (android.widget.FrameLayout) bindings[3]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[5]
        , (android.widget.LinearLayout) bindings[2]
        , (AppBarToolbarBinding) bindings[1]
        );
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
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
        // Records a change reported by the toolbar binding. This bit alone does not re-push the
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

    // Mask 0xa joins the model bit 0x2 and the invalidate bit 0x8. Example: a toolbar-only change
    // leaves the flags at 0x1, and 0x1 & 0xa is 0, so setToolbar is skipped, but executeBindingsOn
    // still refreshes the toolbar.
    if ((dirtyFlags & 0xaL) != 0) {
      this.toolbarBinding.setToolbar(uiModel);
    }
    executeBindingsOn(toolbarBinding);
  }
  @Override
  public void setViewModel(LoginViewModel viewModel) {}

  @Override
  public void setUiModel(ToolbarUiModel uiModel) {
    // The field is written outside the lock and only the dirty bit is set under it. requestRebind
    // schedules the pass that reads the field.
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
        // Replaces earlier bits with 0x8 and also invalidates the toolbar, so both bindings redo
        // their full pass.
        dirtyFlags = 0x8L;
    }
    toolbarBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Id 30 is the only variable accepted here. Any other id returns false and leaves the binding
    // unchanged, and a value under id 30 that is not a ToolbarUiModel fails the cast.
    if (30 == variableId) {
      setUiModel((ToolbarUiModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }
}
