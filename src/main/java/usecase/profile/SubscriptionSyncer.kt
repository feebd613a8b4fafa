package usecase.profile

import app.data.SessionRepository

/**
 * Gives access to the SessionRepository that reloads the user's access rights, TV packs and
 * subscription codes. The mode only tells the places that build one apart.
 */
class SubscriptionSyncer(
    val repository: SessionRepository,
    private val mode: Int
)
