/*
 * Abstract base for the interests screen binding. It keeps the list, the toggle switch, the
 * content layout and the included toolbar binding. A subclass implements the two abstract setters
 * to take a toolbar model and an InterestsViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;
import lv.lmt.straume.mobile.viewmodel.InterestsViewModel;

public abstract class InterestsBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public final RecyclerView interestsList;

  public final SwitchCompat toggleSwitch;

  public final ConstraintLayout contentLayout;

  /**
   * Not final, so the toolbar model can change after construction.
   */
  public ToolbarUiModel mToolbarModel;

  public final AppBarToolbarBinding toolbarBinding;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * Subclasses pass the views in this fixed order; the toolbar comes last, as a binding rather
   * than a view.
   */
  public InterestsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView interestsList, TextView notifyTitleText, FrameLayout switchContainer,
      SwitchCompat toggleSwitch, ConstraintLayout contentLayout,
      AppBarToolbarBinding toolbarBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.interestsList = interestsList;
    this.toggleSwitch = toggleSwitch;
    this.contentLayout = contentLayout;
    this.toolbarBinding = toolbarBinding;
  }

  public abstract void setToolbarModel(ToolbarUiModel toolbarModel);

  public abstract void setViewModel(InterestsViewModel viewModel);
}
