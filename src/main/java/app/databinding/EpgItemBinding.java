/*
 * Declares the view fields of an EPG item layout and leaves binding an EpgItemUiModel to
 * subclasses through setModel. The constructor stores each view passed to it, then exposes several
 * of them a second time under record and remind names, so each such pair of fields refers to one
 * view object.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.daimajia.swipe.SwipeLayout;

import lv.lmt.straume.mobile.uimodel.EpgItemUiModel;
import lv.lmt.straume.mobile.view.ProgressView;

public abstract class EpgItemBinding extends ViewDataBinding {
    public final LinearLayout actionsLayout;
    public final TextView countView;
    public final TextView durationView;
    public final TextView descriptionView;
    public final LinearLayout headerLayout;
    public final LinearLayout bodyLayout;
    public final ImageView iconView;
    public final ConstraintLayout contentLayout;
    public final ImageView logoView;
    public final SwipeLayout swipeLayout;
    public final TextView subtitleView;
    public final ProgressView progressView;
    public final TextView titleView;
    public final TextView watermarkView;
    /**
     * Unlike the view fields it is not final, so the bound model can change after construction.
     */
    public EpgItemUiModel mModel;
    // The same views under the names the card and its click listener use.
    public final LinearLayout buttonRecord;
    public final LinearLayout buttonRemind;
    public final ImageView recordIconIv;
    public final ImageView remindIconIv;
    public final TextView recordMessageTv;
    public final TextView remindMessageTv;

    /**
     * Arguments are positional, so a subclass must pass its views in exactly this order.
     */
    public EpgItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             ImageView logoView, LinearLayout actionsLayout, LinearLayout headerLayout,
                             LinearLayout badgeLayout, ConstraintLayout contentLayout,
                             SwipeLayout swipeLayout, LinearLayout bodyLayout,
                             ProgressView progressView, TextView titleView, ImageView iconView,
                             TextView subtitleView, TextView descriptionView, ImageView logoView2, TextView watermarkView, TextView countView, TextView durationView) {
        // _localFieldCount tells the base class how many observable fields the subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionsLayout = actionsLayout;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.swipeLayout = swipeLayout;
        this.bodyLayout = bodyLayout;
        this.progressView = progressView;
        this.titleView = titleView;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
        this.descriptionView = descriptionView;
        // The logoView field takes the logoView2 argument.
        this.logoView = logoView2;
        this.watermarkView = watermarkView;
        this.countView = countView;
        this.durationView = durationView;
        // buttonRecord and actionsLayout, like each pair assigned from here on, are one view, so a
        // listener or visibility set through either name affects both.
        this.buttonRecord = actionsLayout;
        this.buttonRemind = headerLayout;
        this.recordIconIv = iconView;
        this.remindIconIv = logoView2;
        this.recordMessageTv = subtitleView;
        this.remindMessageTv = watermarkView;
    }

    /**
     * It is abstract, so each concrete binding decides how the model reaches the views.
     */
    public abstract void setModel(EpgItemUiModel model);
}
