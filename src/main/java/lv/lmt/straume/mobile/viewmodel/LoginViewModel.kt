/*
 * Holds the login screen's state as LiveData streams and decides where a finished login leads. On
 * creation it loads the footer link config into footerUrl. resolveLogin reads the session user,
 * records isNewUser, and posts either an acceptance-required result or a success whose flag says
 * whether more than one profile exists. When there is exactly one profile, it selects that profile
 * itself. Most other fields pair a mutable LiveData of one-shot Event values with its read-only
 * view for the screen to observe.
 */
package lv.lmt.straume.mobile.viewmodel

import app.usecase.profile.HasChosenProfileUseCase
import app.watch.ProfilePlaybackTimeSaver
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import login.LoginResult
import lv.lmt.straume.mobile.uimodel.LoginFooterUrlUiModel
import usecase.profile.GetProfileCountUseCase
import usecase.config.GetLoginFooterConfigUrl
import usecase.profile.LogoutUserUseCase
import usecase.profile.SetActiveProfileUseCase
import app.data.SessionRepository
import event.Event
import viewmodel.ReferrerScreen

class LoginViewModel(
    val sessionRepository: SessionRepository,
    private val getProfileCountUseCase: GetProfileCountUseCase,
    activeProfileUseCase: LogoutUserUseCase,
    private val selectProfileUseCase: SetActiveProfileUseCase,
    private val loginStateUseCase: HasChosenProfileUseCase,
    private val getProfilesUseCase: ProfilePlaybackTimeSaver,
    val configUseCase: GetLoginFooterConfigUrl
) : ReferrerScreen() {

    val mutableSignInIntent = MutableLiveData<Event<Intent>>()
    val signInIntent: LiveData<Event<Intent>> = mutableSignInIntent

    val mutableLoginMessage = MutableLiveData<String>()
    val loginMessage: LiveData<String> = mutableLoginMessage

    val mutableEmailAddress = MutableLiveData<String>()
    val emailAddress: LiveData<String> = mutableEmailAddress

    val mutableErrorMessage = MutableLiveData<Event<String>>()
    val errorMessage: LiveData<Event<String>> = mutableErrorMessage

    val mutableRetryEvent = MutableLiveData<Event<Pair<Boolean, Int>>>()
    val retryEvent: LiveData<Event<Pair<Boolean, Int>>> = mutableRetryEvent

    val mutableLoadingEvent = MutableLiveData<Event<Boolean>>()
    val loadingEvent: LiveData<Event<Boolean>> = mutableLoadingEvent

    private val mutableLoginResult = MutableLiveData<Event<LoginResult>>()
    val loginResult: LiveData<Event<LoginResult>> = mutableLoginResult

    val mutableVerifiedEvent = MutableLiveData<Event<Boolean>>()
    val verifiedEvent: LiveData<Event<Boolean>> = mutableVerifiedEvent

    val mutableFooterUrl = MutableLiveData<LoginFooterUrlUiModel>()
    val footerUrl: LiveData<LoginFooterUrlUiModel> = mutableFooterUrl

    val mutableCheckEmailResult = MutableLiveData<Event<Boolean>>()

    val mutableEmailSentEvent = MutableLiveData<Event<Boolean>>()
    val emailSentEvent: LiveData<Event<Boolean>> = mutableEmailSentEvent

    val mutableChildEvent = MutableLiveData<Event<Boolean>>()
    val childEvent: LiveData<Event<Boolean>> = mutableChildEvent

    val mutableDialogEvent = MutableLiveData<Event<Boolean>>()
    val dialogEvent: LiveData<Event<Boolean>> = mutableDialogEvent

    val mutableCloseEvent = MutableLiveData<Event<Boolean>>()
    val closeEvent: LiveData<Event<Boolean>> = mutableCloseEvent

    /** Set when an API error says the session has to end (HTTP 403 with code 432). */
    @JvmField val logoutNotification = MutableLiveData<Event<Boolean>>()

    /**
     * Set by resolveLogin from the session user; stays false when there is no user.
     */
    var isNewUser = false

    /** Set true once a login has gone through, so the activity goes on to the profiles. */
    val login = MutableLiveData<Event<Boolean>>()
    val loginSuccess: LiveData<Event<Boolean>> = login

    val mutableLoginRetry = MutableLiveData<Event<Boolean>>()
    val loginRetry: LiveData<Event<Boolean>> = mutableLoginRetry

    init {
        // Runs once per view model; footerUrl has no value until the config call returns.
        viewModelScope.launch(defaultContext) {
            mutableFooterUrl.value = configUseCase()
        }
    }

    /**
     * Sets LiveData values directly, so it must run on the main thread. With no session user, both
     * flags count as false and the profile path is taken.
     */
    suspend fun resolveLogin() {
        val user = sessionRepository.getUser()
        isNewUser = user?.isNewUser ?: false
        val acceptanceRequired = user?.acceptanceRequired ?: false
        if (acceptanceRequired) {
            mutableLoginResult.value = Event(LoginResult.AcceptanceRequired)
        } else {
            val profileCount = getProfileCountUseCase()
            // A single profile is selected right away
            if (profileCount == 1) {
                // Marks the profile as chosen before selecting it. This assumes getProfiles()
                // returns at least one profile, since first() throws on an empty list.
                loginStateUseCase.setHasChosen(true)
                selectProfileUseCase(getProfilesUseCase.getProfiles().first())
            }
            // The flag means "more than one profile": a count of 0 or 1 gives Success(false), and
            // a count of 3 gives Success(true).
            mutableLoginResult.value = Event(LoginResult.Success(profileCount > 1))
        }
    }

    fun updateEmail(email: String) {
        mutableEmailAddress.value = email
    }
}
