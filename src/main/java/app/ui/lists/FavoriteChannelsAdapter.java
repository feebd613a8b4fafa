/*
 * Shows channels ordered by position, with a label row at the index of the first unselected
 * channel and, when editable, a trailing row that calls onDone. submitList sorts the list, diffs
 * it against the previous one, finds the first unselected index and keeps the scroll state across
 * the update. Row clicks go through ChannelClickListener to onChannelToggle. Drags start only from
 * a row's icon via TouchListener and touchHelper, ChannelTouchCallback.onMove limits them to the
 * selected block, and the final position goes to onChannelMove when the drag ends.
 * onAttachedToRecyclerView must run before submitList or a drag, since both use fields it sets.
 */
package app.ui.lists;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import app.databinding.SelectableChannelBinding;
import app.databinding.TextItemBinding;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.core.math.MathUtils;
import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.uimodel.SelectableChannelUiModel;

public final class FavoriteChannelsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ListConsumer<SelectableChannelUiModel> {

	/**
	 * View type of the label row at firstUnselectedPosition; 0 is a channel row.
	 */
	private static final int headingViewType = -2;
	/**
	 * View type of the trailing row at index channels.size(), which exists only when editable.
	 */
	private static final int addViewType = -1;

	/**
	 * Called with a channel id and the selected state the user asked for.
	 */
	public final Function2<Integer, Boolean, Unit> onChannelToggle;
	/**
	 * Called with a channel id and its adapter position once a drag ends.
	 */
	public final Function2<Integer, Integer, Unit> onChannelMove;
	public final Function0<Unit> onDone;
	public final boolean editable;
	public List<SelectableChannelUiModel> channels = EmptyList.INSTANCE;
	/**
	 * Index in channels of the first unselected channel, or -1 when every channel is selected or
	 * the list is empty; recomputed by each submitList.
	 */
	public int firstUnselectedPosition = -1;

	public RecyclerView recyclerView;
	/**
	 * Created on attach; TouchListener calls its startDrag from the icon handle.
	 */
	public ItemTouchHelper touchHelper;

	public FavoriteChannelsAdapter(
			Function2<? super Integer, ? super Boolean, Unit> onChannelToggle,
			Function2<? super Integer, ? super Integer, Unit> onChannelMove,
			Function0<Unit> onDone,
			boolean editable
	) {
		this.onChannelToggle = (Function2<Integer, Boolean, Unit>) onChannelToggle;
		this.onChannelMove = (Function2<Integer, Integer, Unit>) onChannelMove;
		this.onDone = onDone;
		this.editable = editable;
	}

