/*
 * Chooses how to compute a progress percentage from the stream type. The four live types take the
 * calculator's live progress over the start and end times. An EPG item does the same while the
 * window checker accepts its times, and otherwise measures watched seconds against its scheduled
 * span. Every other type is delegated to the injected by-id source.
 */
package app.progress

import app.watch.ProfileWatchRepository
import org.joda.time.DateTime
import ui.ProgressCalculator
import ui.WindowChecker

class GetContentProgressPercentUseCase(private val repository: ProfileWatchRepository,
                                       private val contentProgressHelper: ProgressCalculator,
                                       private val contentHelper: WindowChecker,
                                       private val byIdUseCase: ContentProgressSource) : ContentProgressByTypeSource {

    override suspend operator fun invoke(contentId: Int, streamType: String, startTime: DateTime?, endTime: DateTime?): Float {
        // Type names must match exactly, so an unknown or misspelled string falls through to the
        // by-id source.
        return when(streamType) {
            "LiveStream",
            "MultiplexLiveStream",
            "TvChannel",
            "MultiplexLiveStreamMetadata" -> contentProgressHelper.liveProgress(startTime, endTime)
            "EpgItem" -> if(contentHelper.isWithinWindow(startTime, endTime)) {
                            contentProgressHelper.liveProgress(startTime, endTime)
                        } else {
                            // Watched seconds measured against the item's scheduled length in seconds
                            val start = startTime?.millis ?: 0L
                            val end = endTime?.millis ?: 0L
                            val seconds = repository.getWatchSeconds(contentId).seconds
                            contentProgressHelper.percentOf(seconds, (end - start) / 1000L)
                        }
            else -> byIdUseCase(contentId)
        }
    }
}
