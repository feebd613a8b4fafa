package ue

/** The user's session is no longer accepted by the API; the user has to log in again. */
class UnauthorizedError : Exception("Unauthorized")
