/*
 * Turns each incoming web socket event from the server into local side effects and one UI event
 * for the caller. A single suspend invoke matches the event type and hands its payload to the
 * matching repository, cache, store or handler. It then returns one of three kinds of UI event: a
 * data-changed or list event carrying the same payload, TveCodeProcessed or ActiveProfileDeleted,
 * or None when nothing needs to be shown. Several constructor arguments share a type and differ
 * only in the branch that uses them, so their order at the call site matters.
 */
package app.websocket

import app.auth.SourceHolder
import app.channels.SourceHolder as ChannelListSourceHolder
import app.data.ProfileRepository
import app.favorite.FavoriteRepository
import app.preferences.UserPreferences
import app.profile.ProfileCacheFactory
import app.recording.ProgramRecordingApi
import app.recording.SeriesRecordingApi
import lv.lmt.straume.common.api.model.ActiveProfileDeleted
import lv.lmt.straume.common.api.model.ContentWatchSecondsCreated
import lv.lmt.straume.common.api.model.ContentWatchSecondsUpdated
import lv.lmt.straume.common.api.model.EpgRecordCreated
import lv.lmt.straume.common.api.model.EpgRecordDataChanged
import lv.lmt.straume.common.api.model.EpgRecordDeleted
import lv.lmt.straume.common.api.model.FavouriteListAdded
import lv.lmt.straume.common.api.model.FavouriteListCreated
import lv.lmt.straume.common.api.model.FavouriteListDeleted
import lv.lmt.straume.common.api.model.FavouriteListModified
import lv.lmt.straume.common.api.model.FavouriteListRemoved
import lv.lmt.straume.common.api.model.FavouriteListUpdated
import lv.lmt.straume.common.api.model.KtnSubscriptionCreated
import lv.lmt.straume.common.api.model.KtnSubscriptionDeleted
import lv.lmt.straume.common.api.model.KtnSubscriptionPackCreated
import lv.lmt.straume.common.api.model.KtnSubscriptionPackDeleted
import lv.lmt.straume.common.api.model.KtnSubscriptionPackUpdated
import lv.lmt.straume.common.api.model.KtnSubscriptionUpdated
import lv.lmt.straume.common.api.model.None
import lv.lmt.straume.common.api.model.ProfileCreated
import lv.lmt.straume.common.api.model.ProfileDataChanged
import lv.lmt.straume.common.api.model.ProfileDeleted
import lv.lmt.straume.common.api.model.ProfileUpdated
import lv.lmt.straume.common.api.model.ReminderCreated
import lv.lmt.straume.common.api.model.ReminderDataUpdated
import lv.lmt.straume.common.api.model.ReminderDeleted
import lv.lmt.straume.common.api.model.TveCodeProcessed
import lv.lmt.straume.common.api.model.UserTveCodeProcessed
import lv.lmt.straume.common.api.model.WebSocketApiEvent
import lv.lmt.straume.common.api.model.WebSocketUiEvent
import lv.lmt.straume.common.api.model.profile.EpgRecord
import usecase.profile.ProfileHandler
import usecase.profile.ProfileStore
import usecase.profile.SubscriptionSyncer

/**
 * Each dependency is read in only one event branch or group of branches. Favourite list and
 * reminder events go through separate FavoriteRepository instances, so swapping two of them still
 * compiles but changes which repository each branch touches.
 */
