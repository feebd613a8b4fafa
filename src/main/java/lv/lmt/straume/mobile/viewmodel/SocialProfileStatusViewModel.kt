package lv.lmt.straume.mobile.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.data.SessionRepository
import app.viewmodel.coroutines.TryAddUserContinuation
import event.Event
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import lv.lmt.straume.mobile.uimodel.SocialProfileStatusUiModel
import session.SubscriptionChecker
import session.TvClientChecker
import usecase.profile.LogoutUserUseCase
import usecase.profile.MaxSocialAuthLimitUseCase
import viewmodel.ContentLoadingViewModel
import kotlin.coroutines.CoroutineContext

/** The linked sign-ins of one profile type: their boxes, link removal and adding a Google link. */
class SocialProfileStatusViewModel(
    val dispatcher: CoroutineDispatcher,
    val profileRepository: SessionRepository,
    private val logoutUserUseCase: LogoutUserUseCase,
    private val subscriptionChecker: SubscriptionChecker,
    val maxSocialAuthLimitUseCase: MaxSocialAuthLimitUseCase,
    private val tvClientChecker: TvClientChecker
) : ContentLoadingViewModel() {

    /** The session holds the signed-in user, so it is also the user repository. */
    val userRepository: SessionRepository
        get() = profileRepository

    /** The boxes shown and the link limit; null clears them. */
    val mutableSocialProfileStatusLiveData = MutableLiveData<SocialProfileStatusUiModel?>()

    val selectedContent: MutableLiveData<SocialProfileStatusUiModel?>
        get() = mutableSocialProfileStatusLiveData

    /** Posts true once a sign-in has been added. */
    val statusData = MutableLiveData<Event<Boolean>>()

    val loading: MutableLiveData<Boolean>
        get() = isLoading

    /** Failures reach the screen's error handling. */
    val coroutineContext: CoroutineContext
        get() = defaultContext

    fun postError(e: Throwable) {
        handleError(e)
    }

    /** Shows loading and runs block in the view model's scope; success is posted to statusData. */
    fun launchLogIn(block: suspend () -> Unit) {
        loading.postValue(true)
        viewModelScope.launch(dispatcher + coroutineContext) {
            TryAddUserContinuation(block, this@SocialProfileStatusViewModel)()
        }
    }
}
