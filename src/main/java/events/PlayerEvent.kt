package events

import models.AudioTrack
import models.Representation
import models.SubtitleTrack

/**
 * A track chosen in the player's settings list; a null track turns the choice off (subtitles) or
 * back to automatic (quality).
 */
sealed class PlayerEvent {

    data class SelectAudioTrack(val track: AudioTrack?) : PlayerEvent()

    data class SelectSubtitleTrack(val track: SubtitleTrack?) : PlayerEvent()

    data class SelectVideoQuality(val representation: Representation?) : PlayerEvent()
}
