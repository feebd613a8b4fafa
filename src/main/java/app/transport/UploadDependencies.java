package app.transport;

import java.util.concurrent.Executor;

/**
 * UiTask kind 0 hands this holder to its own transactionRunner.
 */
public class UploadDependencies {
    public final Executor executor;
    public final q4.c_2 eventStore;
    public final UploadGuard guard;
    public final r4.b_2 transactionRunner;

    public UploadDependencies(Executor executor, q4.c_2 eventStore, UploadGuard guard, r4.b_2 transactionRunner) {
        this.executor = executor;
        this.eventStore = eventStore;
        this.guard = guard;
        this.transactionRunner = transactionRunner;
    }
}
