package app.util3

public inline fun Collection<*>.toObjectArray(): Array<Any?> {
    val size = size
    if (size == 0) return EMPTY_ARRAY
    val iterator = this.iterator()
    // The size read above may be stale, so an already-empty iterator still yields the shared empty
    // array.
    if (!iterator.hasNext()) return EMPTY_ARRAY
    var result = arrayOfNulls<Any>(size)
    var i = 0
    while (true) {
        result[i++] = iterator.next()
        if (i >= result.size) {
            if (!iterator.hasNext()) return result
            // The collection grew while iterating: enlarge by half, up to the largest supported array size
            var newSize = (i * 3 + 1) ushr 1
            // A result not above i means i * 3 + 1 overflowed; for example, i = 4 gives 6. Cap at
            // 2147483645, or fail if already there.
            if (newSize <= i) {
                if (i >= 2147483645) throw OutOfMemoryError()
                newSize = 2147483645
            }
            result = result.copyOf(newSize)
        } else if (!iterator.hasNext()) {
            // The collection shrank during iteration, so trim to the i elements actually read.
            return result.copyOf(i)
        }
    }
}

public fun Collection<*>.toTypedArray(array: Array<Any?>): Array<Any?> {
    val size = size
    if (size == 0) {
        // An empty collection leaves the caller's array otherwise untouched, with null in slot 0
        // marking no elements.
        if (array.size > 0) array[0] = null
        return array
    }
    val iterator = this.iterator()
    if (!iterator.hasNext()) {
        if (array.size > 0) array[0] = null
        return array
    }
    @Suppress("UNCHECKED_CAST")
    var result = if (size <= array.size) array else java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
    var i = 0
    while (true) {
        result[i++] = iterator.next()
        if (i >= result.size) {
            if (!iterator.hasNext()) return result
            // The collection grew while iterating: enlarge by half, up to the largest supported array size
            var newSize = (i * 3 + 1) ushr 1
            if (newSize <= i) {
                if (i >= 2147483645) throw OutOfMemoryError()
                newSize = 2147483645
            }
            result = result.copyOf(newSize)
        } else if (!iterator.hasNext()) {
            if (result === array) {
                // Mark the end of the elements in the caller's array
                array[i] = null
                return array
            }
            return result.copyOf(i)
        }
    }
}

@JvmField
public val EMPTY_ARRAY: Array<Any?> = arrayOfNulls<Any>(0)
