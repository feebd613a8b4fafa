/*
 * Holds the settings screen's views and nested toolbar binding as final fields set once by the
 * constructor, plus a mutable ToolbarUiModel. SettingsBinding writes that model in setUiModel and
 * pushes it into toolbarBinding on its next pass. Parameter order matters because all three text
 * parameters are TextViews, so swapping them compiles yet exposes the wrong view. Subclasses
 * implement setUiModel and setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;
import lv.lmt.straume.mobile.viewmodel.SettingsViewModel;

public abstract class SettingsBindingBase extends ViewDataBinding {
  public SettingsBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView settingsList, TextView copyright1Text, TextView copyright2Text,
      NestedScrollView settingsScroll, AppBarToolbarBinding toolbarBinding,
      TextView upgradeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.settingsList = settingsList;
    this.copyright1Text = copyright1Text;
    this.copyright2Text = copyright2Text;
    this.settingsScroll = settingsScroll;
    this.toolbarBinding = toolbarBinding;
    this.upgradeText = upgradeText;
  }

  public final RecyclerView settingsList;

  public final TextView copyright1Text;

  public final TextView copyright2Text;

  public final NestedScrollView settingsScroll;

  public final AppBarToolbarBinding toolbarBinding;

  public final TextView upgradeText;

  /**
   * Public and unguarded: SettingsBinding assigns it in setUiModel and reads it in
   * executeBindings.
   */
  public ToolbarUiModel uiModel;

  public abstract void setViewModel(SettingsViewModel viewModel);

  public abstract void setUiModel(ToolbarUiModel uiModel);

  public static final int DEFAULT_FLAG = 0;
}
