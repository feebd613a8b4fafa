/*
 * Each report has an action and optional progress fields; toContentWatchSeconds turns one into the
 * locally kept watch record, with null progress or total becoming 0.
 */
package lv.lmt.straume.common.api.model

/**
 * Watch progress of one content item as posted to /contents/watched.
 */
data class WatchedContentStats(
    var action: ACTION? = null,
    val contentId: Int,
    var channelContentId: Int? = null,
    var contentProgressSeconds: Long? = null,
    var totalProgressSeconds: Long? = null,
    var startSeconds: Long? = null,
    var endSeconds: Long? = null,
    var fromArchive: Boolean = false
) {
    enum class ACTION {
        STARTED,
        PROGRESS,
        ENDED
    }

    /**
     * Example: contentProgressSeconds 120 with total null gives ContentWatchSeconds(contentId,
     * 120, 0), and deletedAt null, so not deleted.
     */
    fun toContentWatchSeconds() =
        ContentWatchSeconds(contentId, contentProgressSeconds ?: 0L, totalProgressSeconds ?: 0L)
}
