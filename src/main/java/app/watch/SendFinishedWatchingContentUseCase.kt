package app.watch

import lv.lmt.straume.common.model.PlaybackTime

/**
 * Reports that the user stopped watching a content item, with the playback time reached.
 */
interface SendFinishedWatchingContentUseCase {
    fun savePlaybackTime(contentId: Int, playbackTime: PlaybackTime, fromArchive: Boolean, channelContentId: Int)
}
