/*
 * Builds the action buttons (favorite, reminder, share, record) shown for a piece of content and
 * publishes them through LiveData. loadActions reads currentContent, picks a builder by the
 * content's type string and posts the list once the suspend lookups finish. Most click lambdas
 * first call checkAccessRights, which reports an authorization error and blocks the action when
 * isTvClient is true. Reminder actions also start a coroutine that calls loadActions again five
 * minutes before the start time, so currentContent must be set before loadActions runs.
 */
package lv.lmt.straume.mobile.viewmodel

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.data.addOrRemoveFavoriteCoroutine
import app.data.ContentActionRepository
import app.data.setReminder
import app.epg.usecase.BlackoutChecker
import app.recording.IsProgramRecordedUseCase
import app.recording.RecordingChecker
import app.viewmodel.coroutines.ContentActionSelectionHandler
import app.reminder.ReminderChecker
import app.call.unwrap
import content.usecase.GetContentUseCase
import event.Event
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import lv.lmt.lmtapplication.R
import lv.lmt.straume.common.api.model.SeriesItem
import lv.lmt.straume.common.api.model.content.Content
import lv.lmt.straume.common.api.model.content.EpgItem
import lv.lmt.straume.common.api.model.content.Series
import lv.lmt.straume.common.api.model.content.TvChannel
import lv.lmt.straume.common.api.model.AccessRightsCheckError
import lv.lmt.straume.common.model.AccessRightsCheckResult
import lv.lmt.straume.mobile.uimodel.ContentActionUiModel
import lv.lmt.straume.mobile.uimodel.ContentActionUiModelKt
import session.SubscriptionChecker
import session.TvClientChecker
import favorites.FavoriteRepository
import ui.ChannelRecordingPolicy
import viewmodel.ReferrerScreen

/**
 * seriesRepository is called like a function with a content id and a list of fields to expand, and
 * its unwrapped result is cast to the content class the caller needs.
 */
