package usecase.profile

/** The most social-network links an account may have. */
interface MaxSocialAuthLimitUseCase {
    suspend operator fun invoke(): Int
}
