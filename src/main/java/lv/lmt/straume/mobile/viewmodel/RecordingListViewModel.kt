package lv.lmt.straume.mobile.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.date.DateHelper
import app.format.DateFormatter
import app.livedata.combineLiveData
import app.favorite.FavoriteRepository
import app.recording.ProgramRecordingApi
import app.recording.SeriesRecordingApi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import lv.lmt.lmtapplication.R
import lv.lmt.straume.common.api.model.content.Content
import lv.lmt.straume.common.api.model.content.EpgItem
import lv.lmt.straume.mobile.uimodel.ContentUiModel
import viewmodel.ReferrerScreen

/**
 * `ViewModel` class for the recording list screen.
 * @constructor Creates a new [RecordingListViewModel].
 * @property scope The coroutine dispatcher used for launching coroutines.
 * @property apiDataRepository The repository the recordings are loaded from.
 */
class RecordingListViewModel(
    private val scope: CoroutineDispatcher,
    val recordingRepository: ProgramRecordingApi,
    val pastRecordsRepository: SeriesRecordingApi,
    private val apiDataRepository: FavoriteRepository
) : ReferrerScreen() {

    /**
     * Date group categories for organizing recordings.
     * @property labelResId String resource ID for the group label.
     */
    enum class DateGroup(val labelResId: Int) {
        /** Recordings from before yesterday. */
        BEFORE_YESTERDAY(R.string.before),
        /** Recordings from yesterday. */
        YESTERDAY(R.string.yesterday),
        /** Recordings from today. */
        TODAY(R.string.today),
        /** Recordings from tomorrow. */
        TOMORROW(R.string.tomorrow),
        /** Recordings from later dates. */
        LATER(R.string.after)
    }

    private var pendingJob: Job? = null
    private var refreshJob: Job? = null

    /**
     * Filter that decides whether past or upcoming recordings are shown.
     */
    private val showPastRecordingsState = MutableLiveData(true)

    /**
     * Filter that decides whether past or upcoming recordings are shown (public).
     */
    val showPastRecordings: LiveData<Boolean> = showPastRecordingsState

    /** The title tab (past recordings) or the subtitle tab (upcoming ones) was picked. */
    fun setShowPastRecordings(showPast: Boolean) {
        showPastRecordingsState.value = showPast
    }

    /** The running load-more page request; RecordingListFragment cancels it before starting the next. */
    @JvmField
    var loadMoreJob: Job? = null

    /**
     * Internal mutable state holder for recordings.
     */
    val recordsState = MutableLiveData<List<ContentUiModel>>()

    var nextCursor: String? = null
    var pastNextCursor: String? = null

    /**
     * Recording list grouped by date categories.
     */
    val groupedRecords: LiveData<List<ContentUiModel>> =
        recordsState.combineLiveData(showPastRecordings) { records, showPast ->
            /* When the end time of a recording in the list has passed
        * refresh the list */
            val safeRecordsList = records ?: emptyList()
            val recordingEndTimeList = safeRecordsList.mapNotNull { it.endTime }
            // Every new records or filter value reschedules the refresh. refreshJob is a child of
            // pendingJob, so cancelling here also stops the old timer.
            pendingJob?.cancel()
            pendingJob = viewModelScope.launch(scope + this.defaultContext) {
                // Reload the list once the next recording has ended
                val nextEndTime = recordingEndTimeList.filter { time -> time.isAfterNow }.minOrNull() ?: return@launch
                refreshJob = launch {
                    // A time already in the past gives a zero or negative delay, which returns at
                    // once. Example: an end at now + 90000 ms reloads after 90 s.
                    delay(nextEndTime.millis - System.currentTimeMillis())
                    // Passing false reloads without the loading indicator. The new records come
                    // back through this block and schedule the next end time.
                    loadData(false)
                }
            }

            // A null filter counts as true. A record without an end time also counts as true, so
            // it shows only while past recordings are selected.
            val filteredRecords = safeRecordsList.filter { record ->
                // Keep the records whose end time state matches the selected filter
                (showPast ?: true) == (record.endTime?.isBeforeNow ?: true)
            }

            // The list contains the list titles and its contents
            val groupedRecords = mutableListOf<ContentUiModel>()
            // Map keeps the recording grouped by date type
            val recordsMap = mutableMapOf<DateGroup, MutableList<ContentUiModel>>()

            filteredRecords.forEach { record ->
                val startTime = record.startTime
                // The first matching branch wins, so the checks run today, tomorrow, yesterday,
                // later. A null start can't reach LATER and, unless an isToday check matches it,
                // falls to BEFORE_YESTERDAY.
                val group = when {
                    DateHelper.isToday(startTime) -> DateGroup.TODAY
                    DateHelper.isToday(startTime?.minusDays(1)) -> DateGroup.TOMORROW
                    DateHelper.isToday(startTime?.plusDays(1)) -> DateGroup.YESTERDAY
                    startTime != null && startTime.isAfterNow && !DateHelper.isToday(startTime.minusDays(1)) &&
                            !DateHelper.isToday(startTime) -> DateGroup.LATER
                    else -> DateGroup.BEFORE_YESTERDAY
                }

                recordsMap.getOrPut(group) { mutableListOf() }.add(record)
            }

            // The map keeps insertion order, so groups appear in the order their first record was
            // met, not in enum order. Each group is a date label item followed by its records.
            recordsMap.forEach { (dateGroup, data) ->
                groupedRecords.add(
                    ContentUiModel.Builder().buildDateLabelType(
                        dateGroup.labelResId
                    )
                )
                groupedRecords.addAll(data)
            }
            groupedRecords
        }

    /**
     * The loading flag is set with value, which needs the main thread. It is cleared with
     * postValue from the coroutine.
     */
    fun loadData(isLoading: Boolean) {
        if (isLoading) loadingState.value = true
        viewModelScope.launch(scope + this.defaultContext) {
            // The two loads run at the same time; the await below joins them.
            val pastRecordsApiDataDeferred = async {
                apiDataRepository.loadFavoriteContent(
                    null,
                    true)
            }

            val recordsApiData = apiDataRepository.loadFavoriteContent(
                null,
                false)

            // Wait until both data fetching are complete.
            val pastRecordsApiData = pastRecordsApiDataDeferred.await()

            nextCursor = recordsApiData.meta?.nextCursor
            pastNextCursor = pastRecordsApiData.meta?.nextCursor

            // Records from the deferred load come first, and this order decides which date group
            // appears first.
            val combinedRecords: List<Content> =
                pastRecordsApiData.data + recordsApiData.data

            // postValue is used because this coroutine may run off the main thread.
            recordsState.postValue(combinedRecords.map { record ->
                return@map contentMapper(record)
            })

            if (isLoading) loadingState.postValue(false)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // This also cancels refreshJob, which is a child of pendingJob.
        pendingJob?.cancel()
    }

    /**
     * Keeps only the records that match [predicate].
     */
    fun filterRecords(predicate: (ContentUiModel) -> Boolean) {
        // Filters the ungrouped list, and the result is regrouped. The next loadData replaces it
        // with a full list.
        val currentList = recordsState.value ?: emptyList()
        val filteredList = currentList.filter(predicate)
        recordsState.postValue(filteredList)
    }

    // Expose combined loading and empty states
    val emptyState: LiveData<Boolean> = loadingState.combineLiveData(
        groupedRecords
    ) { isLoading, records ->
        isLoading != true && (records == null || records.size < 2)
    }

    val contentMapper: (content: Content) -> ContentUiModel =  { content ->
        ContentUiModel.Builder()
            .withContent(content)
            .withSubtitle(content.liveDateFrom?.let {
                DateFormatter.formatDateTime(
                    it
                )
            })
            .withStartTime(content.liveDateFrom)
            .withEndTime(content.liveDateTo)
            .apply{
                // Only EpgItem content carries series data; other content keeps the builder
                // defaults.
                if(content is EpgItem) {
                    withIsPartOfSeries(content.isPartOfSeries())
                        .withSeriesContentId(content.seriesContentId)
                }
            }
            .build()
    }
}
