/*
 * Renders a vertical list of page sections, choosing one of nine row types for each section model
 * and filling the row during bind. New section lists arrive through submitList, which diffs them
 * against the current ones by id and by equality and dispatches the changes. After that,
 * getItemViewType, onCreateViewHolder and onBindViewHolder all read the new items list.
 * scrollStates is keyed by section id and shared by the nested-list scroll listeners, the slider
 * page listener and the bind code, so a row that is rebound returns to its saved position.
 * Promotion rows may run a coroutine that advances their pager, and onViewRecycled cancels it.
 */
package app.ui.lists

import android.os.Bundle
import android.os.Parcelable
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import kotlin.math.roundToInt

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

import lv.lmt.lmtapplication.R
import lv.lmt.straume.common.api.model.section.Section
import lv.lmt.straume.mobile.uimodel.ContentUiModel
import lv.lmt.straume.mobile.uimodel.section.AlgorithmSectionUiModel
import lv.lmt.straume.mobile.uimodel.section.DescriptionSectionUiModel
import lv.lmt.straume.mobile.uimodel.section.MenuSectionUiModel
import lv.lmt.straume.mobile.uimodel.section.NoContentSectionUiModel
import lv.lmt.straume.mobile.uimodel.section.PromotionSectionUiModel
import lv.lmt.straume.mobile.uimodel.section.SectionUiModel
import lv.lmt.straume.mobile.uimodel.section.TagRowUiModel
import lv.lmt.straume.mobile.uimodel.section.TitleSectionUiModel
import lv.lmt.straume.mobile.uimodel.section.TvPackLogoSectionUiModel

import app.databinding.TabPagerBaseBinding
import app.databinding.ListBindingBase
import app.databinding.ItemContainerBinding
import app.databinding.TvPackLogoSectionBinding
import app.databinding.TabsBinding
import app.databinding.BaseListBinding
import app.databinding.SectionBaseBinding
import app.databinding.TitleImageListBinding
import app.databinding.SectionNoContentBinding

import app.promotion.CtaClickListener
import app.support.LoggingExceptionHandler
import app.util4.AppHelpers
import app.ui.recycler.ScrollTouchListener
import app.ui.view.setVisible
import ui.PositionListener
import ui.ScrollPositionListener
import ui.ScrollPositionHelper

/**
 * Every nested layout or page listener built in bind receives this adapter itself, and
 * ctaClickListener is passed on to the see-more links and the pager adapters.
 */
