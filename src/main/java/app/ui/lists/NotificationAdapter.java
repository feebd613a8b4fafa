/*
 * Shows notifications in a RecyclerView, drawing items whose attachment type is "label" as group
 * header rows and the rest as clickable notification rows. Callers replace the public items list;
 * getItemViewType returns a layout resource id, onCreateViewHolder inflates the matching binding
 * for that id, and onBindViewHolder fills it. NotificationDiffCallback compares an old and a new
 * list by id, title and new flag, for use with DiffUtil when the items change.
 */
package app.ui.lists;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.databinding.NotificationItemBinding;
import app.databinding.TextItemBinding;
import kotlin.Unit;
import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.uimodel.NotificationUiModel;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts empty, so the list shows no rows until a caller assigns a list; getItemCount and the
     * bind step read this field directly.
     */
    public List<NotificationUiModel> items = EmptyList.INSTANCE;

    public final Function1<NotificationUiModel, Unit> onItemClick;

    public NotificationAdapter(Function1<? super NotificationUiModel, Unit> onItemClick) {
        super();

        this.onItemClick = (Function1<NotificationUiModel, Unit>) onItemClick;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    // Items with the "label" attachment type are shown as group headers.
    @Override
    public int getItemViewType(int i) {
        // The layout id doubles as the view type: for example, a label item yields
        // R.layout.rv_item_group_label, which onCreateViewHolder maps back to the label holder.
        return Intrinsics.areEqual(this.items.get(i).getAttachmentType(), "label") ? R.layout.rv_item_group_label : R.layout.rv_item_notification;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup item, int i) {
        Intrinsics.checkNotNullParameter(item, "parent");
        if (i == R.layout.rv_item_group_label)
            return new GroupLabelViewHolder((TextItemBinding) ItemInflater.inflate(item, R.layout.rv_item_group_label, item, false, "inflate(LayoutInflater.f…t), LABEL, parent, false)"));
        if (i == R.layout.rv_item_notification)
            return new NotificationViewHolder((NotificationItemBinding) ItemInflater.inflate(item, R.layout.rv_item_notification, item, false, "inflate(LayoutInflater.f…xt), ITEM, parent, false)"));
        // Any view type other than the two layout ids has no holder, so creation fails here.
        throw new IllegalStateException();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        final NotificationUiModel notification = this.items.get(i);
        // The type is recomputed from the item so that the holder cast below matches what
        // onCreateViewHolder built for this position.
        int i2 = getItemViewType(i);
        if (i2 == R.layout.rv_item_notification) {
            NotificationViewHolder notificationViewHolder = (NotificationViewHolder) holder;
            NotificationItemBinding notificationItemBinding = notificationViewHolder.binding;
            notificationItemBinding.setNotification(notification);
            // The listener captures the notification bound at this position, so a recycled holder
            // reports its current item and not an earlier one.
            notificationViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    onItemClick.invoke(notification);
                }
            });
        } else if (i2 == R.layout.rv_item_group_label) {
            TextItemBinding textItemBinding = ((GroupLabelViewHolder) holder).binding;
            // Header rows get only the title and no click listener.
            textItemBinding.setTitle(notification.getTitle());
        }
    }


    public final class NotificationViewHolder extends RecyclerView.ViewHolder {

        public final NotificationItemBinding binding;

        public NotificationViewHolder(NotificationItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }

    public final class GroupLabelViewHolder extends RecyclerView.ViewHolder {

        public final TextItemBinding binding;

        public GroupLabelViewHolder(TextItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }

    public final class NotificationDiffCallback extends DiffUtil.Callback {
        public NotificationDiffCallback(List<NotificationUiModel> oldList, List<NotificationUiModel> newList) {
            super();
            Intrinsics.checkNotNullParameter(oldList, "oldList");
            this.oldList = oldList;
            this.newList = newList;
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Item identity uses the same full test as content, so an item whose title or new flag
            // changed counts as a different item.
            return areContentsTheSame(oldItemPosition, newItemPosition);
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            NotificationUiModel oldItem = oldList.get(oldItemPosition);
            // The title goes through Intrinsics.areEqual, which is null-safe, so two null titles
            // count as equal; all three checks must pass.
            return oldItem.getId() == newList.get(newItemPosition).getId() &&
                    Intrinsics.areEqual(oldItem.getTitle(), newList.get(newItemPosition).getTitle()) &&
                    oldItem.isNew() == newList.get(newItemPosition).isNew();
        }

        @Override
        public int getNewListSize() {
            return newList.size();
        }

        @Override
        public int getOldListSize() {
            return oldList.size();
        }

        public final List<NotificationUiModel> oldList;
        public final List<NotificationUiModel> newList;
    }
}
