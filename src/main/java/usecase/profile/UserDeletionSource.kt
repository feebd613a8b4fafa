package usecase.profile

/** Deletes the user's account. */
interface UserDeletionSource {
    suspend operator fun invoke()
}
