package app.injection

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import log.queue.LogQueue

/**
 * How the application's log pieces made outside injection (LogQueueListener, LogFlushLoop) reach
 * the singleton LogQueue: the application's singleton component implements it.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface LogQueueEntryPoint {
    fun logQueue(): LogQueue
}
