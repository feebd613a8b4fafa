/*
 * Shows tags in one row type and animates updates: setTags, also reached through submitList, diffs
 * the old and new lists, applies the result and scrolls back to the first tag. The RecyclerView is
 * kept on attach only for that scroll.
 */
package app.ui.lists;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.collections.EmptyList;
import app.databinding.TagBinding;
import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.uimodel.TagUiModel;

public final class TagsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ListConsumer<TagUiModel> {
	public List<TagUiModel> tags = EmptyList.INSTANCE;
	/**
	 * Null until attached; setTags then skips the scroll.
	 */
	public RecyclerView recyclerView;

	public final void setTags(List<TagUiModel> value) {
		var diffCallback = new TagDiffCallback(tags, value);
		// detectMoves is true, so reordered tags animate as moves.
		var result = DiffUtil.calculateDiff(diffCallback, true);
		// Assigned before dispatch, since the dispatched notifications make RecyclerView read
		// getItemCount and bind from tags.
		tags = value;
		result.dispatchUpdatesTo(new AdapterListUpdateCallback(this));
		var manager = recyclerView != null ? recyclerView.getLayoutManager() : null;
		// Runs after every update, even an unchanged one, e.g. toggling one tag's selection still
		// jumps the list to position 0.
		if (manager != null) manager.scrollToPosition(0);
	}

	@Override
	public int getItemCount() {
		return tags.size();
	}

	@Override
	public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
		this.recyclerView = recyclerView;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		((TagHolder) holder).binding.setTagModel(tags.get(position));
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup item, int viewType) {
		var binding = (TagBinding) DataBindingUtil.inflate(
				LayoutInflater.from(item.getContext()),
				R.layout.rv_item_tag,
				item,
				false
		);
		return new TagHolder(binding);
	}

	@Override
	public void submitList(List<TagUiModel> list) {
		setTags(list);
	}

	public final class TagHolder extends RecyclerView.ViewHolder {
		public final TagBinding binding;

		public TagHolder(TagBinding tagBinding) {
			super(tagBinding.getRoot());
			binding = tagBinding;
		}
	}

	/**
	 * A tag is unchanged only when its id and selected flag both match, so changes to other fields
	 * of a TagUiModel do not rebind its row.
	 */
	public final class TagDiffCallback extends DiffUtil.Callback {
		public final List<TagUiModel> oldTags;
		public final List<TagUiModel> newTags;

		public TagDiffCallback(List<TagUiModel> oldTags, List<TagUiModel> newTags) {
			this.oldTags = oldTags;
			this.newTags = newTags;
		}

		@Override
		public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
			return oldTags.get(oldItemPosition).isSelected() == newTags.get(newItemPosition).isSelected()
					&& areItemsTheSame(oldItemPosition, newItemPosition);
		}

		@Override
		public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
			return oldTags.get(oldItemPosition).getId() == newTags.get(newItemPosition).getId();
		}

		@Override
		public int getNewListSize() {
			return newTags.size();
		}

		@Override
		public int getOldListSize() {
			return oldTags.size();
		}
	}
}
