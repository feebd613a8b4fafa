package app.viewmodel.coroutines

import com.facebook.AccessToken
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import lv.lmt.straume.mobile.viewmodel.SocialProfileStatusViewModel

/**
 * Adds the Facebook sign-in of the token to the user, as PrepareGoogleLogInJob adds a Google one:
 * the Facebook user is fetched with the token first; only saving runs inside launchLogIn.
 */
class FacebookLoginCoroutine2(
    private val viewModel: SocialProfileStatusViewModel,
    private val token: AccessToken,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val user = viewModel.userRepository.fetchFacebookUser(token)
        viewModel.launchLogIn {
            viewModel.userRepository.saveUser(user)
        }
    }
}
