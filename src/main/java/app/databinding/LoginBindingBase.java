/*
 * Declares the login screen's views and the nested toolbar binding as final fields set once in the
 * constructor, plus a mutable ToolbarUiModel slot. Subclasses implement setUiModel and
 * setViewModel. LoginBinding stores the model in uiModel and pushes it into toolbarBinding when it
 * rebinds.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.facebook.login.widget.LoginButton;

import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;
import lv.lmt.straume.mobile.viewmodel.LoginViewModel;

public abstract class LoginBindingBase extends ViewDataBinding {
  public LoginBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      LoginButton fbLoginButton, View guideline, FrameLayout emailFrame, TextView facebookLoginText,
      TextView googleLoginText, LinearLayout registerLayout, AppBarToolbarBinding toolbarBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fbLoginButton = fbLoginButton;
    this.emailFrame = emailFrame;
    this.facebookLoginText = facebookLoginText;
    this.googleLoginText = googleLoginText;
    this.registerLayout = registerLayout;
    this.toolbarBinding = toolbarBinding;
  }

  public final LoginButton fbLoginButton;

  public final FrameLayout emailFrame;

  public final TextView facebookLoginText;

  public final TextView googleLoginText;

  public final LinearLayout registerLayout;

  public final AppBarToolbarBinding toolbarBinding;

  /**
   * Public and unguarded: LoginBinding writes it in setUiModel and reads it when binding the
   * toolbar.
   */
  public ToolbarUiModel uiModel;

  public abstract void setViewModel(LoginViewModel viewModel);

  public abstract void setUiModel(ToolbarUiModel uiModel);

  public static final int DEFAULT_FLAG = 0;
}
