/*
 * Base type that keeps a RecyclerView and an included toolbar binding handed in by a subclass
 * constructor. Both fields are final, so they are fixed once the binding is built.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBaseBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public final RecyclerView itemsList;

  public final AppBarToolbarBinding toolbarBinding;

  static {
    DEFAULT_VALUE = 0;
  }

  public RecyclerBaseBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView itemsList,
      AppBarToolbarBinding toolbarBinding) {
    super(bindingComponent, root, localFieldCount);
    this.itemsList = itemsList;
    this.toolbarBinding = toolbarBinding;
  }
}
