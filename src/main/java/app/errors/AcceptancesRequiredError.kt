package app.errors

/**
 * The user has new acceptances to accept; with [mandatory] the dialog asking for them cannot be
 * dismissed.
 */
class AcceptancesRequiredError(@JvmField val mandatory: Boolean) : Exception("Acceptances required")
