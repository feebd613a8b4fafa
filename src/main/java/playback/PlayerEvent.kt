package playback

import models.AudioTrack
import models.Representation
import models.SubtitleTrack

/**
 * A command for the player screen: the content manager binds, unbinds, readies or seeks the
 * player, goes live, or the player takes another track.
 */
sealed class PlayerEvent {

    object UnbindPlayer : PlayerEvent()

    object BindPlayer : PlayerEvent()

    class SetMuted(@JvmField val muted: Boolean) : PlayerEvent()

    object GoLive : PlayerEvent()

    class SeekTo(@JvmField val position: Long) : PlayerEvent()

    class SetAudioTrack(@JvmField val track: AudioTrack?) : PlayerEvent()

    class SetSubtitleTrack(@JvmField val track: SubtitleTrack?) : PlayerEvent()

    class SetRepresentation(@JvmField val representation: Representation?) : PlayerEvent()
}
