/*
 * Loads one day of EPG programs for a channel and publishes them as UI items. It first finds the
 * channel among the synced favorites to learn whether packs are required. It then takes the first
 * emission of that day's program flow and maps it. Finally it updates the EPG items, the program
 * lookups and the current program, and sets the loading flag before and after only when
 * showLoading is set.
 */
package app.viewmodel.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import lv.lmt.straume.mobile.uimodel.EpgItemUiModel
import lv.lmt.straume.mobile.viewmodel.ProgramListViewModel
import lv.lmt.straume.mobile.viewmodel.ProgramListViewModel.Companion.loadPrograms
import org.joda.time.DateTime

class LoadEpgItemsJob(private val showLoading: Boolean, private val viewModel: ProgramListViewModel, private val channelId: Int, private val includePast: Boolean) :
    SuspendingRunnable {

    override suspend fun invoke(scope: CoroutineScope) {
        if (showLoading) viewModel.loading.value = true
        val channel = viewModel.channelRepository.syncFavorites(-1, true, listOf("onAir"))
            .find { it.id == channelId }
        // A missing channel, or one with a null or empty pack list, counts as needing no packs.
        val hasRequiredPacks = !channel?.requiredPackList.isNullOrEmpty()

        // The day offset is read from viewModel.channelId, and null means today.
        val dateTime = DateTime().plusDays(viewModel.channelId.value ?: 0)
        val data = viewModel.epgDataRepository.getProgramsForDay(channelId, dateTime, includePast)
        val programs = data.first()

        // A day with no programs yields a one-item list of EpgItemUiModel(-12), never an empty
        // list.
        val items = programs.map { viewModel.mapToUiModel(it, hasRequiredPacks) }
            .takeIf { it.isNotEmpty() }
            ?: listOf(EpgItemUiModel(-12))

        viewModel.mutableEpgItems.value = items
        val favoritePrograms = items.mapNotNull { it.startTime?.millis }
        viewModel.loadPrograms(favoritePrograms)
        viewModel.currentProgram = programs.firstOrNull()

        if (showLoading) viewModel.loading.value = false
    }
}
