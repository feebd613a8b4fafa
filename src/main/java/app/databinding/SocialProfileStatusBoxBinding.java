/*
 * Holds the social profile status box's icon and title for SocialProfileStatusBoxBindingImpl. That
 * subclass maps the two views from the layout and implements setModel, which stores the model in
 * the model field, raises its dirty bit and fills the views on the next pass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.mobile.uimodel.SocialProfileStatusBoxUiModel;

/**
 * Base for rv_item_social_profile_status_box: one linked log-in, shown by its title and icon.
 */
public abstract class SocialProfileStatusBoxBinding extends ViewDataBinding {

    public final ImageView icon;
    public final TextView titleText;
    // Written by the subclass's setModel.
    public SocialProfileStatusBoxUiModel model;

    /**
     * Stores the two views as given; SocialProfileStatusBoxBindingImpl passes 0 as the local field
     * count.
     */
    public SocialProfileStatusBoxBinding(Object bindingComponent, View root, int localFieldCount, ImageView icon, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.titleText = titleText;
    }

    public abstract void setModel(@Nullable SocialProfileStatusBoxUiModel model);
}
