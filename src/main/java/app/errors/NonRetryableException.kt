package app.errors

/**
 * A failure that repeating the same request cannot mend; BaseRemoteRepository.retry stops at it.
 */
class NonRetryableException(message: String? = null) : Exception(message)
