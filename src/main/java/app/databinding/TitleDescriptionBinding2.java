/*
 * Abstract base binding that holds a title, a description and a button text view for subclasses
 * that map these views from a layout.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TitleDescriptionBinding2 extends ViewDataBinding {
  public final TextView buttonText;

  public final TextView descriptionText;

  public final TextView titleText;

  /**
   * The views arrive in button, description, title order.
   */
  public TitleDescriptionBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TextView buttonText, TextView descriptionText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonText = buttonText;
    this.descriptionText = descriptionText;
    this.titleText = titleText;
  }
}
