/*
 * Lists TvSubscriptionUiModel packs, each inflated from rv_item_tv_pack and bound through data
 * binding. The title view of every row calls onAddClick with no arguments, so all rows trigger the
 * same action. submitList diffs the old list against the new one and announces the changes. Its
 * diff callback uses full equality both to match rows and to compare their contents.
 */
package app.ui.lists;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.databinding.TvSubscriptionBinding;
import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.uimodel.TvSubscriptionUiModel;

public final class TvSubscriptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ListConsumer {
	public final kotlin.jvm.functions.Function0<kotlin.Unit> onAddClick;
	public List<TvSubscriptionUiModel> items;

	@Override
	public final void submitList(List list) {
		DiffUtil.Callback diffCallback = new TvSubscriptionDiffCallback(items, list);
		DiffUtil.DiffResult result = DiffUtil.calculateDiff(diffCallback, true);
		// The field is swapped after the diff is computed and before the updates are dispatched,
		// so getItemCount reports the new size when the notices arrive.
		items = list;
		result.dispatchUpdatesTo(new AdapterListUpdateCallback (this));
	}

	@Override
	 public int getItemCount() {
		return this.items.size();
	}

	public TvSubscriptionAdapter(kotlin.jvm.functions.Function0<kotlin.Unit> onAddClick) {
		this.onAddClick = onAddClick;
		// items starts as kotlin.collections.EmptyList.INSTANCE, and getItemCount reads its size, so the field must never be
		// null.
		this.items = kotlin.collections.EmptyList.INSTANCE;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup item, int i) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "item");
		TvSubscriptionBinding tvSubscriptionBinding = (TvSubscriptionBinding) DataBindingUtil.inflate(LayoutInflater.from(item.getContext()), R.layout.rv_item_tv_pack, item, false);
		kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tvSubscriptionBinding, "binding");
		return new TvSubscriptionViewHolder(tvSubscriptionBinding);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "holder");
		TvSubscriptionBinding binding = ((TvSubscriptionViewHolder) holder).binding;
		binding.setSubscription(items.get(i));
		// The listener sits on titleView only, so a tap elsewhere on the row is not handled by
		// this adapter.
		binding.titleView.setOnClickListener(v -> onAddClick.invoke());
		// executePendingBindings runs after the listener is set and applies the new subscription
		// before the row is drawn.
		binding.executePendingBindings();
	}

	public final class TvSubscriptionViewHolder extends RecyclerView.ViewHolder {
		public final TvSubscriptionBinding binding;

		public TvSubscriptionViewHolder(TvSubscriptionBinding binding) {
			super(binding.getRoot());
			this.binding = binding;
		}
	}

	public final class TvSubscriptionDiffCallback extends DiffUtil.Callback {
		public final List<TvSubscriptionUiModel> oldItems;
		public final List<TvSubscriptionUiModel> newItems;

		public TvSubscriptionDiffCallback(List<TvSubscriptionUiModel> list, List<TvSubscriptionUiModel> list2) {
			kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "oldList");
			kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list2, "newList");
			this.oldItems = list;
			this.newItems = list2;
		}

		@Override
		public int getOldListSize() {
			return this.oldItems.size();
		}

		@Override
		public int getNewListSize() {
			return this.newItems.size();
		}

		@Override
		public boolean areItemsTheSame(int i, int i2) {
			// Items match only when fully equal, so an edited pack is seen as one row removed and
			// one inserted, never as a changed row.
			return kotlin.jvm.internal.Intrinsics.areEqual(this.oldItems.get(i), this.newItems.get(i2));
		}

		@Override
		public boolean areContentsTheSame(int i, int i2) {
			// This is reached only for rows already found equal, so it returns true and no row is
			// reported as changed.
			return kotlin.jvm.internal.Intrinsics.areEqual(this.oldItems.get(i), this.newItems.get(i2));
		}
	}
}
