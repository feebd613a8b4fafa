package app.errors

/** The app's data is out of date and has to be loaded again. */
class ReloadRequiredError : Exception("Reload required")
