/*
 * Uploads the stored event batch for one transport context: it looks up the backend by the
 * context's backend name, loads pending events inside a critical section of the synchronization
 * guard, and sends them as one request. The response, the batch and the attempt number then go to
 * UploadResultCallback, run in a second critical section. If nothing is stored, nothing is sent
 * and no callback runs. If the registry has no backend for the name, the batch is not sent and a
 * fatal-error response is passed on instead.
 */
package app.transport;

import android.content.Context;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.backends.BackendRegistry;
import com.google.android.datatransport.runtime.backends.BackendRequest;
import com.google.android.datatransport.runtime.backends.BackendResponse;
import com.google.android.datatransport.runtime.backends.TransportBackend;
import com.google.android.datatransport.runtime.logging.Logging;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.datatransport.runtime.time.Clock;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public class EventUploader {
    public final BackendRegistry backendRegistry;
    public final Context context;
    public final Executor executor;
    public final WorkScheduler guard;
    public final EventStore eventStore;
    public final Clock synchronizer;
    public final SynchronizationGuard transactionRunner;

    public void upload(TransportContext event, int attempt) {
        // The lookup happens before loading, so backend may be null here; that case is handled
        // only after the batch proves non-empty.
        TransportBackend backend = this.backendRegistry.get(event.getBackendName());
        // upload casts this result to an Iterable of stored entries and checks it for emptiness,
        // so the value must stay iterable.
        Iterable<PersistedEvent> iterable = (Iterable) this.transactionRunner.runCriticalSection(() -> this.eventStore.loadBatch(event));
        // The batch is iterated more than once: this check opens one iterator, and the loop below
        // opens another.
        if (iterable.iterator().hasNext()) {
            BackendResponse response;
            if (backend == null) {
                Logging.d("Uploader", "Unknown backend for %s, deleting event batch for it...", event);
                // The callback still receives the full batch together with this fatal response.
                response = BackendResponse.fatalError();
            } else {
                // Each stored entry is unwrapped to its event payload, in the batch's iteration
                // order.
                ArrayList events = new ArrayList();
                for (PersistedEvent stored : iterable) {
                    events.add(stored.getEvent());
                }
                // All events go in a single request, carrying the context's extras; the send runs
                // between the two critical sections, not inside either.
                response = backend.send(BackendRequest.builder().setEvents(events).setExtras(event.getExtras()).build());
            }
            // The callback gets this uploader, the response, the same batch, the context and the
            // attempt count.
            this.transactionRunner.runCriticalSection(new UploadResultCallback(this, response, iterable, event, attempt));
        }
    }

    public EventUploader(Context context, BackendRegistry backendRegistry, EventStore eventStore, WorkScheduler guard, Executor executor, SynchronizationGuard transactionRunner, Clock synchronizer) {
        this.context = context;
        this.backendRegistry = backendRegistry;
        this.eventStore = eventStore;
        this.guard = guard;
        this.executor = executor;
        this.transactionRunner = transactionRunner;
        this.synchronizer = synchronizer;
    }
}
