/*
 * Shows a header strip of items: the first position is an all-channels card, an item with id -2
 * becomes an add-new row, and every other item uses the standard header layout. Clicks on the
 * first and standard rows go through HeaderClickListener, which marks the item selected and calls
 * onItemClick with its id, while the add-new row calls onAddNew. items is a public field that
 * HeaderClickListener also writes selection into.
 */
package app.ui.lists;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.collections.EmptyList;
import app.databinding.CardImageBinding;
import app.databinding.HeaderItemBaseBinding;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.livedata.DimensionUtils;
import kotlin.jvm.internal.Lambda;
import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.uimodel.HeaderItemUiModel;

public final class HeaderItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	public final Function1<Integer, Unit> onItemClick;
	public final Function0<Unit> onAddNew;
	/**
	 * Every position, including the first, needs a model here, since onBindViewHolder reads
	 * items.get(position) before picking the row type.
	 */
	public List<HeaderItemUiModel> items = EmptyList.INSTANCE;

	public HeaderItemsAdapter(Function1<? super Integer, Unit> onItemClick, Function0<Unit> onAddNew) {
		this.onItemClick = (Function1<Integer, Unit>) onItemClick;
		this.onAddNew = onAddNew;
	}

	@Override
	public int getItemViewType(int position) {
		// Position 0 is checked first, so the first item becomes the all-channels card even when
		// its id is -2.
		return position == 0 ? 0 : (items.get(position).getId() == -2 ? 2 : 1);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		switch (viewType) {
			case 0:
				var binding0 = (CardImageBinding) BindingInflater.inflate(parent, R.layout.rv_header_item_favorite_all_channels, parent, false,
						"inflate(LayoutInflater.f\u2026ll_channels, item, false)");
				return new AllChannelsHolder(binding0);

			case 1:
				var binding1 = (HeaderItemBaseBinding) BindingInflater.inflate(parent, R.layout.rv_header_item, parent, false,
						"inflate(LayoutInflater.f\u2026header_item, item, false)");
				return new HeaderItemHolder(binding1);

			default:
				// View type 2, the add-new row, has no binding; its click is set in
				// onBindViewHolder.
				var binding2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_header_item_favorite_add_new, parent, false);
				return new AddNewHolder(binding2);
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		HeaderItemUiModel favorite = items.get(position);
		switch (getItemViewType(position)) {
			case 0:
				// The card's selected look follows the model's flag, which HeaderClickListener
				// sets on click.
				holder.itemView.setSelected(favorite.getSelected());
				holder.itemView.setOnClickListener(new HeaderClickListener(this, position, favorite, 1));
				break;

			case 1:
				var h = (HeaderItemHolder) holder;
				h.binding.setHeaderItem(favorite);
				h.itemView.setOnClickListener(new HeaderClickListener(this, position, favorite, 0));
				break;

			case 2: {
				// Wraps onAddNew as a Kotlin Function0 so DimensionUtils.setClickAction can take
				// it.
				final class AddNewAction extends Lambda implements Function0 {
					public AddNewAction() {
						super(0);
					}

					@Override
					public Object invoke() {
						onAddNew.invoke();
						return Unit.INSTANCE;
					}
				}
				DimensionUtils.setClickAction(holder.itemView, new AddNewAction());
			}
		}
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	/**
	 * Items match by id, and contents compare with equals on the whole model.
	 */
	public final class HeaderDiffCallback extends DiffUtil.Callback {
		public final List<HeaderItemUiModel> oldItems;
		public final List<HeaderItemUiModel> newItems;

		public HeaderDiffCallback(List<HeaderItemUiModel> oldList, List<HeaderItemUiModel> newList) {
			oldItems = oldList;
			newItems = newList;
		}

		@Override
		public int getOldListSize() {
			return oldItems.size();
		}

		@Override
		public int getNewListSize() {
			return newItems.size();
		}

		@Override
		public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
			return oldItems.get(oldItemPosition).getId() == newItems.get(newItemPosition).getId();
		}

		@Override
		public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
			return oldItems.get(oldItemPosition).equals(newItems.get(newItemPosition));
		}
	}

	public final class AllChannelsHolder extends RecyclerView.ViewHolder {
		public AllChannelsHolder(CardImageBinding binding) {
			super(binding.getRoot());
		}
	}

	public final class HeaderItemHolder extends RecyclerView.ViewHolder {
		public final HeaderItemBaseBinding binding;

		public HeaderItemHolder(HeaderItemBaseBinding binding) {
			super(binding.getRoot());
			this.binding = binding;
		}
	}

	public final class AddNewHolder extends RecyclerView.ViewHolder {
		public AddNewHolder(View view) {
			super(view);
		}
	}
}
