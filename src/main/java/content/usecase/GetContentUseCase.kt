/*
 * Fetches one content item by id and pack codes on the provider's dispatcher and returns the
 * repository's CallResult unchanged.
 */
package content.usecase

import app.call.CallResult
import app.data.ContentRepository
import app.support.DispatcherProvider
import kotlinx.coroutines.withContext
import lv.lmt.straume.common.api.model.content.Content

class GetContentUseCase(
    private val dispatcherProvider: DispatcherProvider,
    private val contentRepository: ContentRepository
) : ContentUseCase {

    override suspend operator fun invoke(id: Int, packCodes: List<String>): CallResult<Content> {
        // The `!!` throws a NullPointerException if the provider has no dispatcher.
        return withContext(dispatcherProvider.dispatcher!!) {
            contentRepository.getContent(id, packCodes)
        }
    }
}
