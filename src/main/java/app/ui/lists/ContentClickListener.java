/*
 * Click handler that TvChannelContentAdapter attaches to each card it binds. On click it passes
 * the bound ContentUiModel to that adapter's onItemClick callback.
 */
package app.ui.lists;

import android.view.View;

import lv.lmt.straume.mobile.uimodel.ContentUiModel;

public final class ContentClickListener implements View.OnClickListener {
	// 0 for the show-more card, otherwise a content card
	public final int mode;
	public final TvChannelContentAdapter owner;
	public final ContentUiModel child;

	public ContentClickListener(TvChannelContentAdapter owner, ContentUiModel child, int mode) {
		this.mode = mode;
		this.owner = owner;
		this.child = child;
	}

	@Override
	public final void onClick(View view) {
		// Both branches make the same call with child, so mode does not change what a click does.
		switch (mode) {
			case 0:
				owner.onItemClick.invoke(child);
				return;
			default:
				owner.onItemClick.invoke(child);
				return;
		}
	}
}
