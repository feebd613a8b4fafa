package player

/**
 * What a content manager posts for the player screen through its playback events.
 */
abstract class PlayerCoroutineResult
