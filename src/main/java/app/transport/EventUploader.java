package app.transport;

import android.content.Context;

import com.google.android.datatransport.runtime.backends.c_2;

import java.util.ArrayList;
import java.util.concurrent.Executor;

/**
 * An upload runs two transactions. The first reads the stored entries for the event, and the
 * second records the outcome for those same entries.
 */
public class EventUploader {
    public final m4.d_2 backendRegistry;
    public final Context context;
    public final Executor executor;
    public final UploadGuard guard;
    public final q4.c_2 eventStore;
    public final s4.a_2 synchronizer;
    public final r4.b_2 transactionRunner;

    public void upload(l4.i_2 event, int attempt) {
        m4.i_2 backend = this.backendRegistry.a(event.b());
        Iterable<q4.h_2> iterable = (Iterable) this.transactionRunner.a(new ActionCallback(this, event));
        // If nothing is stored, the method returns without contacting a backend and without the
        // second transaction.
        if (iterable.iterator().hasNext()) {
            c_2 response;
            // With no registered backend, nothing is sent, but a result is still recorded for the
            // batch.
            if (backend == null) {
                a7.a_2.e("Uploader", "Unknown backend for %s, deleting event batch for it...", event);
                response = c_2.a();
            } else {
                ArrayList events = new ArrayList();
                // The Iterable is walked here after hasNext() and is then passed on again, so it
                // must support more than one traversal.
                for (q4.h_2 stored : iterable) {
                    events.add(stored.a());
                }
                response = backend.b(new m4.a_2(events, event.c(), null));
            }
            // The result step gets the same entries, event and attempt count that this call used.
            this.transactionRunner.a(new UploadResultCallback(this, response, iterable, event, attempt));
        }
    }

    public EventUploader(Context context, m4.d_2 backendRegistry, q4.c_2 eventStore, UploadGuard guard, Executor executor, r4.b_2 transactionRunner, s4.a_2 synchronizer) {
        this.context = context;
        this.backendRegistry = backendRegistry;
        this.eventStore = eventStore;
        this.guard = guard;
        this.executor = executor;
        this.transactionRunner = transactionRunner;
        this.synchronizer = synchronizer;
    }
}
