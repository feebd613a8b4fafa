/*
 * Runs a suspending block that feeds this LiveData inside a scope built from the given context,
 * the main dispatcher and a supervisor job. onActive cancels any pending stop and launches the
 * block if no run is in progress. onInactive schedules a stop that, after timeoutInMs, cancels the
 * run unless e() on the live data returns true. Both methods share the runner's runningJob and
 * cancellationJob, so each onInactive must follow an onActive.
 */
package androidx.lifecycle

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CoroutineLiveData<T>(
        context: CoroutineContext,
        timeoutInMs: Long,
        block: suspend LiveDataScope<T>.() -> Unit
) : d0_2<T>() {
    private var blockRunner:BlockRunner<T>?

    init {
        // The supervisor job is a child of the context's Job, so cancelling that Job cancels the
        // block, while one failing child does not cancel its siblings.
        val supervisorJob = SupervisorJob(context[Job])
        blockRunner = BlockRunner(
                liveData = this,
                block = block,
                timeoutInMs = timeoutInMs,
                scope = CoroutineScope(Dispatchers.Main.immediate + context + supervisorJob)
        ) { blockRunner = null }
    }

    override fun onActive() {
        super.onActive()
        val runner = blockRunner
        if (runner != null) {
            runner.cancellationJob?.cancel()
            runner.cancellationJob = null
            // A non-null runningJob means a run is still in progress, so becoming active again
            // within the timeout keeps that run instead of restarting the block.
            if (runner.runningJob == null) {
                runner.runningJob = runner.scope.launch {
                    val liveDataScope = LiveDataScopeImpl(runner.liveData, coroutineContext)
                    runner.block(liveDataScope)
                    runner.onDone()
                }
            }
        }
    }

    override fun onInactive() {
        super.onInactive()
        val runner = blockRunner
        if (runner != null) {
            // Two onInactive calls with no onActive between them make check throw
            // IllegalStateException.
            check(runner.cancellationJob == null) { "Cancel call cannot happen without a maybeRun" }
            // Stop the running block only if nobody observes again within the timeout.
            runner.cancellationJob = runner.scope.launch(Dispatchers.Main.immediate) {
                // With timeoutInMs 5000, becoming active after 3 s cancels this job in onActive,
                // so the block keeps running.
                delay(runner.timeoutInMs)
                if (!runner.liveData.e()) {
                    runner.runningJob?.cancel()
                    runner.runningJob = null
                }
            }
        }
    }

    // No emitted source is tracked, so there is nothing to clear.
    internal suspend fun clearSource() {
    }
}
