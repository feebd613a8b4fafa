/*
 * Base for the TV subscriptions screen binding. It keeps text views, a content layout, a scroll
 * view, a list and the included toolbar binding, plus the view model and toolbar model that
 * subclass setters assign. Two getters expose the scroll view and the content layout under holder
 * names, and inflate builds the binding from the fragment_tv_subscriptions layout.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;
import lv.lmt.straume.mobile.viewmodel.TvSubscriptionsViewModel;

public abstract class TvSubscriptionsBaseBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public ToolbarUiModel mToolbar;

  public final TextView emptyPageText;

  public final ConstraintLayout contentLayout;

  public final TextView titleText;

  public final AppBarToolbarBinding toolbarBinding;

  public final NestedScrollView scrollView;

  public final RecyclerView subscriptionsList;

  static {
    DEFAULT_VALUE = 0;
  }

  public TvSubscriptionsBaseBinding(Object bindingComponent, View root, int localFieldCount,
      TextView emptyPageText, TextView appBarTitle, ConstraintLayout contentLayout, TextView titleText,
      AppBarToolbarBinding toolbarBinding, NestedScrollView scrollView,
      RecyclerView subscriptionsList) {
    super(bindingComponent, root, localFieldCount);
    this.emptyPageText = emptyPageText;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.toolbarBinding = toolbarBinding;
    this.scrollView = scrollView;
    this.subscriptionsList = subscriptionsList;
  }

  public abstract void setSubscriptionsViewModel(TvSubscriptionsViewModel subscriptionsViewModel);

  public abstract void setToolbar(ToolbarUiModel toolbar);

  /**
   * Holds what the subclass's setSubscriptionsViewModel stores; getSubscriptionsViewModel returns
   * it as is.
   */
  public TvSubscriptionsViewModel mSubscriptionsViewModel;

  public TvSubscriptionsViewModel getSubscriptionsViewModel() {
    return mSubscriptionsViewModel;
  }

  public ToolbarUiModel getToolbar() {
    return mToolbar;
  }

  /** The list's holder (tv_subscriptions_holder). */
  public NestedScrollView getTvSubscriptionsHolder() {
    return scrollView;
  }

  /** The empty-list placeholder (no_tv_subscriptions_holder). */
  public ConstraintLayout getNoTvSubscriptionsHolder() {
    return contentLayout;
  }

  public static TvSubscriptionsBaseBinding inflate(android.view.LayoutInflater inflater,
      android.view.ViewGroup root, boolean attachToRoot) {
    // Inflates the layout under the given parent, attaching it only when attachToRoot is true, and
    // passes a null binding component. The result is cast to this base type, so the layout must
    // produce a subclass of it.
    return (TvSubscriptionsBaseBinding) ViewDataBinding.inflateInternal(inflater,
        lv.lmt.lmtapplication.R.layout.fragment_tv_subscriptions, root, attachToRoot, null);
  }
}
