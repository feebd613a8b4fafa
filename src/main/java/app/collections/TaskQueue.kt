package app.collections

/**
 * Ring buffer of tasks: [head] is the next slot to take, [tail] the next slot to fill, and
 * head == tail means empty. The size of [data] stays a power of two.
 */
class TaskQueue {
    var data = arrayOfNulls<Any>(16)
    var head = 0
    var tail = 0

    // Doubles the buffer once it is full, moving the elements so they start at index 0.
    fun grow() {
        val size = data.size
        val newData = arrayOfNulls<Any>(size shl 1)
        data.copyInto(newData, 0, head, size)
        data.copyInto(newData, size - head, 0, head)
        data = newData
        head = 0
        tail = size
    }
}
