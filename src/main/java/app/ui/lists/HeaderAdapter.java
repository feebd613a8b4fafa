/*
 * Shows a horizontal row of selectable headers and reports the id of a tapped header to
 * onHeaderSelected. submitList diffs the new headers against the current ones with
 * HeaderDiffCallback, replaces the list and dispatches the changes. It then scrolls so the first
 * selected header sits near the centre. The scroll uses recyclerView, which is set in
 * onAttachedToRecyclerView, so submitList must be called only after the adapter is attached.
 */
package app.ui.lists;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.HeaderItemBaseBinding;

import java.util.List;

import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.uimodel.HeaderItemUiModel;

public final class HeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ListConsumer {

    public RecyclerView recyclerView;

    /**
     * Starts as an empty list and is replaced only by submitList.
     */
    public List<HeaderItemUiModel> headers;

    public final kotlin.jvm.functions.Function1<Integer, kotlin.Unit> onHeaderSelected;

    public HeaderAdapter(kotlin.jvm.functions.Function1<? super Integer, kotlin.Unit> onHeaderSelected) {
        this.onHeaderSelected = (kotlin.jvm.functions.Function1<Integer, kotlin.Unit>) onHeaderSelected;
        this.headers = kotlin.collections.EmptyList.INSTANCE;
    }

    @Override
    public int getItemCount() {
        return this.headers.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");

        return new HeaderViewHolder((HeaderItemBaseBinding)
                ItemInflater.inflate(parent, R.layout.rv_header_item, parent, false,
                        "inflate(LayoutInflater.f…ader_item, parent, false)")
        );
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "holder");
        HeaderItemUiModel model = this.headers.get(position);
        HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
        headerHolder.binding.setHeaderItem(model);
        headerHolder.itemView.setOnClickListener(v -> onHeaderSelected.invoke(model.getId()));
    }

    public final class HeaderViewHolder extends RecyclerView.ViewHolder {
        public final HeaderItemBaseBinding binding;

        public HeaderViewHolder(HeaderItemBaseBinding b) {
            super(b.getRoot());
            binding = b;
        }
    }

    /**
     * Rows match by header id. Contents match only when the id and the selected flag are both
     * equal, so a change in selection alone makes a row rebind.
     */
    public final class HeaderDiffCallback extends DiffUtil.Callback {
        public final List<HeaderItemUiModel> oldList;
        public final List<HeaderItemUiModel> newList;

        public HeaderDiffCallback(List<HeaderItemUiModel> oldList, List<HeaderItemUiModel> newList) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(oldList, "oldList");
            this.oldList = oldList;
            this.newList = newList;
        }

        @Override
        public int getOldListSize() {
            return this.oldList.size();
        }

        @Override
        public int getNewListSize() {
            return this.newList.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            return oldList.get(oldItemPosition).getId() == newList.get(newItemPosition).getId();
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            return oldList.get(oldItemPosition).getSelected() ==
                    newList.get(newItemPosition).getSelected() &&
                    areItemsTheSame(oldItemPosition, newItemPosition);
        }
    }

    @Override
    public void submitList(List list) {
        // The diff is computed against the old headers before the field is replaced, with move
        // detection turned on.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new HeaderDiffCallback(this.headers, list), true);
        // The field is swapped before the updates are dispatched, so the notifications describe a
        // list the adapter already returns.
        this.headers = list;
        diffResult.dispatchUpdatesTo(new AdapterListUpdateCallback(this));
        // If the adapter is not attached yet, recyclerView is null and this call throws.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        LinearLayoutManager layoutManager =
                manager instanceof LinearLayoutManager ? (LinearLayoutManager) manager : null;
        if (layoutManager != null) {
            // Scroll so that the selected header ends up centred
            int center = layoutManager.getWidth() / 2;
            int childCenter;
            View childView = layoutManager.getChildAt(0);
            if (childView != null) {
                {
                    int n = childView.getWidth() / 2;
                    {
                        View view = recyclerView;
                        childCenter = n + (view == null ? 0 : view.getPaddingStart());
                    }
                }
            } else {
                // With no child laid out, childCenter is 0 and the offset is the full half-width.
                childCenter = 0;
            }
            int scroll = center - childCenter;
            int position = -1;
            int i = 0;
            // Only the first selected header is used. If none is selected, position stays -1 and
            // is still passed to the scroll call.
            for (Object header : list) {
                boolean selected = ((HeaderItemUiModel) header).getSelected();
                if (selected) {
                    position = i;
                    break;
                } else {
                    i++;
                }
            }
            layoutManager.scrollToPositionWithOffset(position, scroll);
        }
    }
}
