package lv.lmt.straume.mobile.viewmodel

import android.content.Intent
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.data.SessionRepository
import app.viewmodel.coroutines.TryAddUserContinuation
import event.Event
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import lv.lmt.lmtapplication.R
import lv.lmt.straume.mobile.uimodel.ListItemUiModel
import lv.lmt.straume.mobile.uimodel.SocialProfileStatusUiModel
import session.SubscriptionChecker
import session.TvClientChecker
import usecase.profile.LogoutUserUseCase
import usecase.profile.MaxSocialAuthLimitUseCase
import viewmodel.ContentLoadingViewModel
import kotlin.coroutines.CoroutineContext

/** The linked sign-ins of one profile type: their boxes, link removal and adding a Google link. */
class SocialProfileStatusViewModel(
    @JvmField val dispatcher: CoroutineDispatcher,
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
    @JvmField
    val mutableSocialProfileStatusLiveData = MutableLiveData<SocialProfileStatusUiModel?>()

    val selectedContent: MutableLiveData<SocialProfileStatusUiModel?>
        get() = mutableSocialProfileStatusLiveData

    /** Posts true once a sign-in has been added. */
    @JvmField
    val statusData = MutableLiveData<Event<Boolean>>()

    val loading: MutableLiveData<Boolean>
        get() = isLoading

    /** Failures reach the screen's error handling. */
    val coroutineContext: CoroutineContext
        get() = defaultContext

    /** The options under the boxes (change e-mail or password); e-mail logins only. */
    @JvmField
    val profileOptions = MutableLiveData<List<ListItemUiModel>>()

    /** Sign-ins may be added with the VTV subscription; without it the screen offers to join accounts. */
    @JvmField
    val authCreationAllowed = ObservableBoolean(subscriptionChecker.canCreateProfile())

    /** Set while a sign-in is being added, so the profile is not reloaded meanwhile. */
    @JvmField
    val linkInProgress = ObservableBoolean()

    /** The sign-in screen to start, for its result. */
    @JvmField
    val mutableStartActivityEvent = MutableLiveData<Event<Intent>>()

    /** Asks the app to close this screen's flow; nothing here posts it yet. */
    @JvmField
    val closeEvent = MutableLiveData<Event<Boolean>>()

    /** The box background of a login method, as its add button has it. */
    fun getSocialIcon(loginMethod: String): Int = when (loginMethod) {
        "EMAIL" -> R.drawable.background_ripple_white_outline
        "GOOGLE" -> R.drawable.background_ripple_red_outline
        else -> R.drawable.background_ripple_facebook
    }

    fun withErrorHandler(context: CoroutineContext, handler: (Throwable) -> Unit): CoroutineContext =
        context.withHandler(handler)

    fun postError(e: Throwable) {
        handleError(e)
    }

    /** Shows loading and runs block in the view model's scope; success is posted to statusData. */
    fun launchLogIn(block: suspend () -> Unit) {
        loading.postValue(true)
        linkInProgress.set(true)
        viewModelScope.launch(dispatcher + coroutineContext) {
            try {
                TryAddUserContinuation(block, this@SocialProfileStatusViewModel)()
            } finally {
                linkInProgress.set(false)
            }
        }
    }
}
