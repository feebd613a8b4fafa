package app.channels

import app.channel.data.ChannelRepositoryImpl
import lv.lmt.straume.common.api.model.content.TvChannel

/**
 * Reads one channel through the holder's channel repository (the channel managers' holder is
 * built around a ChannelRepositoryImpl); fields names the channel's includes.
 */
suspend operator fun SourceHolder.invoke(channelId: Int, fields: List<String> = emptyList()): TvChannel =
    (source as ChannelRepositoryImpl).fetchChannels(channelId, fields)
