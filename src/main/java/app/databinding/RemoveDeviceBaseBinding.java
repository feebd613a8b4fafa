/*
 * Base for the remove-device screen binding. It keeps the list, a LinearLayout and the included
 * toolbar binding as final fields, and holds the current ToolbarUiModel in a mutable field.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;

public abstract class RemoveDeviceBaseBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  /**
   * Written by setToolbar in the subclass and read during its binding pass.
   */
  public ToolbarUiModel mToolbar;

  public final RecyclerView itemsList;

  public final LinearLayout removeDeviceLayout;

  public final AppBarToolbarBinding toolbarBinding;

  static {
    DEFAULT_VALUE = 0;
  }

  public RemoveDeviceBaseBinding(Object bindingComponent, View root, int localFieldCount,
      RecyclerView itemsList, LinearLayout removeDeviceLayout, AppBarToolbarBinding toolbarBinding
      ) {
    super(bindingComponent, root, localFieldCount);
    this.itemsList = itemsList;
    this.removeDeviceLayout = removeDeviceLayout;
    this.toolbarBinding = toolbarBinding;
  }

  public abstract void setToolbar(ToolbarUiModel toolbar);
}
