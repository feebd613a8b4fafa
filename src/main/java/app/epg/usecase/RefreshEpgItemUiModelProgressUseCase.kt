/*
 * Returns a copy of one EPG UI model with progress reloaded from the progress source and converted
 * to Float; the original item is not changed.
 */
package app.epg.usecase

import lv.lmt.straume.mobile.uimodel.EpgItemUiModel
import app.progress.ContentProgressByTypeSource
import app.util.loadEpgItemProgress

class RefreshEpgItemUiModelProgressUseCase(
	private val progressRepository: ContentProgressByTypeSource,
) : RefreshEpgItemUiModelProgress {
	override suspend fun refresh(item: EpgItemUiModel): EpgItemUiModel =
		item.copy(
			progress = loadEpgItemProgress(progressRepository, item).toFloat()
		)
}
