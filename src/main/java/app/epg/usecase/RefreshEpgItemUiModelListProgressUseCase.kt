/*
 * Returns a copy of each EPG UI model, in list order, with progress freshly loaded from the
 * progress source; the input items themselves are not modified.
 */
package app.epg.usecase

import lv.lmt.straume.mobile.uimodel.EpgItemUiModel
import app.progress.ContentProgressByTypeSource
import app.util.loadEpgItemProgress

class RefreshEpgItemUiModelListProgressUseCase(
	private val progressRepository: ContentProgressByTypeSource,
) : RefreshEpgItemUiModelListProgress {
	override suspend fun refreshAll(list: List<EpgItemUiModel>): List<EpgItemUiModel> =
		list.map { eachItem ->
			eachItem.copy(
				progress = loadEpgItemProgress(progressRepository, eachItem).toFloat()
			)
		}
}
