package app.viewmodel.coroutines

import android.content.Intent
import lv.lmt.straume.mobile.viewmodel.LoginViewModel

/**
 * Suspend call for handling google login.
 */
class GoogleLoginCoroutine(
        val viewModel: LoginViewModel,
        val loginIntent: Intent
) {
    suspend operator fun invoke() {
        val user = viewModel.sessionRepository.parseGoogleSignInResult(loginIntent)
        // The user is saved before resolveLogin runs, and loading stops only after both finish.
        viewModel.sessionRepository.saveUser(user)
        viewModel.resolveLogin()
        viewModel.loadingState.setValue(false)
    }
}
