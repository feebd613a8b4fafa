/*
 * Lists content cards in a RecyclerView and draws items whose contentType is ShowMoreCard as a
 * separate show-more card. submitList diffs the current list against the new one with
 * ContentDiffCallback, dispatches the changes and then stores the new list. The diff treats a row
 * as changed only when its progress differs and sends the new progress as a Bundle payload. The
 * payload bind applies that progress to the existing binding, and every click passes the whole
 * model to onItemClick.
 */
package app.ui.lists

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FrameBindingBase
import app.databinding.RvItemContentBinding
import lv.lmt.lmtapplication.R
import lv.lmt.straume.common.api.model.section.Section
import lv.lmt.straume.mobile.uimodel.ContentUiModel

open class ContentAdapter2(
    var items: List<ContentUiModel>,
    private val onItemClick: (model: ContentUiModel) -> Unit,
    private val sectionLayout: Section.Layout) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ListConsumer<ContentUiModel> {

    /**
     * Only the exact string ShowMoreCard selects the show-more type, and any other value uses the
     * default type.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items[position].contentType == "ShowMoreCard") {
            layoutTypeShowMore
        } else {
            layoutTypeDefault
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each view type maps to one holder class, which onBindViewHolder tells apart with an is
        // check.
        return when (viewType) {
            layoutTypeShowMore -> ShowMoreViewHolder(
                ItemInflater.inflate(
                    parent,
                    R.layout.show_more_card,
                    parent,
                    false,
                    "inflate(LayoutInflater.f\u2026more_card, parent, false)"
                ) as FrameBindingBase
            )
            else -> {
                (ItemInflater.inflate(
                    parent,
                    R.layout.rv_item_content,
                    parent,
                    false,
                    "inflate(LayoutInflater.f\u2026m_content, parent, false)"
                ) as RvItemContentBinding).let { binding ->
                    ContentViewHolder(binding)
                }
            }
        }
    }

    override fun getItemCount() = items.size

    /**
     * The callback is built from the list still held in items, so the field is replaced only after
     * the diff; the true flag enables move detection.
     */
    override fun submitList(newItems: List<ContentUiModel>) {
        DiffUtil.calculateDiff(
            ContentDiffCallback(
                items,
                newItems
            ), true
        ).dispatchUpdatesTo(this)
        items = newItems
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // Show-more rows bind no model and only get a click listener for their item.
        if (holder is ShowMoreViewHolder) {
            holder.itemView.setOnClickListener { onItemClick(item) }
        } else {
            with(holder as ContentViewHolder) {
                binding.model = item
                binding.section1Layout = sectionLayout
                // Applies the new model and layout to the views now rather than waiting for the
                // next scheduled binding pass.
                binding.executePendingBindings()
                itemView.setOnClickListener { onItemClick(item) }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // Only content rows with a Bundle payload take the partial path, while show-more rows or
        // missing payloads get a full bind. A Bundle without a progress key changes nothing.
        if (payloads.firstOrNull() is Bundle && holder is ContentViewHolder) {
            val holdView: ContentViewHolder = holder
            val bundle = payloads[0] as Bundle
            bundle.getFloat(VIEW_MODEL_PROGRESS, -1f)
                .takeIf { it > -1f }
                ?.let { newProgress ->
                    holdView.binding.model = items[position].copy(progress = newProgress)
                }
        } else {
            onBindViewHolder(holder, position)
        }
    }

    open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view)

    class ContentViewHolder(val binding: RvItemContentBinding) : BaseViewHolder(binding.root)

    class ShowMoreViewHolder(binding: FrameBindingBase) : BaseViewHolder(binding.root)

    class ContentDiffCallback(
        private val oldList: List<ContentUiModel>,
        private val newList: List<ContentUiModel>) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].id == newList[newItemPosition].id
        }

        /**
         * Only progress is compared, so same-id items with equal progress count as unchanged even
         * when other fields differ, and submitList does not rebind them.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].progress == newList[newItemPosition].progress
        }

        /**
         * DiffUtil calls this only for rows whose contents differ, which here means their progress
         * differs. Progress 0.2 becoming 0.7 gives a Bundle with progress 0.7.
         */
        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            val bundle = Bundle()

            if (newList[newItemPosition].progress != oldList[oldItemPosition].progress) {
                bundle.putFloat(VIEW_MODEL_PROGRESS, newList[newItemPosition].progress)
            }

            return if (bundle.isEmpty) null else bundle
        }
    }

    companion object {
        private const val VIEW_MODEL_PROGRESS = "progress"
        private const val layoutTypeDefault = 0
        /**
         * View type ids that only need to differ from each other.
         */
        private const val layoutTypeShowMore = 5
    }
}
