/*
 * Lists player settings options as PlayerSettingsItemView rows and keeps one choice selected among
 * them. Binding records the view of any item whose model is selected in selectedView. A tap on
 * another row clears the previous row's model, marks the tapped one, rebinds both views and then
 * calls onItemClick with the tapped item.
 */
package app.ui.lists;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.ui.views.PlayerSettingsItemView;
import kotlin.Unit;
import lv.lmt.straume.mobile.uimodel.player.PlayerSettingsItemUiModel;
import kotlin.collections.EmptyList;
import app.function.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PlayerSettingsAdapter extends RecyclerView.Adapter {
    public List<PlayerSettingsItemUiModel> items;
    public Function1<? super PlayerSettingsItemUiModel, Unit> onItemClick;
    /**
     * Set during binding and on clicks; it stays null until a selected item has been bound or a
     * row has been tapped.
     */
    public PlayerSettingsItemView selectedView;

    public final class PlayerSettingsViewHolder extends RecyclerView.ViewHolder {
        public final PlayerSettingsItemView view;

        public PlayerSettingsViewHolder(PlayerSettingsItemView view) {
            super(view);
            this.view = view;
        }
    }

    public int getItemCount() {
        return this.items.size();
    }

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        PlayerSettingsViewHolder playerSettingsViewHolder = (PlayerSettingsViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(playerSettingsViewHolder, "holder");
        PlayerSettingsItemUiModel playerSettingsItemUiModel = this.items.get(i);
        Intrinsics.checkNotNullParameter(playerSettingsItemUiModel, "uiModel");
        if (playerSettingsItemUiModel.isSelected()) {
            // If several bound items are selected, the last one bound wins.
            this.selectedView = playerSettingsViewHolder.view;
        }
        playerSettingsViewHolder.view.setPlayerSettingsItemUiModel(playerSettingsItemUiModel);
        playerSettingsViewHolder.view.setOnClickListener(v -> {
            // Tapping the row that is already selected does nothing and does not call onItemClick.
            if (!Intrinsics.areEqual(this.selectedView, playerSettingsViewHolder.view)) {
                PlayerSettingsItemView playerSettingsItemView2 = this.selectedView;
                if (playerSettingsItemView2 != null) {
                    PlayerSettingsItemUiModel viewModel = playerSettingsItemView2.playerSettingsItemUiModel;
                    if (viewModel != null) {
                        viewModel.setSelected(false);
                    }
                    // Rebinding with the changed model makes the view redraw in its unselected
                    // state.
                    playerSettingsItemView2.setPlayerSettingsItemUiModel(viewModel);
                }
                PlayerSettingsItemView playerSettingsItemView = playerSettingsViewHolder.view;
                PlayerSettingsItemUiModel viewModel = playerSettingsItemView.playerSettingsItemUiModel;
                if (viewModel != null) {
                    viewModel.setSelected(true);
                }
                playerSettingsItemView.setPlayerSettingsItemUiModel(viewModel);
                this.selectedView = playerSettingsViewHolder.view;
                // For example, with A selected and B tapped, A's model becomes unselected and B's
                // selected, and onItemClick receives B's bound model.
                this.onItemClick.invoke(playerSettingsItemUiModel);
            }
        });
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        Context context = viewGroup.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "parent.context");
        PlayerSettingsItemView initPlayerSettingsItem = new PlayerSettingsItemView(context, null, 0, 6);
        int width = -1;
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so each row fills the list's width and
        // wraps its content in height.
        initPlayerSettingsItem.setLayoutParams(new FrameLayout.LayoutParams(width, -2));
        return new PlayerSettingsViewHolder(initPlayerSettingsItem);
    }

    public PlayerSettingsAdapter(Function1<? super PlayerSettingsItemUiModel, Unit> function1) {
        this.onItemClick = function1;
        // Starts empty, so the caller must assign items before any rows appear.
        this.items = EmptyList.INSTANCE;
    }
}
