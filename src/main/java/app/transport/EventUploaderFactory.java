/*
 * Builds a new EventUploader on each get call by pulling one instance from each of seven
 * dependency providers. The constructor only stores the providers, so nothing is resolved until
 * get runs. Both the constructor and get use the order context, registry, store, scheduler,
 * executor, guard, clock, which matches EventUploader's constructor.
 */
package app.transport;

import android.content.Context;

import com.google.android.datatransport.runtime.backends.BackendRegistry;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.datatransport.runtime.time.Clock;

import java.util.concurrent.Executor;

import javax.inject.Provider;

/**
 * Provider is used here as a raw type, so get returns Object and callers must cast the result to
 * EventUploader.
 */
public final class EventUploaderFactory implements Provider {
    public final Provider<BackendRegistry> backendRegistryProvider;
    public final Provider<Context> contextProvider;
    public final Provider<Executor> executorProvider;
    public final Provider<WorkScheduler> guardProvider;
    public final Provider<EventStore> eventStoreProvider;
    public final Provider<Clock> synchronizerProvider;
    public final Provider<SynchronizationGuard> transactionRunnerProvider;

    public EventUploaderFactory(Provider<Context> contextProvider, Provider<BackendRegistry> backendRegistryProvider, Provider<EventStore> eventStoreProvider, Provider<WorkScheduler> guardProvider, Provider<Executor> executorProvider, Provider<SynchronizationGuard> transactionRunnerProvider, Provider<Clock> synchronizerProvider) {
        this.contextProvider = contextProvider;
        this.backendRegistryProvider = backendRegistryProvider;
        this.eventStoreProvider = eventStoreProvider;
        this.guardProvider = guardProvider;
        this.executorProvider = executorProvider;
        this.transactionRunnerProvider = transactionRunnerProvider;
        this.synchronizerProvider = synchronizerProvider;
    }

    @Override // Provider
    public Object get() {
        Context context = this.contextProvider.get();
        BackendRegistry backendRegistry = this.backendRegistryProvider.get();
        EventStore eventStore = this.eventStoreProvider.get();
        WorkScheduler guard = this.guardProvider.get();
        Executor executor = this.executorProvider.get();
        SynchronizationGuard transactionRunner = this.transactionRunnerProvider.get();
        Clock synchronizer = this.synchronizerProvider.get();
        // Arguments are passed by position, but all seven have distinct types, so a swapped
        // argument fails to compile.
        return new EventUploader(context, backendRegistry, eventStore, guard, executor, transactionRunner, synchronizer);
    }
}
