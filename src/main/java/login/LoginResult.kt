package login

/** How a finished login goes on: to the acceptances first, or to the app (with profile selection when asked). */
sealed class LoginResult {
    object AcceptanceRequired : LoginResult()

    data class Success(val selectProfile: Boolean) : LoginResult()
}
