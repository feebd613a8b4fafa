package player

/**
 * A change of playback the player screen asks its view model for.
 */
sealed class PlayerAction {

    /** Moves playback to [position] (ms). */
    data class SeekTo(val position: Long) : PlayerAction()
}