class SectionAdapter(ctaClickListener: CtaClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    ListConsumer<SectionUiModel> {

    /**
     * Used by the see-more button of algorithm rows, the promotion pager adapter and the content
     * pager adapter of algorithm sliders.
     */
    @JvmField val ctaClickListener: CtaClickListener = ctaClickListener
    /**
     * Saved position per section id. It holds either a layout manager state for nested lists or a
     * Bundle with "pagerPositionKey" for algorithm sliders. Entries survive submitList, so a
     * section that keeps its id reopens where it was; nothing here removes them.
     */
    @JvmField var scrollStates = HashMap<Int, Parcelable>()
    /**
     * Current sections. They are replaced only in submitList and indexed by adapter position in
     * every bind and in both scroll-state helpers.
     */
    private var items: List<SectionUiModel> = emptyList()

    override fun submitList(newItems: List<SectionUiModel>) {
        // The callback captures the old list before items is replaced, so the diff still compares
        // old with new while any bind triggered by the dispatch already sees the new data.
        val diffCallback = SectionDiffCallback(items, newItems)
        items = newItems
        // Passing true enables move detection, so a section that only changed place is reported as
        // a move rather than as a removal plus an insertion.
        val diffResult = DiffUtil.calculateDiff(diffCallback, true)
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Algorithm sections split by layout, and the special content slider gets a pager row. A model
     * of any other class yields 0, which onCreateViewHolder rejects with an exception.
     */
    override fun getItemViewType(pos: Int): Int {
        return when (val item = items[pos]) {
            is TitleSectionUiModel -> TITLE_TYPE
            is AlgorithmSectionUiModel -> {
                when (item.layout) {
                    Section.Layout.SPECIAL_CONTENT_SLIDER -> ALGORITHM_SLIDER
                    else -> ALGORITHM_TYPE
                }
            }
            is NoContentSectionUiModel -> NO_CONTENT_TYPE
            is MenuSectionUiModel -> MENU_TYPE
            is DescriptionSectionUiModel -> DESCRIPTION_TYPE
            is TvPackLogoSectionUiModel -> TV_PACK_LOGO_TYPE
            is PromotionSectionUiModel -> PROMOTION_TYPE
            is TagRowUiModel -> TAG_ROW_TYPE
            else -> 0
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Algorithm and menu rows get their scroll listener here, once per holder rather than once per
     * bind. It saves the nested list's state when scrolling settles.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            NO_CONTENT_TYPE -> {
                val binding = SectionNoContentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                NoContentViewHolder(binding)
            }
            TITLE_TYPE -> {
                val inflater = LayoutInflater.from(parent.context)
                val binding = DataBindingUtil.inflate<ItemContainerBinding>(
                    inflater, R.layout.section_title, parent, false
                )
                TitleViewHolder(binding)
            }
            ALGORITHM_TYPE -> {
                val binding = DataBindingUtil.inflate<BaseListBinding>(
                    LayoutInflater.from(parent.context), R.layout.section_algorythm, parent, false
                )
                val holder = AlgorithmViewHolder(binding)
                with(binding.sectionRv) {
                    AppHelpers.attachScrollListener(
                        this,
                        ScrollPositionHelper(),
                        ScrollPositionListener.NotifyMode.NOTIFY_ON_SCROLL_STATE_IDLE,
                        object : PositionListener {
                            override fun onPositionChanged(pos: Int) {
                                // Reads the holder's position when scrolling stops, not at
                                // creation, so the state is stored under the id of the section
                                // this holder shows at that moment.
                                saveScrollState(this@SectionAdapter, binding.sectionRv, holder.bindingAdapterPosition)
                            }
                        }
                    )
                }
                holder
            }
            MENU_TYPE -> {
                val binding = DataBindingUtil.inflate<TitleImageListBinding>(
                    LayoutInflater.from(parent.context), R.layout.section_menu, parent, false
                )
                val holder = MenuViewHolder(binding)
                with(binding.menuRv) {
                    AppHelpers.attachScrollListener(
                        this,
                        ScrollPositionHelper(),
                        ScrollPositionListener.NotifyMode.NOTIFY_ON_SCROLL_STATE_IDLE,
                        object : PositionListener {
                            override fun onPositionChanged(pos: Int) {
                                saveScrollState(this@SectionAdapter, binding.menuRv, holder.bindingAdapterPosition)
                            }
                        }
                    )
                }
                holder
            }
            DESCRIPTION_TYPE -> {
                val binding = DataBindingUtil.inflate<SectionBaseBinding>(
                    LayoutInflater.from(parent.context), R.layout.section_description, parent, false
                )
                DescriptionViewHolder(binding)
            }
            TV_PACK_LOGO_TYPE -> {
                val binding = DataBindingUtil.inflate<TvPackLogoSectionBinding>(
                    LayoutInflater.from(parent.context), R.layout.section_tv_pack_logo, parent, false
                )
                TvPackLogoViewHolder(binding)
            }
            PROMOTION_TYPE -> {
                val binding = DataBindingUtil.inflate<TabPagerBaseBinding>(
                    LayoutInflater.from(parent.context), R.layout.section_promotion_slider, parent, false
                )
                val holder = PromotionSectionSliderViewHolder(binding)
                return holder
            }
            ALGORITHM_SLIDER -> {
                val binding = TabsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return AlgorithmSliderViewHolder(binding)
            }
            TAG_ROW_TYPE -> {
                val binding = ListBindingBase.inflate(LayoutInflater.from(parent.context), parent, false)
                return TagRowViewHolder(binding)
            }
            else -> throw IllegalArgumentException("Can't find view holder for this section!")
        }
    }

    /**
     * Cancels a pending auto-rotation so a detached pager is not moved later; the other holder
     * types start no background work.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is PromotionSectionSliderViewHolder) {
            holder.autoRotateJob?.cancel()
        }
    }

    /**
     * The branch comes from getItemViewType for the same position that created the holder, so each
     * cast below matches the holder's class. NO_CONTENT_TYPE has no branch and binds nothing.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val model = items[position]
        when (getItemViewType(position)) {
            TITLE_TYPE -> {
                (holder as TitleViewHolder).binding.apply {
                    val sectionModel = model as TitleSectionUiModel
                    listTitle.text = sectionModel.title
                    executePendingBindings()
                }
            }
            ALGORITHM_TYPE -> {
                (holder as AlgorithmViewHolder).binding.apply {
                    val model = model as AlgorithmSectionUiModel
                    title = model.title
                    seeMore.setOnClickListener { ctaClickListener.onSectionClicked(model.id, model.title ?: "", model.layout) }
                    // The same listener handles both touch and scroll events of the list; the
                    // holder keeps one, so a rebind doesn't add another
                    val scrollTouchListener = holder.scrollTouchListener
                    sectionRv.removeOnItemTouchListener(scrollTouchListener)
                    sectionRv.removeOnScrollListener(scrollTouchListener)
                    sectionRv.addOnItemTouchListener(scrollTouchListener)
                    sectionRv.addOnScrollListener(scrollTouchListener)

                    // Wide sections stack vertically and leave scrolling to the outer list. All
                    // other layouts scroll horizontally with four items prefetched, so a row
                    // entering the screen can be filled ahead.
                    when (model.layout) {
                        Section.Layout.WIDE -> {
                            sectionRv.layoutManager = LinearLayoutManager(sectionRv.context)
                            sectionRv.isNestedScrollingEnabled = false
                        }
                        else -> {
                            val horizontalLayoutManager = LinearLayoutManager(
                                sectionRv.context, LinearLayoutManager.HORIZONTAL, false
                            )
                            horizontalLayoutManager.initialPrefetchItemCount = 4
                            sectionRv.layoutManager = horizontalLayoutManager
                        }
                    }

                    // A new nested adapter is created on every bind, with a listener wrapping this
                    // adapter. SPECIAL_CONTENT_SLIDER never reaches this point, because
                    // getItemViewType sends it to ALGORITHM_SLIDER.
                    sectionRv.adapter =
                        when (model.layout) {
                            Section.Layout.TV_CHANNEL -> TvChannelContentAdapter(model.contents, TvChannelLayoutListener(this@SectionAdapter) as (ContentUiModel) -> Unit)
                            Section.Layout.HORIZONTAL -> HorizontalContentAdapter(model.contents, HorizontalLayoutListener(this@SectionAdapter) as (ContentUiModel) -> Unit)
                            Section.Layout.WIDE -> WideContentAdapter(model.contents, WideLayoutListener(this@SectionAdapter) as (ContentUiModel) -> Unit)
                            Section.Layout.VERTICAL -> ContentSectionAdapter(model.contents, VerticalLayoutListener(this@SectionAdapter) as (ContentUiModel) -> Unit)
                            Section.Layout.SPECIAL_CONTENT_SLIDER ->
                                throw IllegalStateException("Should use different viewHolder")
                        }
                    // Runs after both the layout manager and the adapter are set, because the
                    // saved state is applied to the manager that was just installed.
                    restoreScrollState(this@SectionAdapter, holder.bindingAdapterPosition, sectionRv)
                    executePendingBindings()
                }
            }
            MENU_TYPE -> {
                (holder as MenuViewHolder).binding.apply {
                    val model = model as MenuSectionUiModel
                    // A hidden title is cleared, so a recycled row shows no earlier section's one.
                    imageTitle = if (model.shouldShowTitle) model.title else null
                    // Menu items get a fresh adapter and horizontal manager on each bind, and page
                    // selections go to a listener wrapping this adapter.
                    val pageSelectListener = PageSelectListener(this@SectionAdapter) as (String, String) -> Unit
                    val menuAdapter = MenuAdapter(pageSelectListener)
                    val horizontalLayoutManager = LinearLayoutManager(
                        menuRv.context, LinearLayoutManager.HORIZONTAL, false
                    )
                    horizontalLayoutManager.initialPrefetchItemCount = 4
                    menuRv.layoutManager = horizontalLayoutManager
                    menuAdapter.items = model.menuItemList
                    menuRv.adapter = menuAdapter
                    restoreScrollState(this@SectionAdapter, holder.bindingAdapterPosition, menuRv)
                    executePendingBindings()
                }
            }
            DESCRIPTION_TYPE -> {
                (holder as DescriptionViewHolder).binding.apply {
                    val model = model as DescriptionSectionUiModel
                    singleTitle = if (model.shouldShowTitle) model.title else null
                    // The tag </br> is rewritten to <br> before parsing so the legacy HTML mode
                    // produces a line break. LinkMovementMethod makes the links in the parsed text
                    // respond to taps.
                    description.text = HtmlCompat.fromHtml(
                        model.description.replace("</br>", "<br>"),
                        HtmlCompat.FROM_HTML_MODE_LEGACY
                    )
                    description.movementMethod = LinkMovementMethod.getInstance()
                    executePendingBindings()
                }
            }
            TV_PACK_LOGO_TYPE -> {
                (holder as TvPackLogoViewHolder).binding.apply {
                    section = model as TvPackLogoSectionUiModel
                    executePendingBindings()
                }
            }
            PROMOTION_TYPE -> {
                (holder as PromotionSectionSliderViewHolder).binding.apply {
                    // This cast smart-casts model to PromotionSectionUiModel for the rest of the
                    // block.
                    model as PromotionSectionUiModel
                    with(pagerPromo) {
                        // Auto-rotation is requested only for non-hero sliders, the same condition
                        // used below.
                        // A recycled holder's pager drops the listener of the section it showed before.
                        clearOnPageChangeListeners()
                        this.addOnPageChangeListener(PromotionPageListener(model.isSlider && !model.isHero, holder, model))
                        (layoutParams as ConstraintLayout.LayoutParams)
                            .apply {
                                // Hero promotions use the hero aspect ratio string and others use
                                // the medium one; the constraint layout sizes the pager from that
                                // ratio.
                                dimensionRatio = resources.getString(
                                    if (model.isHero) {
                                        R.string.promotion_hero_aspect_ratio
                                    } else {
                                        R.string.promotion_medium_aspect_ratio
                                    }
                                )
                                // Only the left and right margins come from card_padding. The top
                                // and bottom margins are read back from the pager's current
                                // params, so they keep their values, or 0 if none are set.
                                val horizontalMargin = context.resources.getDimension(R.dimen.card_padding).roundToInt()
                                setMargins(
                                    horizontalMargin,
                                    (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0,
                                    horizontalMargin,
                                    (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
                                )
                            }
                        adapter = PromotionPagerAdapter(
                            context,
                            model.promotions,
                            model.isHero,
                            ctaClickListener
                        )
                        // Dots show only for non-hero sliders with more than one promotion. For
                        // example, 3 promotions that are not hero show dots, while a single
                        // promotion or any hero slider hides them.
                        layoutDots.setupWithViewPager(this, true)
                        layoutDots.isVisible = model.promotions.size > 1 && !model.isHero
                    }

                    // Schedules one timed step to the next page. startAutoRotation cancels any
                    // earlier job of this holder first.
                    if (model.isSlider && !model.isHero) {
                        holder.startAutoRotation(model.autoRotationInterval)
                    }
                    executePendingBindings()
                }
            }
            ALGORITHM_SLIDER -> {
                (holder as AlgorithmSliderViewHolder).binding.apply {
                    val model = model as AlgorithmSectionUiModel
                    titleTv.text = model.title
                    titleTv.setVisible(!model.title.isNullOrEmpty())
                    with(sliderPager) {
                        adapter = ContentPagerAdapter(model.contents, ctaClickListener)
                    }
                    pagerTabLayout.setupWithViewPager(sliderPager, true)
                    // Title and tabs are hidden for an empty title or a single page. Next, the
                    // page saved under this section id is restored. The safe cast skips entries
                    // that are not a Bundle, and a Bundle without the key reads as page 0.
                    pagerTabLayout.setVisible(model.contents.size > 1)

                    (scrollStates[model.id] as? Bundle)?.getInt("pagerPositionKey")?.let { position ->
                        sliderPager.currentItem = position
                    }
                    executePendingBindings()
                }
            }
            TAG_ROW_TYPE -> {
                (holder as TagRowViewHolder).binding.apply {
                    val model = model as TagRowUiModel
                    // Tag rows get a new adapter and horizontal layout manager on every bind and
                    // keep no scroll state.
                    val tagAdapter = TagsAdapter()
                    recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
                    tagAdapter.submitList(model.tags)
                    recyclerView.adapter = tagAdapter
                }
            }
        }
    }

    /**
     * Keeps no binding reference because bind has no step for this row type.
     */
    inner class NoContentViewHolder(binding: SectionNoContentBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class TitleViewHolder(val binding: ItemContainerBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class AlgorithmViewHolder(val binding: BaseListBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * One listener per holder, reused across binds so it can be removed and re-added without
         * piling up.
         */
        val scrollTouchListener = ScrollTouchListener()
    }

    inner class MenuViewHolder(val binding: TitleImageListBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class DescriptionViewHolder(val binding: SectionBaseBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class TvPackLogoViewHolder(val binding: TvPackLogoSectionBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class PromotionSectionSliderViewHolder(val binding: TabPagerBaseBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Null until the first start. It is replaced by startAutoRotation and cancelled both there
         * and in onViewRecycled.
         */
        var autoRotateJob: Job? = null

        // Waits for the interval, then moves the pager to the next page, wrapping to the first one
        fun startAutoRotation(interval: Long) {
            // Cancelling first keeps at most one pending rotation per holder when a row is
            // rebound. Each call moves the pager by one step only.
            autoRotateJob?.cancel()
            // Failures inside the coroutine go to this handler. The scope has no dispatcher, so
            // the delay and the page arithmetic run on Dispatchers.Default.
            val handler = LoggingExceptionHandler("Error updating image slider", null)
            autoRotateJob = CoroutineScope(handler).launch {
                delay(interval)
                ensureActive()
                // With 3 pages and current item 1, currentPage becomes 2, and 2 <= 2 gives page 2.
                // With current item 2, currentPage becomes 3, which fails 3 <= 2 and wraps to 0.
                // With no adapter, the count is 0 and the result is 0.
                var currentPage = binding.pagerPromo.currentItem + 1
                binding.pagerPromo.apply {
                    currentPage = if (currentPage <= (adapter?.count ?: 0) - 1) {
                        currentItem + 1
                    } else {
                        0
                    }
                }
                // Posted to the main dispatcher as a child of this job, so cancelling the job
                // before it runs also drops the page change.
                launch(Dispatchers.Main) {
                    binding.pagerPromo.currentItem = currentPage
                }
            }
        }
    }

    inner class AlgorithmSliderViewHolder(val binding: TabsBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            // Attached once per holder. The listener looks up the holder's current position at
            // each page change, so it stays correct after rebinding.
            binding.sliderPager.addOnPageChangeListener(SliderPageChangeListener(this@SectionAdapter, this))
        }
    }

    inner class TagRowViewHolder(val binding: ListBindingBase) :
        RecyclerView.ViewHolder(binding.root)

    class SliderPageChangeListener(
        private val sectionAdapter: SectionAdapter,
        private val holder: AlgorithmSliderViewHolder
    ) : ViewPager.OnPageChangeListener {

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

        override fun onPageScrollStateChanged(state: Int) = Unit

        /**
         * Stores the selected page under the section id in a Bundle, the same form the
         * ALGORITHM_SLIDER bind reads back.
         */
        override fun onPageSelected(position: Int) {
            val adapter = sectionAdapter
            adapter.scrollStates[sectionAdapter.items[holder.bindingAdapterPosition].id] =
                bundleOf("pagerPositionKey" to position)
        }
    }

    /**
     * Identity is the section id, so a changed section with the same id is updated in place.
     * Content equality uses the models' equals.
     */
    inner class SectionDiffCallback(
        private val oldItems: List<SectionUiModel>,
        private val newItems: List<SectionUiModel>
    ) : DiffUtil.Callback() {

        override fun getNewListSize(): Int = newItems.size

        override fun getOldListSize(): Int = oldItems.size

        override fun areItemsTheSame(oldPos: Int, newPos: Int): Boolean {
            return (oldItems[oldPos].id == newItems[newPos].id)
        }

        override fun areContentsTheSame(oldPos: Int, newPos: Int): Boolean {
            return (oldItems[oldPos] == newItems[newPos])
        }
    }

    companion object {
        /**
         * View type ids are -1 and 1 to 8, so none collides with the 0 that getItemViewType
         * returns for unknown models.
         */
        private const val NO_CONTENT_TYPE = -1
        private const val TITLE_TYPE = 1
        private const val ALGORITHM_TYPE = 2
        private const val MENU_TYPE = 3
        private const val DESCRIPTION_TYPE = 4
        private const val TV_PACK_LOGO_TYPE = 5
        private const val PROMOTION_TYPE = 6
        private const val ALGORITHM_SLIDER = 7
        private const val TAG_ROW_TYPE = 8

        /**
         * Does nothing when the section has no saved state, which leaves the freshly set layout
         * manager at its start.
         */
        private fun restoreScrollState(rowAdapter: SectionAdapter, position: Int, recyclerView: RecyclerView) {
            rowAdapter.scrollStates[rowAdapter.items[position].id]?.let { parcelable ->
                recyclerView.layoutManager?.onRestoreInstanceState(parcelable)
            }
        }

        /**
         * Saves nothing when the list has no layout manager or the manager returns no state. The
         * entry is keyed by the id at the given position in the current items.
         */
        private fun saveScrollState(rowAdapter: SectionAdapter, recyclerView: RecyclerView, position: Int) {
            recyclerView.layoutManager?.onSaveInstanceState()?.let { parcelable ->
                rowAdapter.scrollStates[rowAdapter.items[position].id] = parcelable
            }
        }
    }
}
