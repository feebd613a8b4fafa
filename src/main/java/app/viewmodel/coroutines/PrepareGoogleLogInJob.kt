package app.viewmodel.coroutines

import android.content.Intent
import lv.lmt.straume.mobile.viewmodel.SocialProfileStatusViewModel

private class PrepareGoogleLogInJob(private val viewModel: SocialProfileStatusViewModel, private val intent: Intent) {
    suspend fun run() {
        // The user is parsed from the intent before launchLogIn; only saving runs inside it.
        val user = viewModel.userRepository.parseGoogleSignInResult(intent)
            viewModel.launchLogIn {
                viewModel.userRepository.saveUser(user)
            }
        }
    }
