/*
 * Renders ListItemUiModel rows of two kinds: rows whose isTitle is true get a title layout, and
 * all others get the item layout. The kind is chosen in getItemViewType and checked again by
 * holder class at bind time. Only item rows get a click listener, and only when a callback was
 * given; that listener calls the callback and then refreshes rows of this adapter. New data
 * arrives through submitList or replaceItems, which diff the old list against the new one by id
 * and by equality and announce the changes.
 */
package app.ui.lists;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.databinding.ListItemBinding;
import app.databinding.ListItemBinding3;
import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.uimodel.ListItemUiModel;

public final class ListItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ListConsumer {
	public final kotlin.jvm.functions.Function1<ListItemUiModel, kotlin.Unit> onItemClick;
	public List<ListItemUiModel> items;

	public ListItemAdapter(kotlin.jvm.functions.Function1 onItemClick, int i) {
		this(null);
	}

	@Override
	public final int getItemCount() {
		return items.size();
	}

	// view type -1 is a title row
	@Override
	public final int getItemViewType(int i) {
		// areEqual treats a null isTitle as not true, so a row with no flag falls back to the item
		// layout, type 0.
		return kotlin.jvm.internal.Intrinsics.areEqual(items.get(i).isTitle(), Boolean.TRUE) ? -1 : 0;
	}

	/** An adapter with no click callback. */
	public ListItemAdapter() {
		this(null);
	}

	public ListItemAdapter(kotlin.jvm.functions.Function1<? super ListItemUiModel, kotlin.Unit> onItemClick) {
		this.onItemClick = (kotlin.jvm.functions.Function1<ListItemUiModel, kotlin.Unit>) onItemClick;
		this.items = kotlin.collections.EmptyList.INSTANCE;
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup item, int i) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "item");
		// Type -1 comes from getItemViewType for title rows; every other type gets the item
		// layout.
		if (i == -1) {
			ListItemBinding3 binding = (ListItemBinding3) ItemInflater.inflate(item, R.layout.rv_item_list_title, item, false, "inflate(LayoutInflater.f…_list_title, item, false)");
			return new TitleViewHolder(binding);
		} else {
			ListItemBinding binding2 = (ListItemBinding) ItemInflater.inflate(item, R.layout.rv_item_list_item, item, false, "inflate(LayoutInflater.f…m_list_item, item, false)");
			return new ListItemViewHolder(binding2);
		}
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "holder");
		ListItemUiModel item = items.get(i);
		// Binding dispatches on the holder class that onCreateViewHolder chose from the view type,
		// so a title row never gets a click listener.
		if (holder instanceof TitleViewHolder) {
			ListItemBinding3 binding = ((TitleViewHolder) holder).binding;
			binding.setItem(item);
			binding.executePendingBindings();
			return;
		}
		if (holder instanceof ListItemViewHolder) {
			final ListItemViewHolder listItemViewHolder = (ListItemViewHolder) holder;
			ListItemBinding binding = listItemViewHolder.binding;
			binding.setItem(item);
			binding.executePendingBindings();
			final kotlin.jvm.functions.Function1<ListItemUiModel, kotlin.Unit> onClick = onItemClick;
			// onItemClick is final, so with a null callback no item row ever gets a listener.
			if (onClick != null) {
				// The listener reads the holder's position at click time to refresh just this row;
				// the bind index i stands in while the holder has none.
				listItemViewHolder.itemView.setOnClickListener(new ListItemClickListener(onClick, item, this, listItemViewHolder, i));
			}
		}
	}

	/**
	 * The diff is computed against the old items before the field is swapped. The swap comes
	 * before dispatch, so getItemCount already reports the new size when the insert and remove
	 * notices arrive. list must not be null, because the diff reads its size.
	 */
	public final void replaceItems(List<ListItemUiModel> list) {
		DiffUtil.Callback listDiffCallback = new ListDiffCallback(items, list);
		// true asks DiffUtil to detect moved rows, so a reordering is dispatched as moves rather
		// than as removals and inserts.
		DiffUtil.DiffResult result = DiffUtil.calculateDiff(listDiffCallback, true);
		items = list;
		result.dispatchUpdatesTo(new AdapterListUpdateCallback (this));
	}

	@Override
	public void submitList(List list) {
		// Entry point from ListConsumer; it behaves exactly as replaceItems does.
		replaceItems(list);
	}

	public static class BaseListViewHolder extends RecyclerView.ViewHolder {
		public BaseListViewHolder(View view) {
			super(view);
		}
	}

	public final class TitleViewHolder extends BaseListViewHolder {
		public final ListItemBinding3 binding;

		public TitleViewHolder(ListItemBinding3 binding) {
			super(binding.getRoot());
			kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(binding.getRoot(), "binding.root");
			this.binding = binding;
		}
	}

	public final class ListItemViewHolder extends BaseListViewHolder {
		public final ListItemBinding binding;

		public ListItemViewHolder(ListItemBinding binding) {
			super(binding.getRoot());
			kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(binding.getRoot(), "binding.root");
			this.binding = binding;
		}
	}

	public final class ListDiffCallback extends DiffUtil.Callback {
		public final List<ListItemUiModel> oldItems;
		public final List<ListItemUiModel> newItems;

		public ListDiffCallback(List<ListItemUiModel> oldList, List<ListItemUiModel> newList) {
			kotlin.jvm.internal.Intrinsics.checkNotNullParameter(oldList, "oldList");
			this.oldItems = oldList;
			this.newItems = newList;
		}

		@Override
		public final int getOldListSize() {
			return this.oldItems.size();
		}

		@Override
		public final int getNewListSize() {
			return this.newItems.size();
		}

		@Override
		public final boolean areItemsTheSame(int i, int i2) {
			// Ids are compared with null-safe equality, so two rows with null ids count as the
			// same item.
			return kotlin.jvm.internal.Intrinsics.areEqual(this.oldItems.get(i).getId(), this.newItems.get(i2).getId());
		}

		@Override
		public final boolean areContentsTheSame(int i, int i2) {
			// A matched row is reported as changed only when the two models are not equal.
			return kotlin.jvm.internal.Intrinsics.areEqual(this.oldItems.get(i), this.newItems.get(i2));
		}
	}
}
