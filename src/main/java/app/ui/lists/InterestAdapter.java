/*
 * Shows a list of InterestUiModel rows, each inflated from rv_item_interest through data binding
 * and bound by setting its interest. A click on a row passes that row's model to onItemClick. The
 * items field is public and is read on every count and bind, so whoever replaces it must also
 * notify the adapter. InterestDiffCallback compares an old list with a new one for DiffUtil,
 * matching rows by id and then by equality.
 */
package app.ui.lists;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.databinding.InterestItemBinding;
import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.uimodel.InterestUiModel;

public final class InterestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final kotlin.jvm.functions.Function1<InterestUiModel, kotlin.Unit> onItemClick;
    public List<InterestUiModel> items;

    public InterestAdapter(kotlin.jvm.functions.Function1<? super InterestUiModel, kotlin.Unit> onItemClick) {
        this.onItemClick = (kotlin.jvm.functions.Function1<InterestUiModel, kotlin.Unit>) onItemClick;
        // items starts as kotlin.collections.EmptyList.INSTANCE, and getItemCount reads its size, so the field must never be
        // null.
        this.items = kotlin.collections.EmptyList.INSTANCE;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup item, int i) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "item");
        // attachToRoot is false because RecyclerView adds the row view itself. The parent is
        // passed only so the row's layout params are resolved against it.
        InterestItemBinding interestItemBinding = (InterestItemBinding) DataBindingUtil.inflate(LayoutInflater.from(item.getContext()), R.layout.rv_item_interest, item, false);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(interestItemBinding, "binding");
        return new InterestViewHolder(interestItemBinding);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "holder");
        InterestUiModel interestUiModel = this.items.get(i);
        final InterestViewHolder interestViewHolder = (InterestViewHolder) holder;
        interestViewHolder.binding.setInterest(interestUiModel);
        // executePendingBindings applies the model now rather than on the next frame, so a
        // recycled row does not show the previous model's values when it is measured.
        interestViewHolder.binding.executePendingBindings();
        // A new listener is made on each bind, so the click carries the model now bound to this
        // row.
        interestViewHolder.itemView.setOnClickListener(v -> onItemClick.invoke(interestUiModel));
    }

    public final class InterestViewHolder extends RecyclerView.ViewHolder {
        public final InterestItemBinding binding;

        public InterestViewHolder(InterestItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public final class InterestDiffCallback extends DiffUtil.Callback {
        public final List<InterestUiModel> oldItems;
        public final List<InterestUiModel> newItems;

        public InterestDiffCallback(List<InterestUiModel> oldList, List<InterestUiModel> newList) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(oldList, "oldList");
            this.oldItems = oldList;
            this.newItems = newList;
        }

        @Override
        public final boolean areItemsTheSame(int i, int i2) {
            // Rows whose getId values compare equal with == count as the same item, even if they
            // moved or were edited.
            return this.oldItems.get(i).getId() == this.newItems.get(i2).getId();
        }

        @Override
        public final boolean areContentsTheSame(int i, int i2) {
            // Called only for rows already matched by id. Full equality of the two models decides
            // whether DiffUtil reports the row as changed.
            return kotlin.jvm.internal.Intrinsics.areEqual(this.oldItems.get(i), this.newItems.get(i2));
        }

        @Override
        public final int getNewListSize() {
            return this.newItems.size();
        }

        @Override
        public final int getOldListSize() {
            return this.oldItems.size();
        }
    }
}
