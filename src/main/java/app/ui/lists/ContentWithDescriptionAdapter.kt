/*
 * Lists content models with descriptions in a RecyclerView, using one row type backed by
 * ContentBinding. updateItems diffs the stored list against the new one, dispatches the changes
 * and then stores the new list. Rows whose progress changed get a Bundle payload and only their
 * progress is patched. Rows where only other fields changed are rebound through bindItem, and
 * clicks on a row's poster go to the ContentClickListener.
 */
package app.ui.lists

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ContentBinding
import lv.lmt.lmtapplication.R
import lv.lmt.straume.mobile.uimodel.ContentUiModel

class ContentWithDescriptionAdapter(
    private val onContentClick: ContentClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: List<ContentUiModel> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The binding is inflated without a parent, so its root gets no layout params from XML and
        // is given full width and wrapped height here.
        return ContentWithDescriptionViewHolder(
            ContentBinding.inflate(LayoutInflater.from(parent.context)).apply {
                root.layoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                )
            }
        )
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ContentWithDescriptionViewHolder).bindItem(position)
    }

    /**
     * The diff must run against the list still in items, so the field is assigned only after
     * dispatch; the true flag enables move detection.
     */
    fun updateItems(items: List<ContentUiModel>) {
        DiffUtil.calculateDiff(
            ContentWithDescriptionDiffCallback(
                this.items,
                items
            ), true
        ).dispatchUpdatesTo(this)
        this.items = items
    }

    /**
     * Both bind paths use this, and only the poster view is clickable, with the listener capturing
     * the item bound now.
     */
    private fun ContentWithDescriptionViewHolder.bindItem(adapterPosition: Int) {
        val item = items[adapterPosition]
        with(binding) {
            content = item
            executePendingBindings()
            posterView.setOnClickListener { onContentClick.onContentClick(item) }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // Unchecked cast, which holds because onCreateViewHolder creates only this holder type.
        val holdView: ContentWithDescriptionViewHolder = holder as ContentWithDescriptionViewHolder
        if (payloads.firstOrNull() is Bundle) {
            val bundle = payloads[0] as Bundle
            // A missing key reads as -1 and is skipped, so a Bundle without progress leaves the
            // row as it is.
            bundle.getFloat(VIEW_MODEL_PROGRESS, -1f)
                .takeIf { it > -1f }
                ?.let { newProgress ->
                    holdView.binding.content = items[position].copy(progress = newProgress)
                }
        } else {
            holdView.bindItem(position)
        }
    }

    inner class ContentWithDescriptionViewHolder(val binding: ContentBinding) : RecyclerView.ViewHolder(binding.root)

    class ContentWithDescriptionDiffCallback(private val oldList: List<ContentUiModel>, private val newList: List<ContentUiModel>) : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return newList[newItemPosition].id == oldList[oldItemPosition].id
        }

        /**
         * Whole-model equality, so a change in any field marks the row as changed.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return newList[newItemPosition] == oldList[oldItemPosition]
        }

        /**
         * Called for rows with the same id but unequal models. Progress 0.3 becoming 0.8 gives a
         * payload of 0.8, while changes in other fields alone return null and lead to a full bind.
         */
        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            val bundle = Bundle()

            if (oldList[oldItemPosition].progress != newList[newItemPosition].progress) {
                bundle.putFloat(VIEW_MODEL_PROGRESS, newList[newItemPosition].progress)
            }

            return if (bundle.isEmpty) null else bundle
        }
    }

    interface ContentClickListener {
        fun onContentClick(content: ContentUiModel)
    }

    companion object {
        const val layoutType = 0
        const val VIEW_MODEL_PROGRESS = "progress"
    }
}
