/*
 * Reads the Google sign-in result from the given intent, which may be null, into a user through
 * userRepository, then passes launchLogIn a block that saves that user; the completion argument is
 * ignored.
 */
package app.viewmodel.coroutines

import android.content.Intent
import lv.lmt.straume.mobile.viewmodel.SocialProfileStatusViewModel

class PrepareGoogleLogInJob(private val viewModel: SocialProfileStatusViewModel, private val intent: Intent?, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

    suspend fun run() {
        val user = viewModel.userRepository.parseGoogleSignInResult(intent)
            viewModel.launchLogIn {
                viewModel.userRepository.saveUser(user)
            }
        }
    }
