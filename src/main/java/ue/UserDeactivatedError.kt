package ue

/** The user's account has been deactivated. */
class UserDeactivatedError : Exception("User deactivated")
