/*
 * Answers whether a program can be recorded, for a domain EPG item or its UI model; if no channel
 * is found the answer is false, and a program that has already ended is never recordable.
 */
package app.epg.usecase

import app.channel.data.ChannelRepositoryImpl
import ui.ChannelRecordingPolicy
import lv.lmt.straume.common.api.model.content.EpgItem
import lv.lmt.straume.common.api.model.content.TvChannel
import lv.lmt.straume.mobile.uimodel.EpgItemUiModel

class IsProgramRecordableUseCase(
    private val programHelper: ChannelRecordingPolicy,
    private val channelRepository: ChannelRepositoryImpl,
) : BlackoutChecker {
    override suspend fun isRecordable(item: EpgItem): Boolean {
        // The channel embedded in the item wins; the repository lookup by content id is only a
        // fallback.
        val channel: TvChannel = item.channel ?: channelRepository.findChannelById(item.channelContentId) ?: return false
        return programHelper.canPlayBack(item, channel) && item.endTime.isAfterNow
    }

    override suspend fun isRecordableUiModel(item: EpgItemUiModel): Boolean {
        val channel: TvChannel = channelRepository.findChannelById(item.channelId) ?: return false
        // A null end time counts as not recordable.
        return programHelper.isNpvrAvailableAt(
            item.hasBlackout,
            item.hasNpvr,
            item.startTime,
            channel,
        ) && item.endTime?.isAfterNow == true
    }
}
