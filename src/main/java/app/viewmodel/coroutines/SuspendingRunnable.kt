package app.viewmodel.coroutines

import kotlinx.coroutines.CoroutineScope

/** A job's body, passed to launch as its block. */
interface SuspendingRunnable : suspend (CoroutineScope) -> Unit
