/*
 * Holds four TextViews of a data-bound layout, for description, rating, subtitle and title, as
 * public final fields. The constructor forwards the component, root and local field count to
 * ViewDataBinding before storing each view once.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextViewsBinding extends ViewDataBinding {

    public final TextView descriptionText;
    public final TextView ratingText;
    public final TextView subtitleText;
    public final TextView titleText;

    public TextViewsBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView descriptionText, android.widget.TextView ratingText, android.widget.TextView subtitleText, android.widget.TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
        this.descriptionText = descriptionText;
        this.ratingText = ratingText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }
}
