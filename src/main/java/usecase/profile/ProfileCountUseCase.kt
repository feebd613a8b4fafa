package usecase.profile

/** The number of profiles of the account. */
interface ProfileCountUseCase {
    suspend operator fun invoke(): Int
}
