/*
 * Shows images in a grid of square cells and reports the id of a clicked image through
 * onImageClick. submitList swaps the whole list and redraws every cell; the cell whose id equals
 * selectedId, fixed at construction, is drawn selected.
 */
package app.ui.lists;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.collections.EmptyList;
import app.databinding.ImageBindingBase;
import app.function.Function1;
import ld.Unit;
import lv.lmt.lmtapplication.R;
import lv.lmt.straume.common.api.model.ApiImage;

public final class ImageSelectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ListConsumer<ApiImage> {
	public List<ApiImage> images = EmptyList.INSTANCE;
	public final Function1<Integer, Unit> onImageClick;
	/**
	 * Null means no cell is drawn selected.
	 */
	public final Integer selectedId;

	public ImageSelectionAdapter(Function1<? super Integer, Unit> onImageClick, Integer selectedId) {
		this.onImageClick = (Function1<Integer, Unit>) onImageClick;
		this.selectedId = selectedId;
	}

	@Override
	public void submitList(List<ApiImage> list) {
		images = list;
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		return images.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		var binding = (ImageBindingBase) BindingInflater.inflate(parent, R.layout.rv_item_image_selection_list_image, parent, false,
				"inflate(LayoutInflater.f\u2026ist_image, parent, false)");
		var holder = new ImageHolder(binding);
		var view = holder.itemView;
		// Square cells, three per row
		var params = view.getLayoutParams();
		// Integer division: a parent 1000 pixels wide gives 333-pixel cells and drops the
		// remainder. It relies on the parent having been measured.
		params.width = params.height = parent.getMeasuredWidth() / 3;
		view.setLayoutParams(params);
		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		var image = images.get(position);
		((ImageHolder) holder).bind(image);
		// Each bind sets a fresh listener holding this position's image, so a recycled holder
		// reports the image bound to it now.
		holder.itemView.setOnClickListener(v -> onImageClick.invoke(image.getId()));
		holder.itemView.setSelected(selectedId != null && image.getId() == selectedId);
	}

	public final class ImageHolder extends RecyclerView.ViewHolder {
		public final ImageBindingBase binding;

		public ImageHolder(ImageBindingBase binding) {
			super(binding.getRoot());
			this.binding = binding;
		}

		public void bind(ApiImage item) {
			binding.setImage(item);
		}
	}
}
