package player.coroutines

import player.PlayerCoroutineResult

/**
 * A message for the player screen to show, named by its string resource.
 */
class Message(@JvmField val resId: Int) : PlayerCoroutineResult()
