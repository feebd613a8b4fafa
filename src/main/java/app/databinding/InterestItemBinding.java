/*
 * Exposes the card and the relative layout of an interest item, along with an interest model
 * field, and leaves setInterest abstract for the concrete binding of the item layout.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.mobile.uimodel.InterestUiModel;

public abstract class InterestItemBinding extends ViewDataBinding {
    public InterestUiModel mInterest;
    public final CardView cardView;
    public final RelativeLayout layout;

    public InterestItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView cardView
        , RelativeLayout layout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.layout = layout;
    }
    public abstract void setInterest(InterestUiModel interest);
}
