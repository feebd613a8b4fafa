/*
 * Feeds a RecyclerView with content models shown as group-label rows and reminder cards, plus an
 * optional spinner row after the last item while more data loads. setItems diffs the new list
 * against the current one and dispatches the changes. Binding a reminder near the end of the list
 * posts a task that shows the spinner and invokes onNearEnd, and the next setItems hides the
 * spinner again. Attaching the adapter also installs a side-padding decoration and an
 * ItemTouchHelper. Its SwipeCallback lets reminder cards be swiped left, paints a delete trail
 * behind them and reports the swiped position and model through onReminderSwiped.
 */
package app.ui.lists;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.Unit;
import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.uimodel.ContentUiModel;
import kotlin.collections.EmptyList;
import app.databinding.ContentCardBinding3;
import app.databinding.TextItemBinding;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * True while the extra spinner row sits after the last item; it changes only through
     * setSpinnerVisible, so each change comes with the matching notify call.
     */
    public boolean showSpinner;
    /**
     * Replaced only by setItems. The spinner row is not part of this list; when shown, it sits at
     * index items.size().
     */
    public List<ContentUiModel> items = EmptyList.INSTANCE;
    public final Function0<Unit> onNearEnd;
    public final Function1<ContentUiModel, Unit> onReminderClick;
    public final Function2<Integer, ContentUiModel, Unit> onReminderSwiped;

    /**
     * Its answers decide how setItems animates a list update.
     */
    public final class ContentDiffCallback extends DiffUtil.Callback {
        public final List<ContentUiModel> oldList;
        public final List<ContentUiModel> newList;

        public ContentDiffCallback(List<ContentUiModel> list, List<ContentUiModel> list2) {
            Intrinsics.checkNotNullParameter(list, "oldList");
            this.oldList = list;
            this.newList = list2;
        }

        @Override
        public boolean areContentsTheSame(int i, int i2) {
            // Uses the same test as areItemsTheSame. A row whose id matches but whose group title,
            // title or start time changed is therefore reported as a removal plus an insertion,
            // not as a change.
            return areItemsTheSame(i, i2);
        }

        @Override
        public boolean areItemsTheSame(int i, int i2) {
            ContentUiModel contentUiModel = this.oldList.get(i);
            // Id, group title string id, title and start time must all match; the last three are
            // compared with null-safe equality.
            return contentUiModel.getId() == this.newList.get(i2).getId() && Intrinsics.areEqual((Object) contentUiModel.getGroupTitleStringId(), (Object) this.newList.get(i2).getGroupTitleStringId()) && Intrinsics.areEqual((Object) contentUiModel.getTitle(), (Object) this.newList.get(i2).getTitle()) && Intrinsics.areEqual((Object) contentUiModel.getStartTime(), (Object) this.newList.get(i2).getStartTime());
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

    public final class GroupLabelViewHolder extends RecyclerView.ViewHolder {
        public final TextItemBinding binding;

        public GroupLabelViewHolder(TextItemBinding textItemBinding) {
            super(textItemBinding.getRoot());
            this.binding = textItemBinding;
        }
    }

    public final class ReminderViewHolder extends RecyclerView.ViewHolder {
        public final ContentCardBinding3 binding;

        public ReminderViewHolder(ContentCardBinding3 contentCardBinding3) {
            super(contentCardBinding3.getRoot());
            this.binding = contentCardBinding3;
        }
    }

    public final class SpinnerViewHolder extends RecyclerView.ViewHolder {
        public SpinnerViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Handles swipes on reminder cards. Dragging is off, and while a card moves, a rounded
     * background, a trash icon and a delete label are painted in the space it uncovers.
     */
    public final class SwipeCallback extends ItemTouchHelper.Callback {
        public final PaintDrawable background;
        public final int cardHeight;
        public final float cornerRadius;
        public final String deleteLabel;
        public final float labelTextSize;
        public final TextPaint labelPaint = new TextPaint();
        public final int iconSize;
        public final Drawable trashIcon;

        public SwipeCallback(Context context) {
            int dimensionPixelSize = context.getResources().getDimensionPixelSize(R.dimen.reminder_card_height);
            this.cardHeight = dimensionPixelSize;
            this.cornerRadius = context.getResources().getDimension(R.dimen.card_corner_radius);
            PaintDrawable paintDrawable = new PaintDrawable(context.getColor(R.color.reminder_delete_trail_background));
            paintDrawable.setCornerRadius(this.cornerRadius);
            this.background = paintDrawable;
            // Half the icon's side: a 120 px card height gives 20, so the icon is a 40 px square.
            this.iconSize = dimensionPixelSize / 6;
            Drawable drawable = context.getDrawable(R.drawable.ic_trash);
            if (drawable == null) {
                drawable = null;
            } else {
                drawable.setTint(context.getColor(R.color.colorPrimary));
            }
            this.trashIcon = drawable;
            this.deleteLabel = context.getResources().getText(R.string.delete).toString();
            this.labelTextSize = context.getResources().getDimension(R.dimen.reminder_delete_trail_text_size);
            this.labelPaint.setTextAlign(Paint.Align.CENTER);
            // -1 is the packed ARGB value for opaque white.
            this.labelPaint.setColor(-1);
            this.labelPaint.setStyle(Paint.Style.FILL);
            this.labelPaint.setAntiAlias(true);
            this.labelPaint.setTextSize(this.labelTextSize);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder viewHolder2) {
            Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
            // Reordering is never allowed.
            return false;
        }

        @Override
        public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float f, float f2, int i, boolean z) {
            Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
            Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
            super.onChildDraw(canvas, recyclerView, viewHolder, f, f2, i, z);
            // Nothing is painted when there is no horizontal offset, so a card resting in place
            // shows no trail.
            if (f != 0.0f) {
                View view = viewHolder.itemView;
                // dX is negative for a left swipe, so the left edge follows the card's moved right
                // edge, pushed two corner radii further left. Top, right and bottom respect the
                // item's padding.
                this.background.setBounds(view.getRight() + ((int) (f - (this.cornerRadius * ((float) 2)))), view.getTop() + view.getPaddingTop(), view.getRight() - view.getPaddingRight(), view.getBottom() - view.getPaddingBottom());
                this.background.draw(canvas);
                // Anchor for the icon and the label. Horizontally it is half a card height in from
                // the right edge. Vertically it is centred in the card after leaving room for the
                // label: card height 120 and text size 30 give top + 45.
                Point point = new Point(view.getRight() - (this.cardHeight / 2), view.getTop() + ((this.cardHeight - ((int) this.labelTextSize)) / 2));
                Drawable drawable = this.trashIcon;
                if (drawable != null) {
                    // The icon is a square of side 2 × iconSize centred on the anchor.
                    drawable.setBounds(point.x - this.iconSize, point.y - this.iconSize, point.x + this.iconSize, point.y + this.iconSize);
                    drawable.draw(canvas);
                }
                // The label baseline sits one text size below the icon's bottom edge, and the
                // CENTER alignment centres the text on the anchor's x.
                canvas.drawText(this.deleteLabel, (float) point.x, ((float) point.y) + ((float) this.iconSize) + this.labelTextSize, this.labelPaint);
            }
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
            Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
            // no dragging; only reminder cards can be swiped to the left
            return ItemTouchHelper.Callback.makeMovementFlags(0, viewHolder instanceof ReminderViewHolder ? 4 : 0);
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
            ContentUiModel contentUiModel;
            ReminderViewHolder reminderViewHolder;
            Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
            // Before reporting, the holder must be a reminder row and must have a non-null bound
            // model.
            boolean z = viewHolder instanceof ReminderViewHolder;
            if (!z) {
                viewHolder = null;
            }
            if (viewHolder != null && (reminderViewHolder = (ReminderViewHolder) viewHolder) != null && (contentUiModel = reminderViewHolder.binding.getContent()) != null) {
                // Hands the holder's current adapter position and its bound model to
                // onReminderSwiped; this method does not change items itself.
                ContentAdapter.this.onReminderSwiped.invoke(Integer.valueOf(((ReminderViewHolder) viewHolder).getAdapterPosition()), contentUiModel);
            }
        }
    }

    /**
     * Adds the side padding to the left and right of every row, with none above or below.
     */
    public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        public final int padding;

        public SpacingItemDecoration(Context context) {
            this.padding = context.getResources().getDimensionPixelSize(R.dimen.fragment_side_padding);
        }

        @Override
        public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
            Intrinsics.checkNotNullParameter(rect, "outRect");
            Intrinsics.checkNotNullParameter(state, "state");
            int i = this.padding;
            rect.set(i, 0, i, 0);
        }
    }

    /** Rebinds the row at position, e.g. to bring back a swiped card whose deletion was not confirmed. */
    public void refreshItem(int position) {
        notifyItemChanged(position);
    }

    /**
     * function1 handles taps on reminder cards, function2 receives each swiped reminder with its
     * position, and function0 runs when binding nears the end of the list.
     */
    public ContentAdapter(Function1<? super ContentUiModel, Unit> function1, Function2<? super Integer, ? super ContentUiModel, Unit> function2, Function0<Unit> function0) {
        this.onReminderClick = (Function1<ContentUiModel, Unit>) function1;
        this.onReminderSwiped = (Function2<Integer, ContentUiModel, Unit>) function2;
        this.onNearEnd = function0;
    }

    @Override
    public int getItemCount() {
        int size = this.items.size();
        // For example, 10 items with the spinner shown give 11 rows, the last one at position 10.
        return this.showSpinner ? size + 1 : size;
    }

    @Override
    public int getItemViewType(int i) {
        // Layout ids double as view types. The index just past the items is the spinner, a
        // date_label content type is a group label, and anything else is a reminder card.
        return i == this.items.size() ? R.layout.rv_item_spinner : Intrinsics.areEqual((Object) ((ContentUiModel) this.items.get(i)).getContentType(), (Object) "date_label") ? R.layout.rv_item_group_label : R.layout.rv_item_reminder;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Each attach adds a new decoration and a new touch helper to the given RecyclerView.
        Context context = recyclerView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "recyclerView.context");
        recyclerView.addItemDecoration(new SpacingItemDecoration(context));
        RecyclerView recyclerView2 = recyclerView;
        Context context2 = recyclerView2.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "recyclerView.context");
        new ItemTouchHelper(new SwipeCallback(context2)).attachToRecyclerView(recyclerView2);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // View types are the layout ids from getItemViewType; any other value throws
        // IllegalStateException.
        if (i == R.layout.rv_item_group_label) {
            return new GroupLabelViewHolder((TextItemBinding) ItemInflater.inflate(viewGroup, R.layout.rv_item_group_label, viewGroup, false, "inflate(LayoutInflater.f…t), LABEL, parent, false)"));
        } else if (i == R.layout.rv_item_reminder) {
            return new ReminderViewHolder((ContentCardBinding3) ItemInflater.inflate(viewGroup, R.layout.rv_item_reminder, viewGroup, false, "inflate(LayoutInflater.f…xt), ITEM, parent, false)"));
        } else if (i == R.layout.rv_item_spinner) {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rv_item_spinner, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(inflate, "from(parent.context).inf…m_spinner, parent, false)");
            return new SpinnerViewHolder(inflate);
        } else {
            throw new IllegalStateException();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        int itemViewType = getItemViewType(i);
        if (itemViewType == R.layout.rv_item_group_label) {
            TextItemBinding binding = ((GroupLabelViewHolder) viewHolder).binding;
            Integer groupTitleStringId = this.items.get(i).getGroupTitleStringId();
            // A missing string id leaves the label text null instead of looking up a resource.
            binding.setTitle(groupTitleStringId == null ? null : viewHolder.itemView.getContext().getString(groupTitleStringId.intValue()));
        } else if (itemViewType == R.layout.rv_item_reminder) {
            ReminderViewHolder reminderViewHolder = (ReminderViewHolder) viewHolder;
            ContentUiModel contentUiModel = this.items.get(i);
            reminderViewHolder.binding.setContent(contentUiModel);
            // Applies the new binding at once, so the row is measured with its current content.
            reminderViewHolder.binding.executePendingBindings();
            // A new listener on each bind captures this row's model, so a recycled holder never
            // reports the model it showed before.
            reminderViewHolder.binding.getRoot().setOnClickListener(v -> onReminderClick.invoke(contentUiModel));
            // This is the trigger for loading more. With 20 items, binding position 17, 18 or 19
            // qualifies, for example 20 − 19 = 1, which is below 4.
            if (!this.showSpinner && this.items.size() - i < 4) {
                // Posted instead of run now because RecyclerView rejects adapter insert
                // notifications while it is binding during layout.
                reminderViewHolder.itemView.post(() -> {
                    // Checked again because several rows bound in the same pass can each post a
                    // task; only the first one shows the spinner and calls onNearEnd.
                    if (!this.showSpinner) {
                        setSpinnerVisible(true);
                        this.onNearEnd.invoke();
                    }
                });
            }
        }
    }

    /**
     * Keeps showSpinner and the notifications in step; passing the current value does nothing.
     */
    public final void setSpinnerVisible(boolean z) {
        if (this.showSpinner != z) {
            this.showSpinner = z;
            if (z) {
                // The spinner takes the position just after the last item.
                notifyItemInserted(this.items.size());
            } else {
                // showSpinner is already false at this point, so getItemCount() equals
                // items.size(), which is the index the spinner occupied.
                notifyItemRangeRemoved(getItemCount(), 1);
            }
        }
    }

    public final void setItems(List<ContentUiModel> list) {
        ContentDiffCallback contentDiffCallback = new ContentDiffCallback(this.items, list);
        // The diff runs with move detection on and is computed against the old list before
        // anything changes.
        DiffUtil.DiffResult calculateDiff = DiffUtil.calculateDiff(contentDiffCallback, true);
        // Removing the spinner first, while items still holds the old list, brings the adapter's
        // row count back to the old list size that the diff result expects.
        if (this.showSpinner) {
            setSpinnerVisible(false);
        }
        // The spinner stays hidden from here on until a bind near the end posts again.
        this.items = list;
        calculateDiff.dispatchUpdatesTo((RecyclerView.Adapter) this);
    }
}
