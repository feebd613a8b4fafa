package errors

/**
 * The player was asked for content it cannot find anything playable for.
 */
class ContentError(message: String) : Exception(message)
