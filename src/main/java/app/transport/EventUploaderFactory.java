package app.transport;

import android.content.Context;

import java.util.concurrent.Executor;

/**
 * Every get() builds a new EventUploader. Nothing is cached here, so whether collaborators are
 * shared depends on each provider.
 */
public final class EventUploaderFactory implements kd.a_2 {
    public final kd.a_2<m4.d_2> backendRegistryProvider;
    public final kd.a_2<Context> contextProvider;
    public final kd.a_2<Executor> executorProvider;
    public final kd.a_2<UploadGuard> guardProvider;
    public final kd.a_2<q4.c_2> eventStoreProvider;
    public final kd.a_2<s4.a_2> synchronizerProvider;
    public final kd.a_2<r4.b_2> transactionRunnerProvider;

    /**
     * The parameter order matches the EventUploader constructor, not the order of the field
     * declarations.
     */
    public EventUploaderFactory(kd.a_2<Context> contextProvider, kd.a_2<m4.d_2> backendRegistryProvider, kd.a_2<q4.c_2> eventStoreProvider, kd.a_2<UploadGuard> guardProvider, kd.a_2<Executor> executorProvider, kd.a_2<r4.b_2> transactionRunnerProvider, kd.a_2<s4.a_2> synchronizerProvider) {
        this.contextProvider = contextProvider;
        this.backendRegistryProvider = backendRegistryProvider;
        this.eventStoreProvider = eventStoreProvider;
        this.guardProvider = guardProvider;
        this.executorProvider = executorProvider;
        this.transactionRunnerProvider = transactionRunnerProvider;
        this.synchronizerProvider = synchronizerProvider;
    }

    @Override // kd.a_2
    public Object get() {
        Context context = this.contextProvider.get();
        m4.d_2 backendRegistry = this.backendRegistryProvider.get();
        q4.c_2 eventStore = this.eventStoreProvider.get();
        UploadGuard guard = this.guardProvider.get();
        Executor executor = this.executorProvider.get();
        r4.b_2 transactionRunner = this.transactionRunnerProvider.get();
        s4.a_2 synchronizer = this.synchronizerProvider.get();
        return new EventUploader(context, backendRegistry, eventStore, guard, executor, transactionRunner, synchronizer);
    }
}
