/*
 * Shows a channel's programme guide as a RecyclerView list of program cards, with an optional
 * leading "pack required" row and placeholder rows chosen by item id. updateItems is the entry
 * point: it may prepend the pack-required item, diffs the old and new lists through
 * EpgDiffCallback, dispatches the changes, then scrolls when the channel differs. The diff's
 * change payload lets the three-argument onBindViewHolder patch progress, record and remind state
 * in place instead of rebinding the whole card. Card events travel through ProgramCardCallback to
 * the EpgItemListener given to the constructor, and a click on the pack-required row reaches it as
 * onRetry. updateItems needs the adapter attached to a RecyclerView first whenever it has to
 * scroll.
 */
package app.ui.lists;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.InterestCardBinding;
import app.ui.views.ProgramCardView;

import com.daimajia.swipe.SwipeLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.uimodel.EpgItemUiModel;

import ld.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class EpgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final EpgItemListener listener;
    /**
     * Starts empty, so getItemCount is 0 and the first updateItems diff reports every new item as
     * an insertion; it is replaced only at the very end of updateItems.
     */
    public List<EpgItemUiModel> items = EmptyList.INSTANCE;
    /**
     * Set by onAttachedToRecyclerView; updateItems throws if it must scroll before this has been
     * assigned.
     */
    public RecyclerView recyclerView;

    public final class PackRequiredViewHolder extends RecyclerView.ViewHolder {
        public PackRequiredViewHolder(InterestCardBinding interestCardBinding) {
            super(interestCardBinding.getRoot());
        }
    }

    public final class PlaceholderViewHolder extends RecyclerView.ViewHolder {
        public PlaceholderViewHolder(View view) {
            super(view);
        }
    }

    public interface EpgItemListener {
        void onProgramClick(EpgItemUiModel epgItemUiModel);

        void onRecordToggle(EpgItemUiModel epgItemUiModel);

        void onRemindToggle(EpgItemUiModel epgItemUiModel);

        void onRetry();

        void onSwipeOpened(int i);
    }

    /**
     * Lets DiffUtil compare the current list with the incoming one, so the list gets precise
     * inserts, removals, moves and changes rather than a full refresh.
     */
    public final class EpgDiffCallback extends DiffUtil.Callback {
        public final List<EpgItemUiModel> oldItems;
        public final List<EpgItemUiModel> newItems;

        public EpgDiffCallback(List<EpgItemUiModel> list, List<EpgItemUiModel> list2) {
            super();
            Intrinsics.checkNotNullParameter(list, "oldList");
            this.oldItems = list;
            this.newItems = list2;
        }

        @Override // androidx.recyclerview.widget.DiffUtil.Callback
        public boolean areContentsTheSame(int i, int i2) {
            return Intrinsics.areEqual(this.oldItems.get(i), this.newItems.get(i2));
        }

        @Override // androidx.recyclerview.widget.DiffUtil.Callback
        public boolean areItemsTheSame(int i, int i2) {
            // Identity is the id alone, so an item whose fields change but keeps its id counts as
            // changed rather than removed and re-added, which is what gives getChangePayload a
            // chance to run.
            return this.oldItems.get(i).getId() == this.newItems.get(i2).getId();
        }

        @Override // androidx.recyclerview.widget.DiffUtil.Callback
        public Object getChangePayload(int i, int i2) {
            // Collects only the fields the partial bind knows how to patch; for example, if only
            // progress moved from 0.4 to 0.5, the bundle holds just "progress" = 0.5.
            Bundle bundle = new Bundle();
            if (!(this.oldItems.get(i).getProgress() == this.newItems.get(i2).getProgress())) {
                bundle.putFloat("progress", this.newItems.get(i2).getProgress());
            }
            if (this.oldItems.get(i).isSetToRecord() != this.newItems.get(i2).isSetToRecord()) {
                bundle.putBoolean("is_set_to_record", this.newItems.get(i2).isSetToRecord());
            }
            if (this.oldItems.get(i).isSetToRemind() != this.newItems.get(i2).isSetToRemind()) {
                bundle.putBoolean("is_set_to_remind", this.newItems.get(i2).isSetToRemind());
            }
            // An empty bundle means some other field differed, so returning null makes
            // RecyclerView fall back to a full bind of that row.
            if (bundle.isEmpty()) {
                return null;
            }
            return bundle;
        }

        @Override // androidx.recyclerview.widget.DiffUtil.Callback
        public int getNewListSize() {
            return this.newItems.size();
        }

        @Override // androidx.recyclerview.widget.DiffUtil.Callback
        public int getOldListSize() {
            return this.oldItems.size();
        }
    }

    public final class ProgramViewHolder extends RecyclerView.ViewHolder {
        /**
         * Kept with its own type so binding code can reach the card's views and setters without
         * casting itemView.
         */
        public final ProgramCardView card;

        public ProgramViewHolder(ProgramCardView programCardView) {
            super(programCardView);
            this.card = programCardView;
            // Each holder gets its own callback object, but all of them forward to this adapter's
            // single listener.
            programCardView.setProgramCardListener(new ProgramCardCallback(EpgAdapter.this));
        }
    }

    public EpgAdapter(EpgItemListener listener) {
        this.listener = listener;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int i) {
        // Id -12 selects the placeholder layout (type 2) and id -11 the pack-required layout (type
        // 3); any other id is a normal program card (type 1). These numbers must match the
        // branches in onCreateViewHolder.
        int id = this.items.get(i).getId();
        return id != -12 ? id != -11 ? 1 : 3 : 2;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        if (holder instanceof ProgramViewHolder) {
            ProgramViewHolder programViewHolder = (ProgramViewHolder) holder;
            EpgItemUiModel epgItemUiModel = this.items.get(i);
            Intrinsics.checkNotNullParameter(epgItemUiModel, "epgItemUiModel");
            // A full bind hands the whole model to the card, which then draws every field itself.
            programViewHolder.card.setEpgItemUiModel(epgItemUiModel);
        } else if (holder instanceof PackRequiredViewHolder) {
            // This is the click on the "pack required" row that EpgAdapter binds, and it
            // reaches the adapter's listener as a retry.
            // Placeholder rows get no binding.
            holder.itemView.setOnClickListener(v -> listener.onRetry());
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i, List<Object> list) {
        Intrinsics.checkNotNullParameter(list, "payloads");
        Unit unit = null;
        // Only the first payload is read; any further entries in the list are not looked at.
        Object firstPayload = CollectionsKt.firstOrNull(list);
        Bundle bundle = firstPayload instanceof Bundle ? (Bundle) firstPayload : null;
        if (bundle != null) {
            if (holder instanceof ProgramViewHolder) {
                // The default -1 stands for an absent key, so the check below passes only when the
                // bundle carried a progress value above -1.
                float progress = bundle.getFloat("progress", -1.0f);
                // Equivalent to progress > -1.0f.
                if ((true ^ (progress > -1.0f)) == false) {
                    ProgramViewHolder viewHolder = (ProgramViewHolder) holder;
                    // Only update the progress while the card is not swiped open
                    if (viewHolder.card.binding.swipeLayout.getOpenStatus() == SwipeLayout.Status.Close) {
                        viewHolder.card.binding.progressView.setProgress(progress);
                    }
                }
                if (bundle.containsKey("is_set_to_record")) {
                    ProgramViewHolder viewHolder2 = (ProgramViewHolder) holder;
                    // The new record state comes from the bundle, while whether recording is
                    // possible at all is read from the item at this position in items.
                    viewHolder2.card.setRecordState(bundle.getBoolean("is_set_to_record"), this.items.get(i).getCanRecord());
                }
                if (bundle.containsKey("is_set_to_remind")) {
                    ProgramViewHolder viewHolder3 = (ProgramViewHolder) holder;
                    viewHolder3.card.setRemindState(bundle.getBoolean("is_set_to_remind"), this.items.get(i).getCanRemind());
                }
            } else {
                // Non-program rows have no fields that can be patched, so a payload for them
                // becomes a full bind.
                onBindViewHolder(holder, i);
            }
            unit = Unit.INSTANCE;
        }
        // Reached when there is no payload or the first one is not a Bundle, so the row is bound
        // in full.
        if (unit == null) {
            onBindViewHolder(holder, i);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "item");
        if (i == 1) {
            Context context = viewGroup.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "item.context");
            ProgramCardView programCardView = new ProgramCardView(context, null, 0, 6);
            // Width -1 and height -2 are MATCH_PARENT and WRAP_CONTENT, so the card spans the row
            // and sizes itself to its content.
            programCardView.setLayoutParams(new FrameLayout.LayoutParams(-1, -2));
            return new ProgramViewHolder(programCardView);
        } else if (i == 2) {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rv_item_tv_program_unavailable_placeholder, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(inflate, "from(item.context).infla…placeholder, item, false)");
            return new PlaceholderViewHolder(inflate);
        } else if (i == 3) {
            InterestCardBinding binding = (InterestCardBinding) BindingInflater.inflate(viewGroup, R.layout.rv_item_tv_pack_required, viewGroup, false, "inflate(LayoutInflater.f…ck_required, item, false)");
            return new PackRequiredViewHolder(binding);
        } else {
            // getItemViewType only yields 1, 2 or 3, so any other type value ends here.
            throw new IllegalStateException("How could this happen? :o");
        }
    }

    public final void updateItems(List<EpgItemUiModel> list) {
        // Both scans below stop at their first match; an empty list leaves hasRequiredPack false
        // and allAvailable true.
        boolean hasRequiredPack = false;
        if (!list.isEmpty()) {
            Iterator<EpgItemUiModel> it = list.iterator();
            while (it.hasNext()) {
                if (it.next().getHasRequiredChannelPack()) {
                    hasRequiredPack = true;
                    break;
                }
            }
        }
        boolean allAvailable = true;
        if (!list.isEmpty()) {
            Iterator<EpgItemUiModel> it2 = list.iterator();
            while (it2.hasNext()) {
                // Comparing with Boolean.TRUE makes a null availability count the same as false.
                if (!Intrinsics.areEqual(it2.next().isAvailable(), Boolean.TRUE)) {
                    allAvailable = false;
                    break;
                }
            }
        }
        // Scroll again only when the list now shows another channel
        boolean channelChanged;
        // Only the first items' channel ids are compared; an empty old or new list counts as a
        // change. Example: old first channel 5 and new first channel 5 gives no scroll, while an
        // empty new list gives a scroll.
        if (!this.items.isEmpty()) {
            int channelId = this.items.get(0).getChannelId();
            EpgItemUiModel first = CollectionsKt.firstOrNull(list);
            channelChanged = !(first != null && channelId == first.getChannelId());
        } else {
            channelChanged = true;
        }
        List<EpgItemUiModel> newItems = list;
        // The extra row is added only when some item is unavailable and at least one has the
        // required pack; it is added to a copy, so the caller's list is left as it was.
        if (!allAvailable && hasRequiredPack) {
            // Prepend the "pack required" item (id -11)
            newItems = CollectionsKt.toMutableList(list);
            ((ArrayList) newItems).add(0, new EpgItemUiModel(-11, -1, "", "", null, null, null, null, Boolean.TRUE, null, false, false, null, false, false, 0.0f, false, false, false, -1, false, 0L, null, null));
        }
        // Runs against the still-current items with move detection on; items is replaced only
        // afterwards, so the callback sees the old and new lists side by side.
        DiffUtil.calculateDiff(new EpgDiffCallback(this.items, newItems), true).dispatchUpdatesTo(new AdapterListUpdateCallback(this));
        if (channelChanged) {
            RecyclerView recyclerView = this.recyclerView;
            if (recyclerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                throw null;
            }
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // Any other kind of layout manager is left alone and no scroll happens.
            if (!(layoutManager instanceof LinearLayoutManager)) {
                layoutManager = null;
            }
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            if (linearLayoutManager != null) {
                // In this branch no row was prepended, so positions in list line up with adapter
                // positions.
                if (allAvailable) {
                    // Position just before the first live item, -1 if there is none
                    int liveIndex = -1;
                    Iterator<EpgItemUiModel> it3 = list.iterator();
                    for (int i = 0; it3.hasNext(); i++) {
                        if (it3.next().isLive()) {
                            liveIndex = i;
                            break;
                        }
                    }
                    // Offset 0 puts the row before the live program at the top, keeping one
                    // earlier program in view; for example, a live item at index 3 scrolls to
                    // position 2.
                    linearLayoutManager.scrollToPositionWithOffset(liveIndex - 1, 0);
                } else {
                    // With some items unavailable the list starts at its first row, which is the
                    // pack-required row whenever one was prepended.
                    linearLayoutManager.scrollToPositionWithOffset(0, 0);
                }
            }
        }
        // Assigned last, so the diff above compared against the previous list and the channel
        // check read that list's first item.
        this.items = newItems;
    }
}
