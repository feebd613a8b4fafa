package app.transport;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.util.concurrent.Executor;

/**
 * UiTask kind 0 hands this holder to its own transactionRunner.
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
