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
        val user = viewModel.authRepository.userFromIntent(loginIntent)
        // The user is saved before logIn runs, and loading stops only after both finish.
        viewModel.authRepository.saveUser(user)
        viewModel.logIn()
        viewModel.loadingState.setValue(false)
    }
}
