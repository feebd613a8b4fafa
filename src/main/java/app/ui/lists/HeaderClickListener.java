/*
 * Click handler for HeaderItemsAdapter rows: it marks the clicked view and the model at the
 * captured position as selected, then passes the model's id to the adapter's onItemClick.
 */
package app.ui.lists;

import android.view.View;

import lv.lmt.straume.mobile.uimodel.HeaderItemUiModel;

public final class HeaderClickListener implements View.OnClickListener {
	public final int kind;
	public final HeaderItemsAdapter adapter;
	public final int position;
	public final HeaderItemUiModel favorite;

	@Override
	public final void onClick(View view) {
		// Both kinds run the same steps; the adapter passes 1 for the first row and 0 for the
		// others.
		switch (this.kind) {
			case 0: {
				final HeaderItemsAdapter adapter = this.adapter;
				final int position = this.position;
				final HeaderItemUiModel favorite = this.favorite;
				view.setSelected(true);
				// position is fixed at bind time, so it indexes adapter.items as it was when the
				// row was bound.
				adapter.items.get(position).setSelected(true);
				adapter.onItemClick.invoke(favorite.getId());
				break;
			}
			default: {
				final HeaderItemsAdapter adapter = this.adapter;
				final int position = this.position;
				final HeaderItemUiModel favorite = this.favorite;
				view.setSelected(true);
				adapter.items.get(position).setSelected(true);
				adapter.onItemClick.invoke(favorite.getId());
			}
		}
	}

	public HeaderClickListener(HeaderItemsAdapter headerItemsAdapter, int position, HeaderItemUiModel favorite, int kind) {
		this.kind = kind;
		this.adapter = headerItemsAdapter;
		this.position = position;
		this.favorite = favorite;
	}
}
