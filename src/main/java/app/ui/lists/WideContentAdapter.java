/*
 * Shows a list of ContentUiModel items as wide content cards inflated from rv_item_content_wide.
 * The list is taken at construction and the field is final, so the rows shown change only if the
 * caller alters that same list and notifies the adapter. A click on a row passes that row's model
 * to onItemClick.
 */
package app.ui.lists;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.databinding.WideContentBinding;
import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.uimodel.ContentUiModel;

public final class WideContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	/**
	 * The caller's list is stored as given, and getItemCount and every bind read it directly.
	 */
	public final List<ContentUiModel> items;
	public final kotlin.jvm.functions.Function1<ContentUiModel, kotlin.Unit> onItemClick;

	@Override
	public final int getItemCount() {
		return items.size();
	}

	public WideContentAdapter(List<ContentUiModel> children, kotlin.jvm.functions.Function1<? super ContentUiModel, kotlin.Unit> onItemClick) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(children, "children");
		items = children;
		this.onItemClick = (kotlin.jvm.functions.Function1<ContentUiModel, kotlin.Unit>) onItemClick;
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup item, int i) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "item");
		LayoutInflater from = LayoutInflater.from(item.getContext());
		// attachToRoot is false, because RecyclerView attaches the row view itself.
		WideContentBinding binding = (WideContentBinding) DataBindingUtil.inflate(from, R.layout.rv_item_content_wide, item, false);
		kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f…em.context), item, false)");
		return new WideContentViewHolder(binding);
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "holder");
		ContentUiModel child = items.get(i);
		final WideContentViewHolder wideContentViewHolder = (WideContentViewHolder) holder;
		// The binding is not executed at once, so the model's values reach the views on the
		// binding's next scheduled pass rather than during this call.
		wideContentViewHolder.binding.setContent(child);
		// A new listener is made on each bind, so a recycled row reports the content now bound
		// to it.
		wideContentViewHolder.itemView.setOnClickListener(v -> onItemClick.invoke(child));
	}

	public final class WideContentViewHolder extends RecyclerView.ViewHolder {
		public final WideContentBinding binding;

		public WideContentViewHolder(WideContentBinding binding) {
			super(binding.getRoot());
			this.binding = binding;
		}
	}
}
