package usecase.profile

/** Gives logout the profile handler that leaves the profile's web socket channel. */
class ProfileCache(val handler: ProfileHandler)
