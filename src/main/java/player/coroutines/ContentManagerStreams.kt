/*
 * Gives the content manager's getters property syntax. Each extension calls its getter on every
 * read, caches nothing and adds no state, so it returns exactly what the getter returns.
 */
package player.coroutines

import app.player.content.ContentManager

/*
 * The content manager's streams under the names postContentData wires them by.
 */

val ContentManager.streamingSource get() = getStreamingSource()

val ContentManager.playerControlState get() = getPlayerControlState()

val ContentManager.playerProgress get() = getPlayerProgress()

val ContentManager.playbackEvents get() = getPlaybackEvents()

val ContentManager.contentList get() = getContentList()

val ContentManager.errorEvents get() = getErrorEvents()

val ContentManager.nextUpData get() = getNextUpData()

val ContentManager.nextContentData get() = getNextContentData()

val ContentManager.nextUpContent get() = getNextUpContent()

val ContentManager.previousContentData get() = getPreviousContentData()
