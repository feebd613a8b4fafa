/*
 * Abstract binding for a TV subscription item. It holds title, logo, price and period views, and
 * keeps the TvSubscriptionUiModel in subscription, assigned through the abstract setSubscription.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.mobile.uimodel.TvSubscriptionUiModel;

public abstract class TvSubscriptionBinding extends ViewDataBinding {

    public TvSubscriptionBinding(Object bindingComponent, View root, int localFieldCount
        , TextView textView, ImageView image, TextView text, TextView title) {
        super(bindingComponent, root, localFieldCount);
        // Views are stored by position: the first TextView argument becomes the title and the last
        // becomes the period.
        this.titleView = textView;
        this.logoView = image;
        this.priceView = text;
        this.periodView = title;
    }

    public abstract void setSubscription(TvSubscriptionUiModel subscription);
    public TvSubscriptionUiModel subscription;

    public final TextView titleView;

    public final ImageView logoView;

    public final TextView priceView;
    public final TextView periodView;
}
