/*
 * Click handler for a channel row in FavoriteChannelsAdapter: it reports the channel id and a
 * wanted selected state through the adapter's onChannelToggle, taking the current state from the
 * clicked view's selected flag.
 */
package app.ui.lists;

import android.view.View;

import lv.lmt.straume.mobile.uimodel.SelectableChannelUiModel;

// kind 0: selects the channel; any other kind: toggles its selection
public final class ChannelClickListener implements View.OnClickListener {
	public final int kind;
	public final FavoriteChannelsAdapter adapter;
	public final SelectableChannelUiModel channel;

	@Override
	public final void onClick(View view) {
		switch (this.kind) {
			case 0: {
				final FavoriteChannelsAdapter adapter = this.adapter;
				final SelectableChannelUiModel channel = this.channel;
				// A view that is already selected sends nothing, so kind 0 never reports false.
				if (!view.isSelected()) {
					adapter.onChannelToggle.invoke(channel.getId(), true);
				}
				break;
			}
			default: {
				final FavoriteChannelsAdapter adapter = this.adapter;
				final SelectableChannelUiModel channel = this.channel;
				adapter.onChannelToggle.invoke(channel.getId(), !view.isSelected());
			}
		}
	}

	/**
	 * ChannelHolder passes kind 0 for the row body and kind 1 for the check view.
	 */
	public ChannelClickListener(FavoriteChannelsAdapter favoriteChannelsAdapter, SelectableChannelUiModel channel, int kind) {
		this.kind = kind;
		this.adapter = favoriteChannelsAdapter;
		this.channel = channel;
	}
}
