package app.progress

import org.joda.time.DateTime

/**
 * Watched or elapsed percentage (0..100) of a content item, chosen by its stream type.
 */
interface ContentProgressByTypeSource {
    suspend operator fun invoke(contentId: Int, streamType: String, startTime: DateTime?, endTime: DateTime?): Float
}
