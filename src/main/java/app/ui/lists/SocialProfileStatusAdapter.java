/*
 * Lists social profile status boxes in a single row type; only a tap on a box's icon reports that
 * model's id through onClick. submitList replaces the list and redraws every row, with no diffing.
 */
package app.ui.lists;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.collections.EmptyList;
import app.databinding.SocialProfileStatusBoxBinding;
import app.function.Function1;
import ld.Unit;
import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.uimodel.SocialProfileStatusBoxUiModel;

public final class SocialProfileStatusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ListConsumer<SocialProfileStatusBoxUiModel> {
	public final Function1<Integer, Unit> onClick;
	public List<SocialProfileStatusBoxUiModel> items = EmptyList.INSTANCE;

	public SocialProfileStatusAdapter(Function1<? super Integer, Unit> onClick) {
		this.onClick = (Function1<Integer, Unit>) onClick;
	}

	@Override
	public void submitList(List<SocialProfileStatusBoxUiModel> list) {
		items = list;
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		var binding = (SocialProfileStatusBoxBinding) BindingInflater.inflate(parent, R.layout.rv_item_social_profile_status_box, parent, false,
				"inflate(LayoutInflater.f\u2026_status_box, item, false)");
		return new StatusBoxHolder(binding);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		((StatusBoxHolder) holder).bind(items.get(position));
	}

	public final class StatusBoxHolder extends RecyclerView.ViewHolder {
		/**
		 * Equals the adapter's default view type of 0.
		 */
		public static final int viewType = 0;
		public final SocialProfileStatusBoxBinding binding;

		public StatusBoxHolder(SocialProfileStatusBoxBinding binding) {
			super(binding.getRoot());
			this.binding = binding;
		}

		public void bind(SocialProfileStatusBoxUiModel accountItem) {
			binding.setModel(accountItem);
			// The listener holds the model bound here, so after recycling the icon reports the
			// newly bound id; the rest of the box does not react to taps.
			binding.icon.setOnClickListener(v -> onClick.invoke(accountItem.getId()));
		}
	}
}
