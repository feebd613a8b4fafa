/*
 * Loads the TV channel list and the row of favourite-list headers above it, publishing both
 * through LiveData. loadChannels cancels any earlier load and runs LoadChannelsContinuation in a
 * new job with TvChannelsErrorHandler attached. loadFavorites builds the headers from the
 * profile's favourite channel lists. selectChannel ties the two together: it stores the chosen
 * list id, reloads the channels and moves the header selection.
 */
package lv.lmt.straume.mobile.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.viewmodel.coroutines.LoadChannelsContinuation
import app.viewmodel.coroutines.TvChannelsErrorHandler

import app.channels.SourceHolder

import app.epg2.GetActualOnAirEpgItem

import app.favorite.FavoriteRepository
import app.favorite.FavoriteSyncable

import profile.ProfileDataSource

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import app.livedata.mutateListItems

import lv.lmt.straume.mobile.uimodel.ContentUiModel
import lv.lmt.straume.mobile.uimodel.HeaderItemUiModel

import app.data.TvSubscriptionRepository

import session.TvClientChecker

import ui.ProgressCalculator

import viewmodel.ContentLoadingViewModel

internal class TvChannelsViewModel(
   val tvSubscriptionRepository: TvSubscriptionRepository,
   val contentProgressHelper: ProgressCalculator,
   val favoritesRepository: SourceHolder,
   val currentChannelIdProvider: FavoriteRepository,
   @JvmField
   val selectedChannelProvider: FavoriteRepository,
   val channelStateProvider: FavoriteSyncable,
   @JvmField
   val networkMonitor: TvClientChecker,
   val favoritesProvider: GetActualOnAirEpgItem
) : ContentLoadingViewModel() {

   /**
    * Holds the latest channel load so that the next loadChannels call or onCleared can cancel it.
    */
   var loadJob: Job? = null

   val itemsData = MutableLiveData<List<ContentUiModel>>()

   @JvmField
   val items: LiveData<List<ContentUiModel>> = itemsData

   val headersData = MutableLiveData<List<HeaderItemUiModel>>()

   @JvmField
   val headers: LiveData<List<HeaderItemUiModel>> = headersData

   /**
    * -1 matches the id of the all-channels header; loadFavorites overwrites this from the stored
    * list id.
    */
   var selectedChannelId = -1

   @JvmField
   var filter: String = ""

   /**
    * With quiet set, the current rows stay visible and no loading flag is raised. This
    * makes it a quiet refresh instead of a full reload.
    */
   fun loadChannels(excludeHidden: Boolean = false, quiet: Boolean = false) {
      // Cancelling first stops an older load before a newer one is started.
      loadJob?.cancel()

      if (!quiet) {
         itemsData.postValue(emptyList())

         isLoading.postValue(true)
      }

      // The continuation receives both flags and this view model and does the loading on the
      // Default dispatcher.
      loadJob = viewModelScope.launch(
         Dispatchers.Default + ioContext.withHandler(
            TvChannelsErrorHandler(
               this@TvChannelsViewModel
            )
         ),
         block = { LoadChannelsContinuation(excludeHidden, quiet, this@TvChannelsViewModel)() }
      )
   }

   fun selectChannel(channelId: Int) {
      selectedChannelProvider.saveFavChannelListId(channelId)

      // This is a non-quiet reload, so the list empties and the loading flag rises before the new
      // list's channels arrive.
      loadChannels()

      // Marks only the header whose id equals channelId as selected and clears the others.
      headersData.mutateListItems {
         copy(selected = channelId == id)
      }
   }

   fun loadFavorites(loadAll: Boolean = true) {
      viewModelScope.launch((Dispatchers.Default + ioContext)) {
         selectedChannelId = currentChannelIdProvider.getFavChannelListId()
         // The all-channels header always comes first, with id -1, and is selected when the stored
         // list id is -1.
         val allHeader = HeaderItemUiModel(
            id = -1,
            selected = currentChannelIdProvider.getFavChannelListId() == -1
         )

         val headers = if (networkMonitor.isTvClient()) emptyList() else {
            // With loadAll false, the channel lists are reset before they are read. Both calls
            // cast the source to ProfileDataSource, which throws ClassCastException for any other
            // source type.
            if (!loadAll) (favoritesRepository.source as ProfileDataSource).resetChannelLists()
            (favoritesRepository.source as ProfileDataSource).getFavoriteChannelLists()
               .map {
                  HeaderItemUiModel(
                     id = it.id,
                     image = it.image,
                     title = it.name,
                     selected = it.id == currentChannelIdProvider.getFavChannelListId()
                  )
               }
         }

         // Fewer than six headers get one extra entry with id -2 at the end. The all header plus
         // three lists makes 4 and is posted as 5; the all header plus five lists makes 6 and is
         // posted unchanged.
         listOf(allHeader).plus(headers).apply {
            headersData.postValue(
               if (this.size < 6) {
                  plus(
                     HeaderItemUiModel(
                        id = -2
                     )
                  )
               } else this
            )
         }
      }
   }

   /** Raises or clears the loading flag that the screen shows. */
   fun setLoading(loading: Boolean) {
      // This sets the value directly, unlike the postValue calls elsewhere, so it must be called
      // on the main thread.
      isLoading.value = loading
   }

   override fun onCleared() {
      super.onCleared()
      loadJob?.cancel()
   }
}
