/*
 * Fetches one channel by id from the manager's channel repository and emits the result once to the
 * given flow collector.
 */
package app.player.content

import kotlinx.coroutines.flow.FlowCollector
import lv.lmt.straume.common.api.model.content.TvChannel

internal suspend fun ProgramContentManager.loadChannel(
    collector: FlowCollector<TvChannel>,
    channelId: Int,
) {
    val channelDataResponse = channelRepository.fetchChannels(
        id = channelId,
        fields = emptyList(),
    )
    // Emission happens only after the fetch returns, so a thrown fetch error reaches the caller
    // with nothing emitted.
    collector.emit(channelDataResponse)
}
