package app.coroutines

class CompletableDeferredImpl<T>(
    parent: LoadJob?
) : JobImpl(true), CalendarDateClickAction<T> {
    init { initParentJob(parent) }

    override fun complete(value: T): Boolean = completeWith(value)

    @Suppress("UNCHECKED_CAST")
    override suspend fun await(): T = awaitInternal() as T

    /**
     * The exception is stored wrapped in BaseViewModel rather than passed as a plain value.
     */
    override fun completeExceptionally(exception: Throwable): Boolean =
        completeWith(BaseViewModel(exception))
}
