/*
 * Abstract binding for one player settings row. It holds the row's badge, check icon and title
 * views, plus the PlayerSettingsItemUiModel that a subclass stores through setItem and binds onto
 * them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.mobile.uimodel.player.PlayerSettingsItemUiModel;

public abstract class PlayerSettingsItemBaseBinding extends ViewDataBinding {

    public PlayerSettingsItemBaseBinding(Object bindingComponent, View root, int localFieldCount
        , TextView badge, ImageView icon, TextView title) {
        super(bindingComponent, root, localFieldCount);
        this.badgeView = badge;
        this.checkIcon = icon;
        this.titleView = title;
    }

    public final TextView badgeView;

    public final ImageView checkIcon;

    public final TextView titleView;

    public abstract void setItem(PlayerSettingsItemUiModel item);
    /**
     * Holds the last item given to setItem, which the subclass reads on each rebind.
     */
    public PlayerSettingsItemUiModel item;
}
