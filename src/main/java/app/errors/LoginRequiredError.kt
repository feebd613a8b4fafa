package app.errors

/** The action needs a logged-in user. */
class LoginRequiredError : Exception("Login required")
