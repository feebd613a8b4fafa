/*
 * Base for list screens with an included toolbar, extended by LanguagesBinding. It keeps the list
 * and the toolbar binding as final fields, and the current ToolbarUiModel in mToolbar, which the
 * subclass's setToolbar assigns.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;

public abstract class ToolbarListBaseBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public ToolbarUiModel mToolbar;

  public final RecyclerView itemsList;

  public final AppBarToolbarBinding toolbarBinding;

  static {
    DEFAULT_VALUE = 0;
  }

  public ToolbarListBaseBinding(Object bindingComponent, View root, int localFieldCount,
      RecyclerView itemsList, AppBarToolbarBinding toolbarBinding) {
    super(bindingComponent, root, localFieldCount);
    this.itemsList = itemsList;
    this.toolbarBinding = toolbarBinding;
  }

  public abstract void setToolbar(ToolbarUiModel toolbar);
}
