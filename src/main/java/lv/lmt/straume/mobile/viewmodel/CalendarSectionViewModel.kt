/*
 * Loads and publishes the data behind a calendar page. postPageId fetches a page's sections,
 * publishes the first CalendarSection together with UI models for all sections, and lowers the
 * loading flag. loadContentsForTime turns one calendar's contents for a date into list items and
 * returns them to the caller instead of posting them. postLiveStreamId fetches a content and its
 * recommendations at the same time, then hands both to buildLiveStreamModel, which merges them
 * with an optional list item into a LiveStreamUiModel. Every result leaves through
 * LiveData.postValue, so it can be set from background coroutines.
 */
package lv.lmt.straume.mobile.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.data.ContentRepository
import event.Event
import app.progress.ContentProgressByTypeSource
import app.call.unwrap
import app.support.DateFormattingKt
import app.util.loadContentProgress
import app.viewmodel.coroutines.ContentViewModel
import content.usecase.GetContentUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import lv.lmt.straume.common.api.model.content.Content
import lv.lmt.straume.common.api.model.content.LiveStream
import lv.lmt.straume.common.api.model.content.MultiplexLiveStream
import lv.lmt.straume.common.api.model.section.CalendarSection
import lv.lmt.straume.common.api.model.section.Section
import lv.lmt.straume.mobile.uimodel.ContentUiModel
import lv.lmt.straume.mobile.uimodel.LiveStreamUiModel
import lv.lmt.straume.mobile.uimodel.section.CalendarSectionUiModel
import lv.lmt.straume.mobile.uimodel.section.SectionUiModel
import lv.lmt.straume.mobile.uimodel.section.SectionUiModelHelper
import org.joda.time.DateTime
import ui.AnalyticsTracker

/**
 * Joins a start and an end time into a subtitle, so two formatted times A and B become "A-B".
 */
private const val TIME_SEPARATOR = "-"