	@Override
	public int getItemViewType(int position) {
		// The trailing-row check comes first: with 4 channels, position 4 is the trailing row and
		// positions 0 to 3 are channels or the label.
		if (position == channels.size()) return addViewType;
		if (position == firstUnselectedPosition) return headingViewType;
		return 0;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		switch (viewType) {
			case 0:
				var binding = (SelectableChannelBinding) BindingInflater.inflate(parent, R.layout.rv_item_favorite_channel_list_channel, parent, false,
						"inflate(LayoutInflater.f\u2026ist_channel, item, false)");
				return new ChannelHolder(binding);
			case headingViewType:
				var labelBinding = (TextItemBinding) BindingInflater.inflate(parent, R.layout.rv_item_group_label, parent, false,
						"inflate(LayoutInflater.f\u2026group_label, item, false)");
				return new GroupLabelHolder(labelBinding);
			// Any other type, in practice addViewType, inflates the delete-list layout for the
			// trailing row.
			default:
				var deleteView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_delete_list, parent, false);
				return new DeleteChannelHolder(deleteView);
		}
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
		switch (getItemViewType(position)) {
			case 0:
				var channelHolder = (ChannelHolder) holder;
				channelHolder.bindChannel(channels.get(position));
				break;
			case addViewType:
				// The trailing row uses no holder fields; each bind only reattaches the onDone
				// click.
				holder.itemView.setOnClickListener(v -> onDone.invoke());
				break;
			case headingViewType:
				var groupLabelHolder = (GroupLabelHolder) holder;
				groupLabelHolder.binding.setTitle(groupLabelHolder.itemView.getResources().getString(R.string.available_channels));
				break;
		}
	}

	@Override
	public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
		this.recyclerView = recyclerView;
		// Long-press dragging is off in the callback, so this helper drags only when startDrag is
		// called.
		touchHelper = new ItemTouchHelper(new ChannelTouchCallback());
		touchHelper.attachToRecyclerView(recyclerView);
	}

	@Override
	public int getItemCount() {
		// Example: 5 channels give 6 rows when editable and 5 otherwise.
		return channels.size() + (editable ? 1 : 0);
	}

	@Override
	public void submitList(List<SelectableChannelUiModel> list) {
		// Sorted by position; the old channels list is still needed for the diff below.
		List<SelectableChannelUiModel> newChannels = CollectionsKt.sortedWith(list, new PositionComparator());
		// The callback keeps the previous list before channels is replaced.
		var diffCallback = new ChannelDiffCallback(channels, newChannels);
		channels = newChannels;

		// Example: selected flags true, true, false, true give 2; all true or an empty list leave
		// -1.
		firstUnselectedPosition = -1;
		for (int i = 0; i < newChannels.size(); ++i) {
			var channel = newChannels.get(i);
			if (!channel.getSelected()) {
				firstUnselectedPosition = i;
				break;
			}
		}

		// recyclerView is read without a null check, so this needs onAttachedToRecyclerView to
		// have run. The layout manager state is saved here and restored after dispatch so the
		// scroll position survives moved rows.
		var layoutManager = recyclerView.getLayoutManager();
		var state = layoutManager == null ? null : layoutManager.onSaveInstanceState();
		// detectMoves is true, so reordered channels arrive as moves rather than remove and insert
		// pairs.
		DiffUtil.calculateDiff(diffCallback, true).dispatchUpdatesTo(new AdapterListUpdateCallback(this));
		layoutManager = recyclerView.getLayoutManager();
		if (layoutManager != null) {
			layoutManager.onRestoreInstanceState(state);
		}
	}

	/**
	 * Rows match by channel id and count as unchanged while the selected flag is equal, so changes
	 * to other model fields do not rebind a row.
	 */
	public final class ChannelDiffCallback extends DiffUtil.Callback {
		public final List<SelectableChannelUiModel> oldItems;
		public final List<SelectableChannelUiModel> newItems;

		public ChannelDiffCallback(List<SelectableChannelUiModel> oldList, List<SelectableChannelUiModel> newList) {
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
			return newItems.get(newItemPosition).getId() == oldItems.get(oldItemPosition).getId();
		}

		@Override
		public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
			return areItemsTheSame(oldItemPosition, newItemPosition)
					&& newItems.get(newItemPosition).getSelected() == oldItems.get(oldItemPosition).getSelected();
		}
	}

	public class ChannelHolder extends RecyclerView.ViewHolder {
		public final SelectableChannelBinding binding;

		public ChannelHolder(SelectableChannelBinding binding) {
			super(binding.getRoot());
			this.binding = binding;
		}

		public void bindChannel(SelectableChannelUiModel channel) {
			binding.setModel(channel);
			// The row body only selects, while the check view toggles; see ChannelClickListener.
			binding.contentView.setOnClickListener(new ChannelClickListener(FavoriteChannelsAdapter.this, channel, 0));
			binding.checkView.setOnClickListener(new ChannelClickListener(FavoriteChannelsAdapter.this, channel, 1));
			// Touching the icon starts a drag through touchHelper.
			binding.iconView.setOnTouchListener(new TouchListener(FavoriteChannelsAdapter.this, this));
		}
	}

	public class DeleteChannelHolder extends RecyclerView.ViewHolder {
		public DeleteChannelHolder(View view) {
			super(view);
		}
	}

	public class GroupLabelHolder extends RecyclerView.ViewHolder {
		public final TextItemBinding binding;

		public GroupLabelHolder(TextItemBinding binding) {
			super(binding.getRoot());
			this.binding = binding;
		}
	}

	public final class ChannelTouchCallback extends ItemTouchHelper.Callback {
		/**
		 * Drags start only from the icon handle via TouchListener.
		 */
		@Override
		public boolean isLongPressDragEnabled() {
			return false;
		}

		@Override
		public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
			// Vertical dragging only; swipe directions are 0, so onSwiped has nothing to do.
			return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
		}

		@Override
		public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
		}

		@Override
		public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
			int from = source.getAdapterPosition();
			int selectedEnd = firstUnselectedPosition == -1 ? channels.size() : firstUnselectedPosition;
			// Only selected channels (above the heading) can be reordered
			if (from <= selectedEnd) {
				// The target is clamped into the selected block: with firstUnselectedPosition 3, a
				// target of 5 becomes 2. With -1, every channel is selected and the block spans all channels.
				int to = MathUtils.clamp(target.getAdapterPosition(), 0, selectedEnd - 1);
				// The swap edits channels directly, so later binds see the new order before any
				// submitList; onMove returns true whether or not a swap happened.
				Collections.swap(channels, from, to);
				notifyItemMoved(from, to);
			}
			return true;
		}

		@Override
		public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
			// Runs when the drag ends; only channel rows with a bound model report, e.g. a channel
			// dragged from 3 to 1 sends its id and 1.
			var holder = viewHolder instanceof ChannelHolder ? (ChannelHolder) viewHolder : null;
			SelectableChannelUiModel channel = holder != null ? holder.binding.model : null;
			if (channel != null) {
				onChannelMove.invoke(channel.getId(), ((ChannelHolder) viewHolder).getAdapterPosition());
			}
			super.clearView(recyclerView, viewHolder);
		}
	}
}
