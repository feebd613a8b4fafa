package player

import models.Representation

/**
 * Orders video qualities by bitrate, lowest first.
 */
class VideoQualityComparator : Comparator<Representation> {
    override fun compare(a: Representation, b: Representation): Int = a.compareTo(b)
}
