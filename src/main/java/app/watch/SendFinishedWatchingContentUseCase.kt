package app.watch

import lv.lmt.straume.common.model.PlaybackTime

/**
 * Reports that the user stopped watching a content item, with the playback time reached.
 */
interface SendFinishedWatchingContentUseCase {
    fun savePlaybackTime(contentId: Int, playbackTime: PlaybackTime, fromArchive: Boolean, channelContentId: Int)
}

/**
 * The channel manager's form of [SendFinishedWatchingContentUseCase.savePlaybackTime]: watching is
 * the archive flag (false for a programme watched live).
 */
fun SendFinishedWatchingContentUseCase.sendFinishedWatching(id: Int, playbackTime: PlaybackTime, watching: Boolean, channelContentId: Int) =
    savePlaybackTime(id, playbackTime, watching, channelContentId)
