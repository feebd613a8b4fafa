/*
 * Deletes the account through the API client's user endpoint, then logs out; if deletion throws,
 * logout never runs.
 */
package usecase.profile

import app.api.ApiClientProvider

class DeleteUserUseCase(
    private val userRepository: ApiClientProvider,
    private val logoutUseCase: LogoutUseCase
) : UserDeletionSource {
    override suspend fun invoke() {
        val apiClient = userRepository.getApiClient()
        apiClient.userApi.deleteUser()
        logoutUseCase()
    }
}
