package content.usecase

import app.call.CallResult
import lv.lmt.straume.common.api.model.content.Content

/**
 * One content item by id, with the given relations included.
 */
interface ContentUseCase {
    suspend operator fun invoke(id: Int, packCodes: List<String>): CallResult<Content>
}
