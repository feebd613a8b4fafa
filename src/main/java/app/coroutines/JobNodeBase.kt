package app.coroutines

import app.debug.hexAddress

abstract class JobNodeBase<out J : LoadJob?>(
    @JvmField val job: J
) : PlaybackState(), Disposable, IncompleteState {
    /**
     * Detaches this node from its job, either as the job's sole state or from the state's node
     * list.
     */
    override fun dispose() {
        // Requires job to be a JobImpl; a null job makes this cast throw.
        val jobImpl = job as JobImpl
        while (true) { // lock-free loop on the job's state
            val state = jobImpl.state
            if (state !is JobNodeBase<*>) {
                // this node is kept in the list of the state: take it out of there
                if (state is IncompleteState && state.list() != null) removeOnCompletion()
                return
            }
            if (state !== this) return // a different node is the state -- nothing to do
            // this node is the whole state: replace it with the empty state
            if (JobImpl.stateUpdater.compareAndSet(jobImpl, state, JobStates.EMPTY)) return
        }
    }

    override fun isActive(): Boolean = true

    override fun list(): NodeList? = null

    override fun toString(): String = "${this::class.java.simpleName}@${hexAddress}[job@${job.hexAddress}]"
}
