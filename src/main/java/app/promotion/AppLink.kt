package app.promotion

/**
 * An app link the main screen can act on: a TV link carrying its code, or one it does not know.
 */
sealed class AppLink {
    data class Tve(val code: String?) : AppLink()

    object Unknown : AppLink()
}
