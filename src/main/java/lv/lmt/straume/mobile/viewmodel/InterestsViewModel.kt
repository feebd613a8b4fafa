/*
 * Holds the user's interest list and notification flag and saves changes optimistically: the new
 * state is shown at once and rolled back if the save fails. saveInterests snapshots the current
 * state, publishes the new one, then sends the selected ids to the repository in a coroutine whose
 * exception handler restores the snapshot. updateInterests, setNotificationsEnabled and
 * updateNotifications all end in saveInterests. The two notification variants reuse the current
 * list and do nothing while no list is loaded.
 */
package lv.lmt.straume.mobile.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import lv.lmt.straume.mobile.uimodel.InterestUiModel
import lv.lmt.straume.mobile.uimodel.InterestsListUiModel
import app.data.InterestsDataRepository
import app.data.ProfileRepository
import viewmodel.ReferrerScreen
import app.viewmodel.coroutines.loadInterestsData
import kotlin.coroutines.CoroutineContext

class InterestsViewModel(
    val interestsDataRepository: InterestsDataRepository,
    val profileRepository: ProfileRepository
) : ReferrerScreen() {

    internal val mutableState = MutableLiveData<InterestsListUiModel>()
    val state: LiveData<InterestsListUiModel> = mutableState

    fun saveInterests(isNotificationEnabled: Boolean,
                      interestsList: List<InterestUiModel>) {

        // Restored if saving fails
        val snapShot = InterestsListUiModel().apply {
            // With no state yet, the snapshot holds notifications off and an empty list, and a
            // failed save restores that.
            notificationsEnabled = state.value?.notificationsEnabled ?: false
            interestUiModelList = state.value?.interestUiModelList?.map { it.copy() }  ?: listOf()
        }

        // Published before the save starts, so the screen shows the change without waiting for the
        // repository.
        mutableState.value = InterestsListUiModel().apply {
            notificationsEnabled = isNotificationEnabled
            interestUiModelList = interestsList
        }


        // When the repository call throws, the handler puts the snapshot back; on success the new
        // state stays. If defaultContext carries its own exception handler, this one replaces it,
        // because the right-hand element of + wins for the same key.
        viewModelScope.launch(defaultContext + CoroutineExceptionHandler { _, _ -> mutableState.value = snapShot }) {
            // Only selected items are sent, as ids: items 1 (selected), 2 and 3 (selected) send
            // [1, 3].
            interestsDataRepository.saveInterestsList(isNotificationEnabled, interestsList.filter { it.selected }.map { it.id } )
        }
    }

    /** The context the screen launches its loads in: failures go to the error dialog. */
    val dispatcher: CoroutineContext
        get() = defaultContext

    /** The loading flag the data load raises; loadInterests clears it. */
    internal val loading: MutableLiveData<Boolean>
        get() = loadingState

    /** The list and the notification flag the screen shows. */
    val interestListUIModel: LiveData<InterestsListUiModel>
        get() = state

    /** Loads the interests; [notificationsEnabled] is whether the system lets the app notify. */
    suspend fun loadInterests(notificationsEnabled: Boolean) = loadInterestsData(this, notificationsEnabled)

    fun updateInterests(isNotificationEnabled: Boolean, interestsList: List<InterestUiModel>) =
        saveInterests(isNotificationEnabled, interestsList)

    fun setNotificationsEnabled(isEnabled: Boolean) = updateNotifications(isEnabled)

    /**
     * Keeps the current interests and changes only the flag, copying each item for the new state.
     */
    fun updateNotifications(isEnabled: Boolean) {
        // The elvis return leaves the method without saving while state or its list is null.
        saveInterests(
            isEnabled,
            state.value?.interestUiModelList?.map { it.copy() } ?: return
        )
    }
}
