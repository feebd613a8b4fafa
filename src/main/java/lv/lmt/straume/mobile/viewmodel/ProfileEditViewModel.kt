/*
 * Holds one editable profile in LiveData and saves it through the injected handler. setProfile
 * must run first, because setSelected, setCheckBoxState and setTitle copy the stored profile and
 * do nothing while it is null. setProfile and setTitle keep titleValid up to date, and saveProfile
 * refuses to run unless it is true. A save raises loading, calls the handler in a coroutine, then
 * clears loading and posts Event(true) to saveResult.
 */
package lv.lmt.straume.mobile.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import event.Event
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import lv.lmt.straume.common.api.model.ApiImage
import lv.lmt.straume.common.api.model.Profile
import lv.lmt.straume.mobile.uimodel.ProfileItemUiModel
import app.data.SettingsRepository
import session.SubscriptionChecker
import usecase.profile.ProfileHandler
import viewmodel.ReferrerScreen
import app.watch.ProfilePlaybackTimeSaver

class ProfileEditViewModel(
    private val dispatcher: CoroutineDispatcher,
    val settingsRepository: SettingsRepository,
    private val profileSaver: ProfileHandler,
    private val profileLoader: ProfileHandler,
    internal val uiMapper: ProfilePlaybackTimeSaver,
    val navigator: SubscriptionChecker,
    private val imageUseCase: ProfileHandler
) : ReferrerScreen() {
    /**
     * Pool that setProfile picks a new profile's image from, so it should be filled before a new
     * profile is set; if it is still unset, the new profile gets a null image.
     */
    internal val mImages = MutableLiveData<List<ApiImage>>()
    val images: LiveData<List<ApiImage>> = mImages

    /**
     * Receives Event(true) only after profileSaver.save has returned; nothing is posted when the
     * title check stops the save.
     */
    private val mSaveResult = MutableLiveData<Event<Boolean>>()
    val saveResult: MutableLiveData<Event<Boolean>> = mSaveResult

    private val mProfile = MutableLiveData<ProfileItemUiModel>()
    val profile: LiveData<ProfileItemUiModel> = mProfile

    /** The profile being edited, for the avatar picker that replaces its image in place. */
    val profileItem: MutableLiveData<ProfileItemUiModel>
        get() = mProfile

    private val mTitleValid = MutableLiveData<Boolean>()
    val titleValid: MutableLiveData<Boolean> = mTitleValid

    private val mProfiles = MutableLiveData<List<ProfileItemUiModel>>()
    val profiles: MutableLiveData<List<ProfileItemUiModel>> = mProfiles

    private val mLoading = MutableLiveData<Boolean>()
    val loading: MutableLiveData<Boolean> = mLoading

    /**
     * Saves the argument, not the stored profile, by copying its id, title, image, kids flag and
     * selection into an API Profile; titleValid must be true or the call returns at once.
     */
    fun saveProfile(profile: ProfileItemUiModel) {
        if (titleValid.value != true) {
            return
        }

        // Loading is raised before the coroutine starts so the UI shows progress at once, and it
        // is lowered only after save returns.
        mLoading.value = true
        viewModelScope.launch(defaultContext) {
            profileSaver.save(
                Profile(profile.id, profile.title, profile.image, profile.isChild, profile.isSelected)
            )
            mLoading.value = false
            mSaveResult.value = Event(true)
        }
    }

    /**
     * Copying and reassigning, rather than mutating, gives observers of profile a new instance to
     * react to; with no stored profile this does nothing.
     */
    fun setSelected(selected: Boolean) {
        mProfile.value?.copy(isSelected = selected)?.let {
            mProfile.value = it
        }
    }

    /** The kids checkbox: like setSelected, nothing happens until setProfile has stored a profile. */
    fun setCheckBoxState(checked: Boolean) {
        mProfile.value?.copy(isChild = checked)?.let {
            mProfile.value = it
        }
    }

    /** Deletes the profile on the server; the profile list is reloaded by the repository. */
    suspend fun deleteProfile(id: Int) {
        profileSaver.delete(id)
    }

    /**
     * Validity is updated only when a profile is stored; for example setTitle("") stores the empty
     * title and sets titleValid to false, so saveProfile then returns early.
     */
    fun setTitle(title: String) {
        mProfile.value?.copy(title = title)?.let {
            mProfile.value = it
            mTitleValid.value = title.isNotEmpty()
        }
    }

    /**
     * For example, a profile with id -1 gets one random image from images, while id 5 is stored as
     * an unchanged copy.
     */
    fun setProfile(profile: ProfileItemUiModel) {
        // A new profile (id -1) gets a random image from the loaded ones
        val newImage = if (profile.id == -1) {
            val images = mImages.value
            val image =
                images?.random()
            profile.copy(image = image)
        } else {
            profile.copy()
        }

        mProfile.value = newImage

        // A null or empty title marks the profile invalid, so a new empty profile cannot be saved
        // until setTitle gives it text.
        mTitleValid.value = !newImage.title.isNullOrEmpty()
    }
}
