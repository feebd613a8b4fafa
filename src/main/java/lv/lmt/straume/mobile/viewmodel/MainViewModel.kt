/*
 * Starts an InitialLoadJob on the IO dispatcher as soon as the view model is built, and exposes
 * LookupState events read-only through events. It also turns each NavigationEvent into a
 * navigation call chosen by its contentType, and decides whether the user must pick a profile. It
 * reads a settings URL and stores whether a profile counts as chosen. The host may assign
 * navController before calling navigate, so that detail screens open in the nested graph.
 */
package lv.lmt.straume.mobile.viewmodel

import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.navOptions
import app.data.ContentRepository
import app.data.DataRepository
import app.data.LaunchSettings
import app.data.SettingsRepository
import event.Event
import app.player.LookupState
import app.viewmodel.coroutines.InitialLoadJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lv.lmt.lmtapplication.R
import lv.lmt.straume.common.model.NavigationEvent
import session.SubscriptionChecker
import session.TvClientChecker
import usecase.profile.GetProfileCountUseCase
import usecase.profile.ProfileCountUseCase
import profile.ProfileSource
import app.usecase.profile.HasChosenProfileUseCase
import timber.log.Timber
import viewmodel.ReferrerScreen

class MainViewModel(
    private val launchParamsRepository: LaunchSettings,
    val dataRepository: DataRepository,
    private val settingsRepository: SettingsRepository,
    val profileHolder: ProfileSource,
    private val profileSelectionStore: HasChosenProfileUseCase,
    private val profileCountSource: ProfileCountUseCase,
    val premiumChecker: TvClientChecker,
    val deviceInfo: SubscriptionChecker,
    val contentRepository: ContentRepository
) : ReferrerScreen() {

    /**
     * Internal so code in the same module can post to it; outside callers only see the read-only
     * events property.
     */
    internal val mutableEvents = MutableLiveData<Event<LookupState>>()

    val events: LiveData<Event<LookupState>>
        get() = mutableEvents

    init {
        // The job receives this view model and runs in viewModelScope, so it is cancelled when the
        // view model is cleared; failures go to exceptionHandler.
        viewModelScope.launch(Dispatchers.IO + exceptionHandler, block = InitialLoadJob(this))
    }


    /**
     * When this is null, navigate falls back to the controller it is given.
     */
    var navController: NavController? = null

    /**
     * Always returns fragmentNavController, even when the screen was opened on the nested
     * controller. Most branches return a destination id and argument bundle for the shared call at
     * the end, while a few navigate directly and return early.
     */
    fun navigate(fragmentNavController: NavController, event: NavigationEvent): NavController {
        val navOptions = navOptions {
            anim { }
        }

        // Inside the bottom navigation host, the nested controller handles detail screens
        val navController =
            if (fragmentNavController.currentDestination?.id == R.id.bottomNavFragment) {
                // The nested controller is used only when the outer controller currently sits on
                // bottomNavFragment and a nested controller has been assigned.
                this.navController ?: fragmentNavController
            } else {
                fragmentNavController
            }

        val idAndBundle = when (event.contentType) {
            "Season", "Series", "Episode" -> {
                R.id.series_details_graph to bundleOf(
                    "contentId" to event.contentId,
                    "contentType" to event.contentType,
                    "playlistId" to event.playlistId
                )
            }
            "LiveStream", "MultiplexLiveStream" -> {
                R.id.liveStreamDetailsFragment to bundleOf(
                    "stream_id" to event.contentId,
                    "playlistId" to event.playlistId
                )
            }
            "ShowMoreCard" -> {
                // A ShowMoreCard whose contentId is -7 opens the recording list on the outer
                // controller, with no arguments or options, and skips the shared call below.
                if (event.contentId == -7) {
                    fragmentNavController.navigate(
                        R.id.recodingListFragment,
                        null,
                        null
                    )
                    return fragmentNavController
                }
                R.id.sectionGridFragment to bundleOf(
                    "sectionId" to event.contentId,
                    "sectionTitle" to event.contentTitle,
                    "orientation" to event.contentLayout.ordinal
                )
            }
            "Vod" -> {
                R.id.vodDetailsFragment to bundleOf(
                    "contentId" to event.contentId,
                    "playlistId" to event.playlistId
                )
            }
            "page" -> {
                // Pages always open on the outer controller, and the id is passed as a String
                // rather than a number.
                fragmentNavController.navigate(
                    R.id.singlePageFragment,
                    bundleOf(
                        "page_id" to event.contentId.toString(),
                        "page_title" to event.contentTitle
                    ),
                    navOptions
                )

                return fragmentNavController
            }
            "Movie" -> {
                R.id.movieDetailsFragment to bundleOf(
                    "contentId" to event.contentId,
                    "playlistId" to event.playlistId
                )
            }
            "EpgItem" -> {
                // EpgItem and TvChannel open the same destination on the chosen controller, but
                // with different argument keys: contentId here and channelId for channels.
                navController.navigate(
                    R.id.programDetailsFragment,
                    bundleOf("contentId" to event.contentId),
                    navOptions
                )

                return fragmentNavController
            }
            "TvChannel" -> {
                navController.navigate(
                    R.id.programDetailsFragment,
                    bundleOf("channelId" to event.contentId),
                    navOptions
                )

                return fragmentNavController
            }
            "Playlist" -> {
                R.id.playlistDetailsFragment to bundleOf(
                    "playlistId" to event.contentId
                )
            }
            else -> {
                // Unknown types only log a warning, so nothing is navigated to.
                Timber.w("Unknown content type ${event.contentType}")
                return fragmentNavController
            }
        }

        // Shared step for every branch that yielded an id and bundle; it uses the controller
        // chosen above.
        navController.navigate(
            idAndBundle.first,
            idAndBundle.second,
            navOptions
        )

        return fragmentNavController
    }

    suspend fun shouldSelectProfile(): Boolean {
        // TV clients and users who already have a profile never need to select one. Otherwise
        // selection is needed only with more than one profile, for example 2 gives true and 1
        // gives false.
        if (premiumChecker.isTvClient() || profileHolder.getProfile() != null) return false
        // The injected ProfileCountUseCase must be a GetProfileCountUseCase, or this cast throws a
        // ClassCastException.
        return (profileCountSource as GetProfileCountUseCase)() > 1
    }

    suspend fun getVtvUrl(): String {
        return settingsRepository.getSettings().smartTvSubscriptionAdditionalInfoUrl
    }

    fun updateSubscriptionFlag(valid: Boolean) {
        // The stored flag is true only when valid is true and the device is not a TV client.
        profileSelectionStore.setHasChosen(valid && !premiumChecker.isTvClient())
    }
}
