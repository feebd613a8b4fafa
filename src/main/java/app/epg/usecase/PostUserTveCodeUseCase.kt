package app.epg.usecase

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import repository.TveRepositoryImpl

/**
 * Links the user's TV by its TVE code; a failed call throws.
 */
class PostUserTveCodeUseCase(
    private val dispatcher: CoroutineDispatcher,
    val tveRepository: TveRepositoryImpl
) {
    suspend operator fun invoke(tveCode: String) = withContext(dispatcher) { invokeSuspend(tveCode) }
}
