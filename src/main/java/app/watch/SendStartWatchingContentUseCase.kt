package app.watch

/**
 * Reports that the user started watching a content item (on a channel, when channelContentId is set).
 */
interface SendStartWatchingContentUseCase {
    fun sendStartWatching(id: Int, channelContentId: Int?)
}
