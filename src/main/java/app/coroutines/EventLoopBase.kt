@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.coroutines

import app.collections.TaskQueue
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.DispatchedTask

abstract class EventLoopBase : CoroutineDispatcher() {
    // A use from a dispatcher adds 2^32 to this count, any other use adds 1
    private var refCount = 0L
    private var taskQueue: TaskQueue? = null
    private var shutdownRequested = false

    /**
     * Processes next event in the current event loop.
     *
     * Returns `0` if has successfully processed an event.
     * Returns [Long.MAX_VALUE] if there are no more events.
     */
    public open fun processNextEventDelay(): Long {
        if (!runNextTask()) return Long.MAX_VALUE
        return 0
    }

    public fun runNextTask(): Boolean {
        val queue = taskQueue ?: return false
        val head = queue.head
        var next: Any? = null
        if (head != queue.tail) {
            // take the first element out of the ring buffer
            val elements = queue.data
            next = elements[head]
            elements[head] = null
            // The mask wraps the index and needs data.size to be a power of two, e.g. size 8: head
            // 7 becomes 0.
            queue.head = (head + 1) and (elements.size - 1)
        }
        val nextTask = next as DispatchedTask<*>? ?: return false
        nextTask.run()
        return true
    }

    public fun useCountDelta(fromDispatcher: Boolean) =
        if (fromDispatcher) (1L shl 32) else 1L

    public fun incrementUseCount(fromDispatcher: Boolean) {
        refCount += useCountDelta(fromDispatcher)
        if (!fromDispatcher) shutdownRequested = true
    }

    public fun decrementUseCount(fromDispatcher: Boolean) {
        refCount -= useCountDelta(fromDispatcher)
        // Shut down only once no uses remain and a non-dispatcher use has been counted.
        if (refCount > 0) return
        if (shutdownRequested) shutdown()
    }

    /**
     * Each dispatcher use adds 2^32, so this is true while at least one dispatcher use is counted.
     */
    public val isUnconfinedQueueActive: Boolean get() = refCount >= useCountDelta(fromDispatcher = true)

    public open fun shutdown() {}

    fun enqueue(eventTask: DispatchedTask<*>) {
        val queue = taskQueue ?: TaskQueue().also { taskQueue = it }

        // append to the ring buffer and grow it once it is full
        val elements = queue.data
        val tail = queue.tail
        elements[tail] = eventTask
        queue.tail = (tail + 1) and (elements.size - 1)
        // head == tail means an empty buffer, so a full one must grow before the next append
        // overwrites the head.
        if (queue.tail == queue.head) queue.grow()
    }
}
