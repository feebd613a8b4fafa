/*
 * Abstract base for a card layout binding. The constructor passes the binding component, root and
 * local field count up to ViewDataBinding and keeps the card view as a public field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class InterestCardBinding extends ViewDataBinding {
    public InterestCardBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView cardView, ImageView imageView, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
    }

    @Nullable
    public final CardView cardView;
}
