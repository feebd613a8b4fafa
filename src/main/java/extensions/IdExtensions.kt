package extensions

/**
 * An id read with -1 for "absent" (an int extra's default) as a nullable id.
 */
fun Int.toNullableId(): Int? = takeIf { it != -1 }
