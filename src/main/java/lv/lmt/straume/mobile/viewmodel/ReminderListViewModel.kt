/*
 * Loads one cursor page of reminders from the profile data source and turns each into a UI model
 * with a date subtitle, a channel subtitle and a pack watermark. Each call of loadReminders
 * updates the shared nextCursor and seriesIdByEpisodeId. It returns the list instead of writing it
 * to remindersState, so callers must post the result. emptyState combines the inherited
 * loadingState with reminders.
 */
package lv.lmt.straume.mobile.viewmodel

import android.content.Context
import android.util.SparseIntArray
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.channels.SourceHolder
import app.data.TvSubscriptionRepository
import app.date.DateHelper
import app.favorite.FavoriteRepository
import app.livedata.combineLiveData
import app.support.DateFormattingKt
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import lv.lmt.straume.common.api.model.content.EpgItem
import lv.lmt.straume.common.api.model.content.EpgSeries
import lv.lmt.straume.common.api.model.content.LiveStream
import lv.lmt.straume.common.api.model.content.Movie
import lv.lmt.straume.common.api.model.content.Playable
import lv.lmt.straume.common.api.model.content.Series
import lv.lmt.straume.common.api.model.content.Vod
import lv.lmt.straume.mobile.uimodel.ContentUiModel
import profile.ProfileRemoteDataSource
import viewmodel.ReferrerScreen

/**
 * ViewModel responsible for handling business logic for reminders.
 *
 * This ViewModel exposes LiveData with the reminder list ([reminders]) and whether it is empty ([emptyState]).
 *
 * Reminder data is fetched asynchronously from the [SourceHolder].
 *
 * @param reminderRepository Holder of the source used to fetch reminder data.
 *
 * @constructor Initializes the ViewModel with the necessary dependencies.
 */
class ReminderListViewModel(
    private val reminderRepository : SourceHolder,
    val apiDataRepository: FavoriteRepository,
    private val tvSubscriptionRepository: TvSubscriptionRepository,
    private val coroutineScope: CoroutineDispatcher
) : ReferrerScreen() {

    /**
     * Nothing in this class writes this value; it is filled from outside, typically with the
     * result of loadReminders.
     */
    val remindersState = MutableLiveData<List<ContentUiModel>>()
    val reminders: LiveData<List<ContentUiModel>> = remindersState

    private var reminderJob: Job? = null
    /** The running load-more page request; ReminderListFragment cancels it before starting the next. */
    @JvmField
    var loadMoreJob: Job? = null
    var nextCursor: String? = null
    /**
     * Maps episode id to series id and is filled by loadReminders. Entries pile up across pages,
     * and a repeated episode id overwrites its earlier entry.
     */
    val seriesIdByEpisodeId = SparseIntArray()

    /**
     * Is true only when loadingState is exactly false and the list is null or empty. While
     * loadingState is still null, it stays false.
     */
    val emptyState: LiveData<Boolean> = loadingState.combineLiveData(
        reminders
    ) { isLoading, reminders ->
        isLoading == false && reminders.isNullOrEmpty()
    }

    /**
     * To continue paging, pass the nextCursor stored by the previous call as offset.
     */
    suspend fun loadReminders(offset: String?, context: Context) : List<ContentUiModel>{
        // The cast throws if the holder's source is any other type.
        val response = (reminderRepository.source as ProfileRemoteDataSource).getNotifiableListCursorFromApi(offset)
        // Overwritten on every call, and null when the response has no meta or no cursor.
        nextCursor = response.meta?.nextCursor
        return response.data.map { content ->
            content.content?.let { c ->
                if (c is EpgSeries) {
                    // A series with no next episode maps to null and is removed by the mapNotNull
                    // below.
                    val nextEpg = c.nextEpgEpisode ?: return@map null

                    // Map the episode id to the id of its series
                    seriesIdByEpisodeId.put(nextEpg.id, c.id)
                    nextEpg
                } else c
            }
        }.mapNotNull { content ->
            content?.let { c ->
                val p = c as Playable

                // We need to determine subtitle depending on potential content type
                val subtitle = when (c) {
                    is LiveStream -> when (DateHelper.isToday(p.startTime)) {
                        // A start time that is today shows only the short time. Any other day gets
                        // the full date and time.
                        true -> DateFormattingKt.formatShortTime(p.startTime)
                        else -> DateFormattingKt.formatDateTime(
                            p.startTime,
                            context
                        )
                    }

                    is EpgItem -> when (DateHelper.isToday(p.startTime)) {
                        true -> DateFormattingKt.formatShortTime(p.startTime)
                        else -> DateFormattingKt.formatDateTime(
                            p.startTime,
                            context
                        )
                    }

                    is Movie, is Series, is Vod -> c.liveDateFrom?.let {
                        // For these types the subtitle comes from liveDateFrom. A past date that
                        // is not today, or a missing date, gives a null subtitle.
                        when (DateHelper.isToday(it)) {
                            true -> DateFormattingKt.formatShortTime(it)
                            else -> if (it.isAfterNow) DateFormattingKt.formatDateTime(it, context) else null
                        }
                    }

                    else -> null
                }

                // Only EPG items carry a channel, so other content gets a null channel subtitle.
                val reminderChannelSubtitle = ((c as? EpgItem)?.channel?.title)
                // The watermark is the full path from the cheapest pack that matches the content's
                // requiredPackList, or null if there is no such pack.
                ContentUiModel.Builder()
                    .withContent(c)
                    .withSubtitle(subtitle)
                    .withReminderChannelSubtitle(reminderChannelSubtitle)
                    .withWatermarkUrl(tvSubscriptionRepository.getCheapestPackByCode(c.requiredPackList)?.watermark?.fullPath)
                    .build()
            }
        }
    }

}
