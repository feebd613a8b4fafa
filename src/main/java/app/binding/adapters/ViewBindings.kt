/*
 * Data binding adapters, written as static functions on a singleton, let layout XML set selection
 * state, expandable text, section images, an end margin and RecyclerView list contents. Each
 * adapter acts only on the view passed to it and keeps no shared state.
 */
package app.binding.adapters

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import app.promotion.SectionImageLoader
import app.ui.lists.ListConsumer
import lv.lmt.straume.common.api.model.section.Section
import lv.lmt.straume.mobile.view.ExpandableTextView
import timber.log.Timber

object ViewBindings {

    @JvmStatic
    @BindingAdapter("android:selected")
    fun setViewSelected(view: View, isSelected: Boolean) {
        view.isSelected = isSelected
    }

    @JvmStatic
    @BindingAdapter("formattedText")
    fun setExpandableText(textView: ExpandableTextView, text: String?) {
        textView.text = text
    }

    @JvmStatic
    @BindingAdapter(value = ["url", "autoPlay", "sectionLayout", "dominantColor"], requireAll = false)
    fun bindSectionImage(
        imageView: ImageView,
        url: String?,
        autoPlay: Boolean?,
        sectionLayout: Section.Layout?,
        dominantColor: Boolean?
    ) {
        // Clearing first keeps a reused view from showing its previous image while
        // SectionImageLoader loads the new url; any of the four attributes may be null.
        imageView.setImageDrawable(null)
        SectionImageLoader.load(
            imageView,
            url,
            autoPlay,
            sectionLayout,
            dominantColor
        )
    }

    @JvmStatic
    @BindingAdapter("endMargin")
    fun setViewEndMargin(view: View, margin: Float) {
        // The view's layout params must be MarginLayoutParams, or the cast throws.
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        // The float is truncated, so 12.7 becomes 12.
        params.marginEnd = margin.toInt()
        // Reassigning layoutParams requests a layout so the new margin applies.
        view.layoutParams = params
    }

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    @BindingAdapter("items")
    fun <T> setAdapterItems(recyclerView: RecyclerView, list: List<T>?) {
        recyclerView.apply {
            // A null list is submitted as an empty list. An adapter that is not a ListConsumer is
            // only logged, and so is a missing adapter.
            adapter?.let {
                (it as? ListConsumer<T>)?.submitList(list ?: emptyList())
                    ?: Timber.e("Adapter must implement BindableAdapter")
            } ?: kotlin.run {
                Timber.d("null adapter")
            }
        }
    }
}