class ProcessWebSocketEventUseCase constructor(
    private val programRecordingApi: ProgramRecordingApi,
    private val seriesRecordingApi: SeriesRecordingApi,
    private val seriesRecords: FavoriteRepository,
    private val programRecords: FavoriteRepository,
    private val watchSecondsStore: ProfileStore,
    private val subscriptionSyncer: SubscriptionSyncer,
    private val favouriteListStore: FavoriteRepository,
    private val favouriteListCache: FavoriteRepository,
    private val favouriteListUpdater: FavoriteRepository,
    private val reminderStore: FavoriteRepository,
    private val reminderCache: FavoriteRepository,
    private val profileCreatedHandler: ProfileHandler,
    private val profileUpdatedHandler: ProfileHandler,
    private val profileDeletedHandler: ProfileHandler,
    private val activeProfileStore: ProfileStore,
    private val profileRepository: ProfileRepository,
    private val favouriteChannelIdStore: SourceHolder,
    private val lastChannelIndexHolder: ChannelListSourceHolder,
) : WebSocketEventHandler {

    /**
     * Every branch ends in its own return; an event type without a branch gives None.
     */
    override suspend operator fun invoke(event: WebSocketApiEvent): WebSocketUiEvent {
        // Branches are tried from top to bottom. UserTveCodeProcessed is matched by equality
        // rather than with is.
        when (event) {
            is EpgRecordDeleted -> {
                // The content type picks the recording API: EPG_ITEM goes to the program API and
                // any other type goes to the series API.
                if (event.epgRecord.contentType == EpgRecord.Type.EPG_ITEM) {
                    programRecordingApi.setFavorite(event.epgRecord.contentId, true)
                } else {
                    seriesRecordingApi.setFavorite(event.epgRecord.contentId, true)
                }
                // The UI event carries the unchanged record, whichever API was called.
                return EpgRecordDataChanged(event.epgRecord)
            }

            is EpgRecordCreated -> {
                // This uses the same EPG_ITEM split as the deletion branch, but the record is
                // stored through a FavoriteRepository instead of being sent to a recording API.
                if (event.epgRecord.contentType == EpgRecord.Type.EPG_ITEM) {
                    programRecords.addFavoriteRecord(event.epgRecord)
                } else {
                    seriesRecords.addFavoriteRecord(event.epgRecord)
                }
                return EpgRecordDataChanged(event.epgRecord)
            }

            is KtnSubscriptionCreated -> {
                // All six subscription and pack events, whether created, updated or deleted, do
                // the same full reload of access rights, ignore the event payload and return None.
                subscriptionSyncer.repository.loadUserAccessRights()
                return None
            }

            is KtnSubscriptionUpdated -> {
                subscriptionSyncer.repository.loadUserAccessRights()
                return None
            }

            is KtnSubscriptionDeleted -> {
                subscriptionSyncer.repository.loadUserAccessRights()
                return None
            }

            is KtnSubscriptionPackCreated -> {
                subscriptionSyncer.repository.loadUserAccessRights()
                return None
            }

            is KtnSubscriptionPackUpdated -> {
                subscriptionSyncer.repository.loadUserAccessRights()
                return None
            }

            is KtnSubscriptionPackDeleted -> {
                subscriptionSyncer.repository.loadUserAccessRights()
                return None
            }

            UserTveCodeProcessed -> {
                return TveCodeProcessed
            }

            is ContentWatchSecondsCreated -> {
                // Created and updated watch-second events take the same path, so the store gets no
                // sign of whether a value is new or changed.
                watchSecondsStore.saveWatchSeconds(event.contentWatchSeconds)
                return None
            }

            is ContentWatchSecondsUpdated -> {
                watchSecondsStore.saveWatchSeconds(event.contentWatchSeconds)
                return None
            }

            is ProfileCreated -> {
                // The handler call completes before the return, so the local side has taken the
                // profile before the UI sees ProfileDataChanged.
                profileCreatedHandler(event.profile)
                return ProfileDataChanged(event.profile)
            }

            is ProfileUpdated -> {
                profileUpdatedHandler(event.profile)
                return ProfileDataChanged(event.profile)
            }

            is ProfileDeleted -> {
                // The deleted profile goes to its handler before the active profile is read.
                profileDeletedHandler(event.profile)
                val activeProfile = activeProfileStore.getActiveProfile()
                // With active id 5, deleting profile 5 gives ActiveProfileDeleted and deleting
                // profile 7 gives ProfileDataChanged. With no active profile the left side is
                // null, so it matches only a deleted profile whose id is also null.
                if (activeProfile?.id == event.profile.id) {
                    return ActiveProfileDeleted(event.profile)
                }
                return ProfileDataChanged(event.profile)
            }

            is FavouriteListDeleted -> {
                // The remembered index is compared directly with the deleted list's id.
                val lastChannelListIndex = profileRepository.sharedPreferenceManager.getLastChannelListIndex()
                // Forget the remembered channel list when it is the one being deleted
                if (lastChannelListIndex == event.favouriteList.id) {
                    profileRepository.sharedPreferenceManager.store.put("lastChannelListIndex", -1)
                }
                // The deleted list is still passed to saveFavoriteChannelList, and the UI gets
                // FavouriteListRemoved with the same list.
                favouriteListStore.saveFavoriteChannelList(event.favouriteList)
                return FavouriteListRemoved(event.favouriteList)
            }

            is FavouriteListUpdated -> {
                // The list is saved before the current-list check, so it is saved whether or not
                // it is the remembered list.
                favouriteListUpdater.saveFavoriteChannelList(event.favouriteList)
                // Both sources are cast to concrete types. If either source is some other type the
                // cast throws ClassCastException and no UI event is returned. The cast on the
                // channel-id store runs only when the ids match.
                val lastChannelIndex = (lastChannelIndexHolder.source as UserPreferences).getLastChannelListIndex()
                // The null check keeps a missing index from matching. For example, index 3 with
                // list id 3 pushes the list's channel ids, while index 4 leaves them as they were.
                // A list without contents pushes null.
                val favouriteListId = event.favouriteList.id
                // Refresh the channel ids only when the updated list is the current one
                if (lastChannelIndex != null && lastChannelIndex == favouriteListId) {
                    (favouriteChannelIdStore.source as ProfileCacheFactory).setChannelIds(event.favouriteList.favoriteListContents?.map { it.id })
                }
                return FavouriteListModified(event.favouriteList)
            }

            is FavouriteListAdded -> {
                // The new list is written straight into the repository's data source: once into
                // the list cache and once into the per-list channel-id map.
                val dataSource = favouriteListCache.dataSource
                val favouriteList = event.favouriteList
                // The list goes into the cache even when it has no contents.
                dataSource.favoriteChannelListCache.add(favouriteList)

                val channelIds = favouriteList.favoriteListContents?.map { it.id }
                // Null contents put no channel-id entry for the list, while an empty contents list
                // stores an empty id list.
                if (channelIds != null) {
                    dataSource.favoriteChannelListChannelIds.put(favouriteList.id, channelIds)
                }

                return FavouriteListCreated(favouriteList)
            }

            is ReminderCreated -> {
                // A created reminder is put into one repository's reminder cache, and a deleted
                // one is removed through another, keyed by its notifiableSubjectId.
                reminderCache.dataSource.reminderCache.put(event.reminderItem)
                // Both reminder branches return ReminderDataUpdated with the event's reminder, so
                // the UI event's type does not show whether a reminder was created or deleted.
                return ReminderDataUpdated(event.reminderItem)
            }

            is ReminderDeleted -> {
                reminderStore.dataSource.reminderCache.removeItem(event.reminderItem.notifiableSubjectId)
                return ReminderDataUpdated(event.reminderItem)
            }

            // WebSocketApiEvent is an open base class, so the compiler asks for this branch; every
            // event type has its own branch above.
            else -> return None
        }
    }
}
