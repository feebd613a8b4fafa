package app.result

import app.call.CallResult

/**
 * The payload of a Success; null for a Failure, whose error is dropped.
 */
fun <T> CallResult<T>.valueOrNull(): T? = (this as? CallResult.Success<T>)?.data
