/*
 * Declares the abstract holder for a notification card, keeping its card, container, icon, title,
 * message and divider views, plus a NotificationUiModel that a concrete binding applies through
 * setNotification. Views are matched by parameter position, so the FrameLayout argument becomes
 * containerLayout, and a subclass must keep the declared order.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.mobile.uimodel.NotificationUiModel;

 public abstract class NotificationItemBinding extends ViewDataBinding {



    public final CardView cardView;
    public final FrameLayout containerLayout;
    public final ImageView iconView;
    public final TextView messageTv;
    public final View dividerView;
    public final TextView titleTv;
    /**
     * Starts null and, unlike the view fields, can be replaced after construction.
     */
    public NotificationUiModel notificationModel;

    public NotificationItemBinding(Object bindingComponent, View localRoot, int localFieldCount, ConstraintLayout ConstraintLayout,
                                    CardView CardView, FrameLayout FrameLayout, ImageView IconView,
                                    View DividerView, TextView TitleTv, TextView MessageTv) {
        super(bindingComponent, localRoot, localFieldCount);
        this.cardView = CardView;
        this.containerLayout = FrameLayout;
        this.iconView = IconView;
        this.messageTv = MessageTv;
        this.dividerView = DividerView;
        this.titleTv = TitleTv;
    }

    public abstract void setNotification(NotificationUiModel Notification);

}
