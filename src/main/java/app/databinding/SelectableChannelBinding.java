package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.mobile.uimodel.SelectableChannelUiModel;

/**
 * Base for the selectable channel card (rv_item_tv_channel): the card, its title, the selected
 * icon, the image container, the image and the selector button.
 */
public abstract class SelectableChannelBinding extends ViewDataBinding {

    public final CardView cardView;
    public final TextView titleText;
    public final ImageView iconView;
    public final FrameLayout containerView;
    public final ImageView imageView;
    public final ImageView selectorButton;
    /** The row (its tap selects the channel) and the selector (its tap toggles the selection). */
    public final CardView contentView;
    public final ImageView checkView;
    // Written by the subclass's setModel.
    public SelectableChannelUiModel model;

    public SelectableChannelBinding(Object bindingComponent, View root, int localFieldCount
        , CardView cardView, TextView titleText, ImageView iconView, FrameLayout containerView
        , ImageView imageView, ImageView selectorButton) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.titleText = titleText;
        this.iconView = iconView;
        this.containerView = containerView;
        this.imageView = imageView;
        this.selectorButton = selectorButton;
        this.contentView = cardView;
        this.checkView = selectorButton;
    }

    public abstract void setModel(@Nullable SelectableChannelUiModel model);
}
