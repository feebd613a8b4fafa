/*
 * Click handler for a ListItemAdapter item row. It hands the bound item to the callback and then
 * asks the owning adapter to redraw either that one row or all rows.
 */
package app.ui.lists;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import lv.lmt.straume.mobile.uimodel.ListItemUiModel;

public final class ListItemClickListener implements View.OnClickListener {
    public final kotlin.jvm.functions.Function1 onClick;
    public final ListItemUiModel item;
    public final ListItemAdapter owner;
    public final RecyclerView.ViewHolder holder;
    public final int position;

    public ListItemClickListener(kotlin.jvm.functions.Function1 onClick, ListItemUiModel item, ListItemAdapter owner, RecyclerView.ViewHolder holder, int position) {
        this.onClick = onClick;
        this.item = item;
        this.owner = owner;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        onClick.invoke(item);
        // longer lists refresh only the clicked row, short ones are fully refreshed
        if (owner.getItemCount() > 5) {
            // getAdapterPosition gives the row's place at click time, which differs from position
            // once rows above it were inserted or removed. For example, a row bound at 3 is
            // redrawn at 4 after one insert above it.
            int current = holder.getAdapterPosition();
            owner.notifyItemChanged(current == RecyclerView.NO_POSITION ? position : current);
        } else {
            owner.notifyDataSetChanged();
        }
    }
}
