/*
 * Backs a paged content grid that can show a promotion above it. loadPromotionContent runs once:
 * in portrait it first fetches a promotion, then it builds a PagedList whose data source loads
 * pages through loadPageFunc, which calls the subclass's loadContentFunc. The finished promotion
 * and list are published together in contentState as PromotionData. isEmptyState and isLoadingMore
 * are updated after each page loads. The paging fetch executor created during loading is shut down
 * in onCleared.
 */
package app.viewmodel.coroutines

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagedList
import app.data.ContentRepository
import app.data.PromotionsRepository
import paging.GenericDataSource
import app.player.PromotionData
import app.promotion.ContentUiModelHelper
import app.promotion.PromotionUiModelHelper
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import lv.lmt.straume.common.api.model.PromotionActionType
import lv.lmt.straume.common.api.model.content.Content
import lv.lmt.straume.common.api.model.section.CtaType
import lv.lmt.straume.common.api.model.section.PromotionSection
import lv.lmt.straume.mobile.uimodel.ContentUiModel
import lv.lmt.straume.mobile.uimodel.section.PromotionItemUiModel
import viewmodel.PromotionReferrer
import viewmodel.ReferrerScreen

abstract class ContentGridViewModel(
    repository: ContentRepository,
    contentUiModelHelper: ContentUiModelHelper,
    promotionRepository: PromotionsRepository,
    promotionUiModelHelper: PromotionUiModelHelper
) : ReferrerScreen(), PromotionReferrer {

    /**
     * Promotion referrer hooks: promotions come from the injected repository, with no campaign id
     * and CtaType.NONE.
     */
    override fun getService(): PromotionsRepository = promotionRepository
    override fun getCampaignId(): Int? = null
    override fun getCtaType(): CtaType = CtaType.NONE

    private val isEmptyState = MutableLiveData<Boolean>()
    val isEmptyStateLiveData: LiveData<Boolean> = isEmptyState
    private val isLoadingMore = MutableLiveData<Boolean>()
    val isLoadingMoreLiveData: LiveData<Boolean> = isLoadingMore
    /**
     * Subclasses supply the raw page loader, and loadPageFunc maps each page it returns to UI
     * models.
     */
    abstract val loadContentFunc: suspend (Int) -> List<Content>
    private var loadJob: Job? = null
    private var fetchExecutor: ExecutorService? = null

    /**
     * Cancels any earlier page load still tracked in loadJob and runs the new one in
     * viewModelScope. It then suspends on join, so buildList only sees the items that job
     * collected.
     */
    private val loadPageFunc: suspend (Int) -> List<ContentUiModel> = { page ->

        loadJob?.cancel()
        val newItems = ArrayList<Content>()

        val oldItems = content.value?.contentItems
        val job = viewModelScope.launch(exceptionHandler) {
            val loadedItems = loadContentFunc.invoke(page)
            newItems.addAll(loadedItems)

            // Only an empty first page counts as empty. Page 1 with no items gives true, while
            // page 2 with no items gives false, so running out of later pages does not blank the
            // grid.
            isEmptyState.value = (page == 1 && newItems.isEmpty())

            if (page == 1) {
                isLoadingMore.value = false
                loadingState.value = false
            } else {
                loadingState.value = false
                isLoadingMore.value = false
            }
        }
        loadJob = job

        // Wait until the page has been loaded before mapping it to UI models
        job.join()

        val generated = contentUiModelHelper.buildList(newItems)
        generated
    }

    private val contentCollector = contentUiModelHelper
    private val promotionRepository = promotionRepository
    private val promotionUiModelHelper = promotionUiModelHelper

    val contentState = MutableStateFlow<PromotionData?>(null)
    val content: StateFlow<PromotionData?> = contentState

    fun loadPromotionContent(isPortrait: Boolean) {

        // Loading happens once per ViewModel, so any call made after contentState is set returns
        // immediately.
        if (contentState.value != null) {
            return
        }

        loadingState.value = true

        viewModelScope.launch(exceptionHandler) {

            // The promotion is fetched only in portrait and is awaited before the list is built,
            // so the two steps run one after the other.
            val promotionDeferred: PromotionItemUiModel? = if (isPortrait) {
                async {
                    fetchPromotion()
                }.await()
            } else  null

            val generated = async {

                val storedContent = contentState.value?.contentItems

                // Reuses stored items when present. Otherwise it builds a PagedList with
                // placeholders enabled and a prefetch distance of 6 items.
                storedContent ?: PagedList.Builder(
                    GenericDataSource(loadPageFunc, exceptionHandler, 1),
                    PagedList.Config.Builder()
                        .setEnablePlaceholders(true)
                        .setPrefetchDistance(6)
                        .build()
                ).apply {
                    // The executor is kept in fetchExecutor so that onCleared can shut it down.
                    setFetchExecutor(Executors.newSingleThreadExecutor().also { fetchExecutor = it })
                    setNotifyExecutor(MainThreadExecutor())
                    setInitialKey(0)
                }.build()
            }.await()

            loadingState.value = false
            // The promotion and list are published as one value, so collectors never see one
            // without the other.
            contentState.value = PromotionData(promotionDeferred, generated)
        }
    }

    override fun onCleared() {
        fetchExecutor?.shutdown()
        super.onCleared()
    }

    /**
     * Runs PagedList notifications on the main thread by posting them to the main looper.
     */
    private class MainThreadExecutor : Executor {
        private val handler = Handler(Looper.getMainLooper())
        override fun execute(runnable: Runnable) {
            handler.post(runnable)
        }
    }

    /**
     * Returns null when the repository has no promotion. Otherwise it records a LOAD action for
     * the promotion's id before building a medium visual UI model.
     */
    suspend fun fetchPromotion(): PromotionItemUiModel? =
        promotionRepository.getRandomPromotion()?.let {
            logPromo(it.id, PromotionActionType.LOAD)
            promotionUiModelHelper.buildUiModel(it, PromotionSection.Visual.MEDIUM)
        }
}
