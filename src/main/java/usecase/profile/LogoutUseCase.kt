package usecase.profile

/** Logs the user out. */
interface LogoutUseCase {
    suspend operator fun invoke()
}
