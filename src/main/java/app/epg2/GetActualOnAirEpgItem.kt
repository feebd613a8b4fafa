package app.epg2

import app.channels.ChannelSourceHolder
import lv.lmt.straume.common.api.model.content.EpgItem
import lv.lmt.straume.common.api.model.content.TvChannel

class GetActualOnAirEpgItem(private val channelSource: ChannelSourceHolder) {

    suspend fun getOnAirEpgItem(channelId: Int): EpgItem {
        val includeList = listOf("onAir", "nextOnAir", "contentCategories.category")
        val dataSource = channelSource.source
        val channel = dataSource.fetchChannels(channelId, includeList)
        return selectCurrentItem(channel)
    }

    fun selectCurrentItem(channel: TvChannel): EpgItem {
        val endDateTime = channel.onAir?.endTime
        // When the current item has an end time and it is already past, the next item is returned
        // instead of the current one.
        return (if (endDateTime != null && endDateTime.isBeforeNow) {
            channel.nextOnAir
        } else {
            channel.onAir
        } ?: EpgItem().apply {
            // Placeholder item for a channel without EPG data
            id = -12
            channelContentId = channel.id
            type = "EpgItem"
        }).apply {
            // The channel is attached to whichever item is returned, including the placeholder.
            this.channel = channel
        }
    }
}
