package app.channels

import app.channel.data.ChannelLoader

/**
 * Hands the channel loader to the use cases that read single channels.
 */
class ChannelSourceHolder(val source: ChannelLoader)
