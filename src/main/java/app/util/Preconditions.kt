package app.util

/**
 * Checks a value the caller needs before it goes on.
 */
object Preconditions {

    /**
     * Returns [value]; a missing value throws IllegalStateException.
     */
    @JvmStatic
    fun <T> checkPresent(value: T?): T = checkNotNull(value)
}
