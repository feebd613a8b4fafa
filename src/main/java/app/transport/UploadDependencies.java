package app.transport;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.util.concurrent.Executor;

/**
 * Holds what an upload needs: the executor, the event store, the work scheduler and the
 * synchronization guard that runs its critical sections.
 */
public class UploadDependencies {
    public final Executor executor;
    public final EventStore eventStore;
    public final WorkScheduler guard;
    public final SynchronizationGuard transactionRunner;

    public UploadDependencies(Executor executor, EventStore eventStore, WorkScheduler guard, SynchronizationGuard transactionRunner) {
        this.executor = executor;
        this.eventStore = eventStore;
        this.guard = guard;
        this.transactionRunner = transactionRunner;
    }
}
