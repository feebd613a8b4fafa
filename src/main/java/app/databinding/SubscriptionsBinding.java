/*
 * Abstract base for the subscriptions screen binding. It keeps three text lines, the subscription
 * list, a footer text and the included toolbar binding. A subclass implements the two setters to
 * take a toolbar model and the subscriptions data.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import lv.lmt.straume.mobile.uimodel.SubscriptionsDataUiModel;
import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;

public abstract class SubscriptionsBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public final TextView primaryText;

  public final TextView secondaryText;

  public final TextView tertiaryText;

  public final RecyclerView subscriptionList;

  /**
   * Not final, so the toolbar model can be replaced after construction, just like
   * mSubscriptionsData.
   */
  public ToolbarUiModel mToolbarModel;

  public SubscriptionsDataUiModel mSubscriptionsData;

  public final AppBarToolbarBinding toolbarBinding;

  public final TextView footerText;

  static {
    DEFAULT_VALUE = 0;
  }

  public SubscriptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameText, ConstraintLayout profileLayout, TextView birthdayText,
      TextView nameTitle, TextView birthdayTitle, TextView messageOne, TextView messageTwo,
      TextView messageThree, RecyclerView subscriptionList,
      AppBarToolbarBinding toolbarBinding, TextView footerText, TextView footer) {
    super(_bindingComponent, _root, _localFieldCount);
    // The three text fields take the views passed as nameText, birthdayText and nameTitle, in that
    // order. footerText is the parameter with that name, not footer.
    this.primaryText = nameText;
    this.secondaryText = birthdayText;
    this.tertiaryText = nameTitle;
    this.subscriptionList = subscriptionList;
    this.toolbarBinding = toolbarBinding;
    this.footerText = footerText;
  }

  public abstract void setToolbarModel(ToolbarUiModel toolbarModel);

  public abstract void setSubscriptionsData(SubscriptionsDataUiModel subscriptionsData);
}
