package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.mobile.uimodel.SocialProfileStatusBoxUiModel;

/**
 * Base for rv_item_social_profile_status_box: one linked social account, shown by its icon.
 */
public abstract class SocialProfileStatusBoxBinding extends ViewDataBinding {

    public final ImageView icon;
    // Written by the subclass's setModel.
    public SocialProfileStatusBoxUiModel model;

    public SocialProfileStatusBoxBinding(Object bindingComponent, View root, int localFieldCount, ImageView icon) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
    }

    public abstract void setModel(@Nullable SocialProfileStatusBoxUiModel model);
}