class ContentActionViewModel(
    val contentActionRepository: ContentActionRepository,
    private val reminderRepository: ReminderChecker,
    private val favoriteRepository: FavoriteRepository,
    private val timeFormatter: RecordingChecker,
    private val recordingRepository: BlackoutChecker,
    private val programHelper: ChannelRecordingPolicy,
    private val recordingChecker: IsProgramRecordedUseCase,
    private val accessRights: TvClientChecker,
    val shareHelper: SubscriptionChecker,
    val seriesRepository: GetContentUseCase
) : ReferrerScreen() {
    /**
     * ConfirmDialogEvent carries a lambda for whoever observes events to invoke.
     */
    sealed class UiEvent {
        class ConfirmDialogEvent(isChecked: Boolean, val action: () -> Unit) : UiEvent()
    }

    /**
     * Holds the latest action list; written only with setValue from the coroutine in loadActions.
     */
    private val actionsLiveData = MutableLiveData<List<ContentActionUiModel>>()
    val actions: LiveData<List<ContentActionUiModel>> = actionsLiveData

    /**
     * Public and mutable, so UiEvents can be posted from outside the class; events exposes the
     * same object read-only.
     */
    val eventsLiveData = MutableLiveData<Event<UiEvent>>()
    val events: LiveData<Event<UiEvent>> = eventsLiveData

    /**
     * Each click on a share action posts a new Event wrapping a freshly built intent.
     */
    private val shareIntentLiveData = MutableLiveData<Event<Intent>>()
    val shareIntents: LiveData<Event<Intent>> = shareIntentLiveData

    /**
     * Content whose actions loadActions builds; while it is null, loadActions does nothing and
     * returns null.
     */
    var currentContent: Content? = null

    /**
     * Job of the latest reload timer from startRemindDisableTimer; onCleared cancels it.
     */
    private var remindTimerJob: Job? = null

    /**
     * Favorite toggle for the given id; for a TV client it shows as unselected without querying
     * the favorites store, otherwise it reflects whether the id is already a favorite.
     */
    private suspend fun getFavoriteContentAction(id: Int) =
        ContentActionUiModel(
            R.drawable.ic_favorite_content,
            R.string.action_add,
            when (favoriteRepository.tvClientChecker.isTvClient()) {
                true -> false
                false -> favoriteRepository.favoriteContentRepository.isFavoriteContent(id)
            },
            false
        ) {
            // checkAccessRights returns true when access is restricted, so the toggle runs only on
            // false; the new state is the inverse of the current selection, so a selected favorite
            // is removed and an unselected one added.
            if (!checkAccessRights()) {
                val add = !it.isSelected
                contentActionRepository.toggleContentAction(
                    it.contentActionCallback?.let { callback -> ContentActionUiModelKt.toRepositoryCallback(callback) },
                    { addOrRemoveFavoriteCoroutine(add, contentActionRepository, id) }
                )
            }
        }

    /**
     * Reminder toggle keyed by content id; it shows as unselected when access is restricted,
     * otherwise reminderRepository decides.
     */
    private suspend fun getRemindAction(id: Int) =
        ContentActionUiModel(
            R.drawable.ic_bell,
            R.string.action_remind,
            when (isAccessRestricted()) {
                true -> false
                false -> reminderRepository.isRemindSet(id)
            },
            false
        ) {
            if (!checkAccessRights()) {
                val remind = !it.isSelected
                contentActionRepository.toggleContentAction(
                    it.contentActionCallback?.let { callback -> ContentActionUiModelKt.toRepositoryCallback(callback) },
                    { setReminder(remind, contentActionRepository, id) }
                )
            }
        }

    /**
     * Like getRemindAction, but the selected state is looked up for the EPG item itself.
     */
    private suspend fun getRemindActionForEpgItem(epgItem: EpgItem) =
        ContentActionUiModel(
            R.drawable.ic_bell,
            R.string.action_remind,
            when (isAccessRestricted()) {
                true -> false
                false -> reminderRepository.isRemindSet(epgItem)
            },
            false
        ) {
            if (!checkAccessRights()) {
                // A program that is part of a series sets its reminder on seriesContentId,
                // otherwise on its own id.
                val id = if (epgItem.isPartOfSeries()) epgItem.seriesContentId else epgItem.id
                setActionSelected(id, it)
            }
        }

    /**
     * Flips the reminder for id to the inverse of the action's current selection, forwarding the
     * action's callback, if any, to the repository.
     */
    private fun setActionSelected(id: Int, action: ContentActionUiModel) {
        val remind = !action.isSelected
        contentActionRepository.toggleContentAction(
            action.contentActionCallback?.let { callback -> ContentActionUiModelKt.toRepositoryCallback(callback) },
            { setReminder(remind, contentActionRepository, id) }
        )
    }

    /**
     * Share is never shown selected and has no access check.
     */
    private fun getShareAction(content: Content) =
        ContentActionUiModel(R.drawable.ic_share, R.string.action_share, false, false) {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, content.title)
            shareIntent.putExtra(Intent.EXTRA_TEXT, content.shareUrl)
            // LiveData.setValue throws off the main thread, so this lambda must be invoked from
            // the UI thread.
            shareIntentLiveData.setValue(Event(shareIntent))
        }

    /**
     * Passes an AUTHORIZATION error to handleError when restricted and returns that flag; callers
     * go ahead only on false.
     */
    fun checkAccessRights(): Boolean {
            val isAccessRestricted = isAccessRestricted()
            if (isAccessRestricted) {
                // Dispatch an error about missing rights
                handleError(
                    AccessRightsCheckError(
                        "Access rights mismatch",
                        AccessRightsCheckResult(
                            AccessRightsCheckResult.Status.AUTHORIZATION
                        )
                    )
                )
            }
        return isAccessRestricted
    }

    /**
     * Access counts as restricted exactly when the client is a TV client.
     */
    fun isAccessRestricted(): Boolean {
        return accessRights.isTvClient()
    }

    suspend fun getSeriesActions(
        content: Content
    ): List<ContentActionUiModel> {

        // A Series acts on itself; a SeriesItem on its parent, fetched by seriesContentId with no
        // expanded fields. Any other class throws IllegalAccessException, which is not caught
        // inside the loadActions coroutine.
        val (seriesId, series) = when (content) {
            is Series -> {
                content.id to content
            }

            is SeriesItem -> {
                val parentId = content.seriesContentId
                parentId to (seriesRepository(parentId, emptyList()).unwrap() as Content)
            }

            else -> {
                // The content should be a Series or a SeriesItem
                throw IllegalAccessException("The content is not Series! How did this happen?")
            }
        }

        // Favorite and reminder target the series id, and share uses the series' title and
        // shareUrl.
        return mutableListOf(
            getFavoriteContentAction(seriesId),
            getShareAction(series),
            getRemindAction(seriesId)
        )
    }

    suspend fun getVodActions(content: Content): List<ContentActionUiModel> {
        val actions = mutableListOf<ContentActionUiModel?>(
            // The favorite action is always resolved but only offered for movies and VODs
            getFavoriteContentAction(content.id).takeIf { content.type == "Movie" || content.type == "Vod" },
            getShareAction(content)
        )

        // A missing live start date becomes 0L, a time in the past.
        val remindTime = content.liveDateFrom?.millis ?: 0L
        // When programHelper accepts the start time, a reminder is added and a timer reloads the
        // actions five minutes before that time.
        if (programHelper.isMoreThanFiveMinutesAhead(remindTime)) {
            actions.add(getRemindAction(content.id))
            startRemindDisableTimer(remindTime)
        }

        // Drops the favorite entry that takeIf made null for types other than Movie and Vod.
        return actions.filterNotNull()
    }

    private suspend fun getEpgActions(content: Content): List<ContentActionUiModel> {

        // A negative id yields no actions at all, not even share.
        if (content.id < 0) return emptyList()

        // Share comes first, so on each early return below it is the only action.
        val actions = mutableListOf(getShareAction(content))

        // We should first check if the current content is a valid one
        if (content.type !in listOf("TvChannel", "EpgItem")) return actions

        // Resolve the program from the EPG item itself or from the channel's current broadcast
        val epgItem = if (content.type == "EpgItem") {
            content as EpgItem
        } else {
            // For a channel, the program on air is fetched by expanding onAir.channel; a result
            // that is not a TvChannel is treated like no program on air.
            val channel = seriesRepository(
                content.id,
                listOf("onAir.channel")
            ).unwrap() as? TvChannel

            when (val program = channel?.onAir) {
                null -> return actions // No program is on air, only sharing is offered
                else -> program
            }
        }

        val isRecordable = recordingRepository.isRecordable(epgItem)
        val isRecorded = recordingChecker.isRecorded(epgItem)
        val isMoreThanAnHourEpgSkip =
            programHelper.isMoreThanFiveMinutesAhead(epgItem.startTime.millis)

        // The record action shows for a recordable or already recorded program; its selected state
        // comes from timeFormatter.isRecordingScheduled and its fourth flag is true only when the
        // program is recorded but not recordable. Clicks go to ContentActionSelectionHandler
        // rather than a lambda.
        if (isRecordable || isRecorded) {
            actions.add(
                ContentActionUiModel(
                    R.drawable.ic_record,
                    R.string.action_record,
                    timeFormatter.isRecordingScheduled(epgItem),
                    !isRecordable,
                    ContentActionSelectionHandler(this, epgItem)
                )
            )
        }
        // Add reminders
        if (isMoreThanAnHourEpgSkip) {
            actions.add(getRemindActionForEpgItem(epgItem))
            startRemindDisableTimer(epgItem.startTime.millis)
        }

        return actions
    }

    /**
     * Returns currentContent at once, before the launched coroutine posts the list. Types map as
     * Series/Season/Episode, Movie/Vod/LiveStream/MultiplexLiveStream and EpgItem/TvChannel to
     * their builders, any other type to favorite plus share.
     */
    fun loadActions(): Content? {
        val content = currentContent ?: return null

        viewModelScope.launch(
            defaultContext) {
                val data = when (content.type) {
                    "Series",
                    "Season",
                    "Episode" ->
                        getSeriesActions(content)

                    "Movie",
                    "Vod",
                    "LiveStream",
                    "MultiplexLiveStream" ->
                        getVodActions(content)

                    "EpgItem",
                    "TvChannel" ->
                        getEpgActions(content)
                    else -> listOf(
                            getFavoriteContentAction(content.id),
                            getShareAction(content)
                    )
                }

                // setValue throws off the main thread, so this needs defaultContext to run the
                // coroutine there.
                actionsLiveData.setValue(data)
            }

        return content
    }

    private fun startRemindDisableTimer(startTime: Long) {
        // Delay up to five minutes before start: a start 20 minutes away gives 1,200,000 − 300,000
        // = 900,000 ms, so actions reload after 15 minutes.
        val milliseconds = startTime - System.currentTimeMillis() - MORE_THAN_FIVE_MINUTES
        // A start within five minutes or already past gives a negative delay and no timer.
        if (milliseconds < 0) return

        // The reload reads currentContent at that moment and rebuilds the whole list.
        remindTimerJob = viewModelScope.launch(defaultContext) {
            delay(milliseconds)
            loadActions()
        }
    }

    /**
     * Cancels the pending reload so it cannot call loadActions after the view model is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        remindTimerJob?.cancel()
    }

    companion object {
        /**
         * Time before the program start, in milliseconds, at which the actions are reloaded
         */
        private const val MORE_THAN_FIVE_MINUTES = 300000L
    }
}
