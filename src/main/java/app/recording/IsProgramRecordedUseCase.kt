/*
 * Decides whether an EPG item counts as recorded. The item's own channel is used first, then a
 * repository lookup by channelContentId, and a missing channel gives false. canRecord requires all
 * four checks, and evaluation stops at the first false one.
 */
package app.recording

import app.channel.data.ChannelRepositoryImpl
import lv.lmt.straume.common.api.model.content.EpgItem
import lv.lmt.straume.common.api.model.content.TvChannel
import org.joda.time.DateTime
import ui.ChannelRecordingPolicy

class IsProgramRecordedUseCase(
        private val recordingPolicy: RecordingChecker,
        private val programHelper: ChannelRecordingPolicy,
        private val channelRepository: ChannelRepositoryImpl
) : IsProgramRecorded {
    override suspend fun isRecorded(epgItem: EpgItem): Boolean {
        val channel = epgItem.channel ?: channelRepository.findChannelById(epgItem.channelContentId) ?: return false

        return canRecord(epgItem, channel)
    }

    fun canRecord(epgItem: EpgItem, channel: TvChannel?): Boolean {
        return programHelper.canPlayBack(epgItem, channel) &&
                recordingPolicy.isRecordingScheduled(epgItem) &&
                epgItem.endTime.millis < DateTime().millis &&
                programHelper.canRecord(channel, epgItem)
    }
}
