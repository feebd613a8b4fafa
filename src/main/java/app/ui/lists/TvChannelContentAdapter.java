/*
 * Lists a channel's ContentUiModel items. Entries whose content type is ShowMoreCard get a
 * show-more card with view type 5, and all others get a horizontal channel card bound through data
 * binding. Every row of either kind gets a ContentClickListener that passes its model to
 * onItemClick. submitList replaces the list through DiffUtil: rows are matched by id and count as
 * changed only when their progress differs, in which case the new progress is offered as a change
 * payload.
 */
package app.ui.lists;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.databinding.ContentCardBindingBase;
import app.databinding.FrameBindingBase;
import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.uimodel.ContentUiModel;

public final class TvChannelContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ListConsumer {
	public final kotlin.jvm.functions.Function1<ContentUiModel, kotlin.Unit> onItemClick;
	public List<ContentUiModel> items;

	@Override
	public final int getItemCount() {
		return items.size();
	}

	// view type 5 is the show-more card
	@Override
	public final int getItemViewType(int i) {
		// Only an exact match of the content type string picks type 5; a null type yields type 0.
		return kotlin.jvm.internal.Intrinsics.areEqual(items.get(i).getContentType(), "ShowMoreCard") ? 5 : 0;
	}

	public TvChannelContentAdapter(List<ContentUiModel> children, kotlin.jvm.functions.Function1<? super ContentUiModel, kotlin.Unit> onItemClick) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(children, "children");
		this.items = children;
		this.onItemClick = (kotlin.jvm.functions.Function1<ContentUiModel, kotlin.Unit>) onItemClick;
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
		if (i == 5) {
			FrameBindingBase FrameBindingBase = (FrameBindingBase) ItemInflater.inflate(parent, R.layout.show_more_card, parent, false, "inflate(LayoutInflater.f…more_card, parent, false)");
			return new ShowMoreViewHolder(FrameBindingBase);
		} else {
			LayoutInflater from = LayoutInflater.from(parent.getContext());
			ContentCardBindingBase contentCardBinding = (ContentCardBindingBase) DataBindingUtil.inflate(from, R.layout.rv_item_tv_channel_horizontal, parent, false);
			kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(contentCardBinding, "inflate(LayoutInflater.f….context), parent, false)");
			return new ContentViewHolder(contentCardBinding);
		}
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "holder");
		ContentUiModel child = items.get(i);
		// The show-more card has no bound data, so only its click listener is set, with mode 0.
		if (holder instanceof ShowMoreViewHolder) {
			((ShowMoreViewHolder) holder).itemView.setOnClickListener(new ContentClickListener(this, child, 0));
			return;
		}
		final ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
		// This reads the same element as child above.
		ContentUiModel contentUiModel = items.get(i);
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(contentUiModel, "contentUiModel");
		contentViewHolder.binding.setContent(contentUiModel);
		contentViewHolder.binding.executePendingBindings();
		// Mode 1 marks a content card. The listener holds the model just bound, so a recycled
		// holder reports its current row.
		contentViewHolder.itemView.setOnClickListener(new ContentClickListener(this, contentUiModel, 1));
	}

	@Override
	public final void submitList(List list) {
		// The diff runs from the current items to the new list. The field is replaced before the
		// updates are dispatched, so the counts they announce match getItemCount.
		DiffUtil.Callback contentDiffCallback = new ContentDiffCallback(items, list);
		DiffUtil.DiffResult result = DiffUtil.calculateDiff(contentDiffCallback, true);
		items = list;
		result.dispatchUpdatesTo(new AdapterListUpdateCallback (this));
	}

	public final class ShowMoreViewHolder extends RecyclerView.ViewHolder {
		public ShowMoreViewHolder(FrameBindingBase binding) {
			super(binding.getRoot());
		}
	}

	public final class ContentViewHolder extends RecyclerView.ViewHolder {
		public final ContentCardBindingBase binding;

		public ContentViewHolder(ContentCardBindingBase binding) {
			super(binding.getRoot());
			this.binding = binding;
		}
	}

	public final class ContentDiffCallback extends DiffUtil.Callback {
		public final List<ContentUiModel> oldItems;
		public final List<ContentUiModel> newItems;

		public ContentDiffCallback(List<ContentUiModel> list, List<ContentUiModel> list2) {
			kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "oldList");
			this.oldItems = list;
			this.newItems = list2;
		}

		@Override
		public final boolean areItemsTheSame(int i, int i2) {
			// Rows match by id, so a row that keeps its id across lists is kept, moved or updated
			// rather than removed and inserted.
			return this.oldItems.get(i).getId() == this.newItems.get(i2).getId();
		}

		@Override
		public boolean areContentsTheSame(int i, int i2) {
			// Only progress is compared, so a matched row whose other fields change is not
			// reported. For example, a new title with the same progress dispatches no change.
			return this.oldItems.get(i).getProgress() == this.newItems.get(i2).getProgress();
		}

		@Override
		public final int getNewListSize() {
			return this.newItems.size();
		}

		@Override
		public final int getOldListSize() {
			return this.oldItems.size();
		}

		/**
		 * DiffUtil asks for a payload only for matched rows whose contents differ. The bundle
		 * carries the new progress under the key progress and reaches the payload form of
		 * onBindViewHolder, which this adapter leaves to the default full bind. An empty bundle
		 * becomes null, which means no partial payload.
		 */
		@Override
		public final Object getChangePayload(int i, int i2) {
			Bundle bundleOf = new Bundle();
			// The floats are compared with ==. For example, 0.5 against 0.5 adds nothing, while
			// 0.5 against 0.75 stores 0.75.
			if (!(this.newItems.get(i2).getProgress() == this.oldItems.get(i).getProgress())) {
				bundleOf.putFloat("progress", this.newItems.get(i2).getProgress());
			}
			if (bundleOf.isEmpty()) {
				return null;
			}
			return bundleOf;
		}
	}
}