class CalendarSectionViewModel(
        private val coroutineDispatcher: CoroutineDispatcher,
        private val contentDataRepository: ContentRepository,
        private val sectionUiModelHelper: SectionUiModelHelper,
        private val analyticsTracker: AnalyticsTracker,
        private val eventStreamSource: ContentProgressByTypeSource,
        private val getContentUseCase: GetContentUseCase) : ContentViewModel(analyticsTracker, getContentUseCase) {

    /**
     * Each public LiveData is the same object as the mutable field it is assigned from, exposed
     * under its read-only type.
     */
    val mutableLiveStream = MutableLiveData<LiveStreamUiModel>()
    val liveStream: LiveData<LiveStreamUiModel> = mutableLiveStream
    val mutableContents = MutableLiveData<List<ContentUiModel>>()
    val contents: LiveData<List<ContentUiModel>> = mutableContents
    private val mutableCalendarSection = MutableLiveData<CalendarSectionUiModel>()
    val calendarSection: LiveData<CalendarSectionUiModel> = mutableCalendarSection
    private val mutableSections = MutableLiveData<List<SectionUiModel>>()
    val sections: LiveData<List<SectionUiModel>> = mutableSections

    val mutableLoadingState = MutableLiveData<Event<Boolean>>()
    val mutableErrorState = MutableLiveData<Event<Boolean>>()

    /**
     * Returns one item per ordinary content, and one item per stream entry for a multiplex live
     * stream, keeping the repository's order. Empty contents give an empty list.
     */
    suspend fun loadContentsForTime(calendarId: Int, selectedDate: DateTime): List<ContentUiModel> {
        val contents = contentDataRepository.getCalendarContentForDate(calendarId, selectedDate)

        val uiModels = ArrayList<ContentUiModel>()

        contents.forEach { content ->

            if (content is MultiplexLiveStream) {
                // Every stream of a multiplex live stream becomes a separate item
                val uiModelsForMultichannels = ArrayList<ContentUiModel>()

                // Every item here keeps the multiplex content's id, type, start/end time and
                // archive flag. It takes its title, description, image, subtitle times and
                // progress from the stream entry, and the stream id tells the entries apart.
                content.streamMetadataList.forEach {
                    val subtitle = DateFormattingKt.formatShortTime(it.eventStartTime) + TIME_SEPARATOR + DateFormattingKt.formatShortTime(it.eventEndTime)
                    // Progress is measured against the entry's own event window, not the whole
                    // multiplex's window.
                    val progress = eventStreamSource.invoke(it.id, it.type, it.eventStartTime, it.eventEndTime)

                    val uiModel = ContentUiModel.Builder()
                            .withId(content.id)
                            .withContentType(content.type)
                            .withImages(it.image?.let { listOf(it) })
                            .withSubtitle(subtitle)
                            .withTitle(it.name)
                            .withDescription(it.description)
                            .withMultiplexStreamId(it.id)
                            .withProgress(progress)
                            .withMultiplexStreamId(it.id)
                            .withStartTime(content.startTime)
                            .withEndTime(content.endTime)
                            .willBeAvailableInArchive(content.willBeAvailableInArchive)
                            .build()

                    uiModelsForMultichannels += uiModel
                }

                uiModels.addAll(uiModelsForMultichannels)
            } else {
                // Ordinary contents take their subtitle window from liveDateFrom and liveDateTo
                // and their progress from loadContentProgress.
                val subtitle = DateFormattingKt.formatShortTime(content.liveDateFrom) + TIME_SEPARATOR + DateFormattingKt.formatShortTime(content.liveDateTo)
                val progress = loadContentProgress(eventStreamSource, content)

                uiModels.add(ContentUiModel.Builder()
                        .withContent(content)
                        .withSubtitle(subtitle)
                        .withProgress(progress)
                        .build())
            }
        }

        return uiModels
    }

    /**
     * Values from contentModel win where present, with content as the fallback. For example, title
     * "News" with a model titled "Evening" gives subtitle "News Evening", and with no model it
     * gives "News". The description falls back to that subtitle.
     */
    suspend fun buildLiveStreamModel(content: Content, recommendationList: List<Content>, contentModel: ContentUiModel?) {
        val subtitle = content.title + (contentModel?.title?.let { " " + it } ?: "")
        val description = contentModel?.description ?: subtitle

        // Without a model, a temporary builder wraps content's images and type so the same
        // horizontal-layout image rule applies.
        val image = contentModel?.getContentTypeDependentImage(Section.Layout.HORIZONTAL)
                ?: ContentUiModel.Builder()
                        .withImages(content.images)
                        .withContentType(content.type)
                        .build().getContentTypeDependentImage(Section.Layout.HORIZONTAL)

        val startTime = contentModel?.startTime ?: content.liveDateFrom
        val endTime = contentModel?.endTime ?: content.liveDateTo

        // The archive flag comes from the model first, then from the content if it is a
        // LiveStream, and otherwise it is false.
        val willBeAvailableInArchive = contentModel?.willBeAvailableInArchive ?: (content as? LiveStream)?.willBeAvailableInArchive ?: false

        val id = content.id

        // Null when contentCategories is null; otherwise the entries are joined with
        // joinToString's default ", " separator.
        val categories = content.contentCategories?.joinToString()

        // Each recommendation uses its category title as its subtitle.
        val recommendations: List<ContentUiModel> = recommendationList.map {
            ContentUiModel.Builder()
                    .withContent(it)
                    .withSubtitle(it.category?.title)
                    .withContentType(it.type)
                    .build()
        }

        val viewAccessRight = analyticsTracker.getRestrictionMessageResource(content.accessRights)

        mutableLiveStream.postValue(LiveStreamUiModel(id,
                subtitle,
                description,
                image,
                startTime,
                endTime,
                willBeAvailableInArchive,
                categories,
                recommendations,
                viewAccessRight))
    }

    /**
     * Both requests start at once; the content is awaited first and posted to mutableContent
     * before the recommendations are awaited. contentUiModel is passed through so that
     * buildLiveStreamModel can prefer its values.
     */
    fun postLiveStreamId(liveStreamId: Int, contentUiModel: ContentUiModel?) {
        loadingState.postValue(true)

        viewModelScope.launch(defaultContext) {
            val contentAsync = async {
                getContentUseCase.invoke(liveStreamId, listOf("contentCategories.category"))
                        .unwrap()
            }

            val recommendationsAsync = async {
                contentDataRepository.getRecommendations(liveStreamId)
            }

            val content = contentAsync.await()
            content.let {
                mutableContent.postValue(it)

                val recommendations = recommendationsAsync.await()

                buildLiveStreamModel(it, recommendations, contentUiModel)

                // The loading flag is lowered only after the live stream model has been posted.
                loadingState.postValue(false)
            }
        }
    }

    fun postPageId(pageId: String) {
        loadingState.postValue(true)

        // Runs the repository call on the IO dispatcher, added on top of defaultContext.
        viewModelScope.launch(context = defaultContext + Dispatchers.IO) {
            val contentSections = contentDataRepository.getPageSections(pageId)

            // first() throws if the page has no CalendarSection, so the page must contain one. A
            // null section list is treated as empty here.
            val calendarSection = contentSections.orEmpty()
                    .filterIsInstance<CalendarSection>()
                    .first()

            // Only the first calendar in pageCalendarList is used, and that list must not be
            // empty.
            val calendarSectionUiModel = CalendarSectionUiModel(calendarSection.id, calendarSection.title, calendarSection.shouldShowTitle, calendarSection.pageCalendarList.first())

            mutableCalendarSection.postValue(calendarSectionUiModel)

            // The helper gets the whole section list, including the calendar section already
            // published above.
            val sectionUiModels = sectionUiModelHelper.build(contentSections)
            mutableSections.postValue(sectionUiModels)

            loadingState.postValue(false)
        }
    }
}
