/*
 * Frame layout that shows one player settings row. It inflates its layout into itself and binds a
 * PlayerSettingsItemUiModel to it, and the model setter stores the value and pushes it into the
 * binding.
 */
package app.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import app.databinding.PlayerSettingsItemBaseBinding;
import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.uimodel.player.PlayerSettingsItemUiModel;

public final class PlayerSettingsItemView extends FrameLayout {
    public final PlayerSettingsItemBaseBinding binding;
    public PlayerSettingsItemUiModel playerSettingsItemUiModel;

    // The attribute set is not forwarded; bit 4 of defaultsMask selects the default style attribute.
    public PlayerSettingsItemView(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultsMask) {
        super(context, null, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
        // The layout is attached to this view on inflate, so the binding root is already a child
        // and needs no addView.
        PlayerSettingsItemBaseBinding $this$with = (PlayerSettingsItemBaseBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_player_item_view, this, true);
        this.binding = $this$with;
    }

    public final PlayerSettingsItemUiModel getPlayerSettingsItemUiModel() {
        return this.playerSettingsItemUiModel;
    }

    public final void setPlayerSettingsItemUiModel(PlayerSettingsItemUiModel value) {
        this.playerSettingsItemUiModel = value;
        PlayerSettingsItemBaseBinding $this$with = this.binding;
        $this$with.setItem(this.playerSettingsItemUiModel);
        // Runs the binding now, so the row shows the new model before the setter returns; a null
        // model is passed through as well.
        $this$with.executePendingBindings();
    }
}
