/*
 * Shows a list of acceptance models as data-bound rows. Each row has a checkbox whose taps go to
 * the onItemClick callback given at construction, together with the row's model and the box's
 * checked state. The list is read from the public items field, which starts empty, and assigning
 * that field does not notify the adapter by itself. AcceptancesDiffCallback compares an old list
 * with a new one by id and by equality, so it can produce the update notifications for a list
 * change.
 */
package app.ui.lists;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.Unit;
import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.uimodel.AcceptancesListItemUiModel;
import kotlin.collections.EmptyList;
import app.databinding.AcceptanceItemBinding;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class AcceptancesAdapter extends RecyclerView.Adapter<AcceptancesAdapter.AcceptanceViewHolder> {
    /**
     * Receives the tapped row's model and whether its checkbox is checked once the tap has been
     * applied.
     */
    public final Function2<AcceptancesListItemUiModel, Boolean, Unit> onItemClick;
    /**
     * Read by getItemCount and onBindViewHolder on every call, so after replacing it a notify call
     * or a diff dispatch has to follow for the view to stay in step.
     */
    public List<AcceptancesListItemUiModel> items = EmptyList.INSTANCE;

    public final class AcceptanceViewHolder extends RecyclerView.ViewHolder {
        public final AcceptanceItemBinding binding;

        public AcceptanceViewHolder(AcceptanceItemBinding acceptanceItemBinding) {
            super(acceptanceItemBinding.getRoot());
            this.binding = acceptanceItemBinding;
        }
    }

    public AcceptancesAdapter(Function2<? super AcceptancesListItemUiModel, ? super Boolean, Unit> function2) {
        this.onItemClick = (Function2<AcceptancesListItemUiModel, Boolean, Unit>) function2;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public AcceptanceViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "item");
        // Inflated without attaching to the parent, because RecyclerView adds the row view itself.
        AcceptanceItemBinding inflate = (AcceptanceItemBinding) DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.rv_item_acceptance, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "binding");
        return new AcceptanceViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(AcceptanceViewHolder acceptanceViewHolder, int i) {
        Intrinsics.checkNotNullParameter(acceptanceViewHolder, "holder");
        AcceptancesListItemUiModel acceptancesListItemUiModel = this.items.get(i);
        Intrinsics.checkNotNullParameter(acceptancesListItemUiModel, "acceptanceUiModel");
        acceptanceViewHolder.binding.setItem(acceptancesListItemUiModel);
        // A new listener on every bind ties the click to the model bound now, not to the model a
        // recycled holder showed before.
        // Reads the checkbox state as the view reports it at click time. The listener must
        // be set on an AppCompatCheckBox, or this cast fails.
        acceptanceViewHolder.binding.checkBox.setOnClickListener(v -> onItemClick.invoke(acceptancesListItemUiModel, ((androidx.appcompat.widget.AppCompatCheckBox) v).isChecked()));
        // Applies the bound item now instead of on the next frame, so the row is measured with its
        // current content.
        acceptanceViewHolder.binding.executePendingBindings();
    }

    /**
     * Two rows count as the same item when their ids match, and as having the same contents when
     * the models are equal. A row with the same id but changed fields is therefore reported as a
     * change, not as a removal and insertion.
     */
    public final class AcceptancesDiffCallback extends DiffUtil.Callback {
        public final List<AcceptancesListItemUiModel> oldList;
        public final List<AcceptancesListItemUiModel> newList;

        public AcceptancesDiffCallback(List<AcceptancesListItemUiModel> list, List<AcceptancesListItemUiModel> list2) {
            Intrinsics.checkNotNullParameter(list, "oldList");
            this.oldList = list;
            this.newList = list2;
        }

        @Override
        public boolean areContentsTheSame(int i, int i2) {
            // Uses null-safe equality, so two null entries count as equal.
            return Intrinsics.areEqual(this.oldList.get(i), this.newList.get(i2));
        }

        @Override
        public boolean areItemsTheSame(int i, int i2) {
            return this.oldList.get(i).getId() == this.newList.get(i2).getId();
        }

        @Override
        public int getNewListSize() {
            return this.newList.size();
        }

        @Override
        public int getOldListSize() {
            return this.oldList.size();
        }
    }
}
