package app.call

/**
 * The payload of a Success; a Failure throws its error.
 */
fun <T> CallResult<T>.unwrap(): T = when (this) {
    is CallResult.Success -> data
    is CallResult.Failure<*> -> throw error
    else -> throw IllegalStateException(toString())
}

/**
 * Returns quietly on a Success; a Failure throws its error.
 */
fun CallResult<*>.checkResult() {
    if (this is CallResult.Failure<*>) throw error
}
