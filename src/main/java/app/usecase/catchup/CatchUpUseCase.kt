package app.usecase.catchup

import lv.lmt.straume.common.api.model.content.EpgItem

/**
 * Whether a programme has, or will have, catch-up.
 */
interface CatchUpUseCase {
    suspend operator fun invoke(program: EpgItem): Boolean
}
