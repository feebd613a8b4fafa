/*
 * Abstract base for countdown layouts. It keeps the views for the hours, minutes and seconds left,
 * their container, the label and the full date text. A subclass maps its layout and passes every
 * view in the constructor's parameter order.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class CountdownBaseBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public final TextView hoursLeftText;

  public final LinearLayout itemContainer;

  public final TextView labelText;

  public final TextView fullDateText;

  public final TextView minutesLeftText;

  public final TextView secondsLeftText;

  static {
    // DEFAULT_VALUE is fixed at 0 once, when the class loads.
    DEFAULT_VALUE = 0;
  }

  /**
   * The parameter order is fixed, and every subclass must pass its views in this order for each
   * field to get the right view.
   */
  public CountdownBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View constraintHelperHours, View constraintHelperMinutes, View constraintHelperSeconds,
      TextView hoursLabelText, TextView hoursLeftText, LinearLayout itemContainer,
      TextView labelText, TextView fullDateText, TextView minutesLabelText,
      TextView minutesLeftText, TextView secondsLabelText, TextView secondsLeftText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hoursLeftText = hoursLeftText;
    this.itemContainer = itemContainer;
    this.labelText = labelText;
    this.fullDateText = fullDateText;
    this.minutesLeftText = minutesLeftText;
    this.secondsLeftText = secondsLeftText;
  }
}
