package app.epg.usecase

import lv.lmt.straume.mobile.uimodel.EpgItemUiModel
import app.progress.ProgressCalculator
import util.loadEpgItemProgress

class RefreshEpgItemUiModelProgressUseCase(
	private val progressRepository: ProgressCalculator,
) : RefreshEpgItemUiModelProgress {
	/**
	 * Returns a copy with reloaded progress; the passed item is left unmodified.
	 */
	override suspend fun refreshItem(item: EpgItemUiModel): EpgItemUiModel =
		item.copy(
			progress = loadEpgItemProgress(progressRepository, item).toFloat()
		)
}
