/*
 * Shows TV channels in a RecyclerView as data-bound rows, and a click on a row reports that
 * channel's id. Callers assign the channels list directly. ChannelDiffCallback matches old and new
 * rows by id and packs each changed field into a Bundle. The payload overload of onBindViewHolder
 * reads that Bundle back and patches the bound model from the current channels list.
 */
package app.ui.lists

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.BaseContentItemBinding
import exceptions.UnexpectedTypeException
import lv.lmt.lmtapplication.R
import lv.lmt.straume.mobile.uimodel.ContentUiModel
import org.joda.time.DateTime

class ChannelAdapter(private val onChannelClick: (id: Int) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every bind reads this list by position, and assigning it does not notify the adapter by
     * itself.
     */
    @JvmField
    var channels: List<ContentUiModel> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself, but parent is still
        // passed so the root's layout params are resolved against it.
        val binding =
            DataBindingUtil.inflate<BaseContentItemBinding>(
                LayoutInflater.from(parent.context),
                R.layout.rv_item_tv_channel,
                parent,
                false
            )
        return ChannelViewHolder(binding)
    }

    override fun getItemCount() = channels.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = channels[position]
        // Unchecked cast, which holds because onCreateViewHolder only creates ChannelViewHolder.
        val viewHolder = holder as ChannelViewHolder
        viewHolder.binding.model = item
        // The listener captures this item, so a click reports the id bound at this time; each
        // rebind replaces it.
        viewHolder.itemView.setOnClickListener { onChannelClick(item.id) }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // Only the first payload is read, and a non-Bundle or empty payload list, as when the diff
        // returned null, goes to a full bind.
        if (payloads.firstOrNull() is Bundle) {
            val holdView: ChannelViewHolder = holder as? ChannelViewHolder
                ?: throw UnexpectedTypeException("Error! Expected ChannelViewHolder but got $holder")
            val bundle = payloads[0] as Bundle
            // A missing key reads as -1 and is dropped by the filter, so 0.5 replaces progress
            // while an absent key leaves the model alone.
            bundle.getFloat(VIEW_MODEL_PROGRESS, -1f)
                .takeIf { it > -1f }
                ?.let { newProgress ->
                    holdView.binding.model = channels[position].copy(progress = newProgress)
                }
            // Each present key sets the model to a copy of channels[position] with just that one
            // field taken from the payload.
            bundle.getString(VIEW_MODEL_SUBTITLE)?.let { newSubtitle ->
                holdView.binding.model = channels[position].copy(subtitle = newSubtitle)
            }
            bundle.getString(VIEW_MODEL_TITLE)?.let { newTitle ->
                holdView.binding.model = channels[position].copy(title = newTitle)
            }
            // Times travel as strings produced by DateTime.toString and are read back with
            // DateTime.parse.
            bundle.getString(VIEW_MODEL_START_TIME)?.let { newStartTime ->
                holdView.binding.model = channels[position].copy(startTime = DateTime.parse(newStartTime))
            }
            // A full rebind follows unless the payload carries an end time
            bundle.getString(VIEW_MODEL_END_TIME)?.let { newEndTime ->
                holdView.binding.model = channels[position].copy(endTime = DateTime.parse(newEndTime))
            } ?: onBindViewHolder(holder, position)
        } else {
            onBindViewHolder(holder, position)
        }
    }

    class ChannelViewHolder(val binding: BaseContentItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Rows match by id and count as unchanged only when the whole models are equal.
     */
    class ChannelDiffCallback(
        private val oldList: List<ContentUiModel>,
        private val newList: List<ContentUiModel>) : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].id == newList[newItemPosition].id
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }

        /**
         * A title change from A to B with all else equal gives a Bundle holding only title B. A
         * time that became null is not recorded, and when nothing is recorded the method returns
         * null, so DiffUtil sends no payload and the row gets a full bind.
         */
        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            val old = oldList[oldItemPosition]
            val new = newList[newItemPosition]
            val bundle = Bundle()

            if (old.title != new.title) {
                bundle.putString(VIEW_MODEL_TITLE, new.title)
            }

            if (old.subtitle != new.subtitle) {
                bundle.putString(VIEW_MODEL_SUBTITLE, new.subtitle)
            }

            if (old.progress != new.progress) {
                bundle.putFloat(VIEW_MODEL_PROGRESS, new.progress)
            }

            if (old.startTime != new.startTime) {
                new.startTime?.let {
                    bundle.putString(VIEW_MODEL_START_TIME, new.startTime.toString())
                }
            }

            if (old.endTime != new.endTime) {
                new.endTime?.let {
                    bundle.putString(VIEW_MODEL_END_TIME, new.endTime.toString())
                }
            }

            return if (bundle.isEmpty) null else bundle
        }
    }

    /**
     * Bundle keys written by getChangePayload and read by the payload bind, so both sides depend
     * on these exact values.
     */
    companion object {
        private const val VIEW_MODEL_PROGRESS = "progress"
        private const val VIEW_MODEL_SUBTITLE = "subtitle"
        private const val VIEW_MODEL_TITLE = "title"
        private const val VIEW_MODEL_START_TIME = "startTime"
        private const val VIEW_MODEL_END_TIME = "endTime"
    }
}
