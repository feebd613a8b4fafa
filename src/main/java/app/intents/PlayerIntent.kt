package app.intents

/**
 * What the player controls ask the player screen to do.
 */
sealed class PlayerIntent {

    /** Plays the content again; [fromStart] restarts it from its beginning. */
    data class Replay(val fromStart: Boolean = false) : PlayerIntent()

    /** Closes the player. */
    object Dismiss : PlayerIntent()

    object Rewind : PlayerIntent()

    object FastForward : PlayerIntent()
}
