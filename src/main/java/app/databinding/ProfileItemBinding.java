/*
 * Holds the views of a profile list item, which are an avatar, a badge, a title, a subtitle, a
 * content layout and an icon. It also keeps the ProfileItemUiModel that subclasses store through
 * setProfileItem. The frameLayout argument is received by the constructor but not kept.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.mobile.uimodel.ProfileItemUiModel;

public abstract class ProfileItemBinding extends ViewDataBinding {

    public final ConstraintLayout contentLayout;
    public final ImageView iconView;

    public final ImageView avatarView;
    public final ImageView badgeView;
    public final TextView titleView;
    public final TextView subtitleView;

    /**
     * Model for the item; setProfileItem in a subclass fills it.
     */
    public ProfileItemUiModel profileItem;

    public ProfileItemBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            ImageView avatarView,
            ImageView badgeView,
            TextView titleView,
            TextView subtitleView,
            FrameLayout frameLayout,
            ConstraintLayout contentLayout,
            ImageView iconView) {
        super(bindingComponent, root, localFieldCount);

        this.avatarView = avatarView;
        this.badgeView = badgeView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.contentLayout = contentLayout;
        this.iconView = iconView;
    }

    public abstract void setProfileItem(@Nullable ProfileItemUiModel profileItem);
}
