/*
 * Runs a key request on a background HandlerThread and fans the outcome out to waiting listeners.
 * The static handler, thread, running flag and pending list are shared state, and the pending list
 * and flag are changed under lock. When the handler gets a LicenseRequest message, it calls the
 * request's PlayerType callback and reports to the request's own listener with the data or a
 * wrapped exception. It then reports to every pending listener with null, clears the list and
 * resets running. Finally it shuts the thread down and clears thread and handler.
 */
package drm.license;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import drm.KeyRequest;
import drm.PlayerType;

public final class LicenseWorker {
    public static LicenseRequestHandler handler;
    public static final Object lock = new Object();
    /**
     * Listeners waiting on the request in flight; they get null rather than the key data.
     */
    public static final List<ResultListener> pending = new ArrayList<>();
    public static boolean running;
    public static HandlerThread thread;

    @SuppressLint("HandlerLeak")
    public static class LicenseRequestHandler extends Handler {
        public LicenseRequestHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // msg.obj must be a LicenseRequest; any other object throws ClassCastException before
            // the try is entered.
            LicenseRequest request = (LicenseRequest) msg.obj;
            try {
                byte[] data = request.callback.executeKeyRequest(request.uuid, request.request);
                // The request's own listener is called outside the lock and before the pending
                // ones.
                request.listener.onSuccess(data);
                synchronized (LicenseWorker.lock) {
                    for (ResultListener listener : LicenseWorker.pending) {
                        listener.onSuccess(null);
                    }
                    LicenseWorker.pending.clear();
                    LicenseWorker.running = false;
                }
            } catch (Exception e2) {
                request.listener.onFailure(new LicenseException(e2));
                synchronized (LicenseWorker.lock) {
                    for (ResultListener listener : LicenseWorker.pending) {
                        listener.onFailure(null);
                    }
                    LicenseWorker.pending.clear();
                    LicenseWorker.running = false;
                }
            } finally {
                // quitSafely still lets messages already due run; clearing the static fields means
                // a later request needs a new thread and handler.
                LicenseWorker.thread.quitSafely();
                LicenseWorker.thread = null;
                LicenseWorker.handler = null;
            }
        }
    }

    public static class LicenseRequest {
        public final PlayerType callback;
        public final KeyRequest request;
        public final ResultListener listener;
        public final UUID uuid;

        public LicenseRequest(UUID uuid2, KeyRequest request2, ResultListener listener2, PlayerType callback2) {
            this.uuid = uuid2;
            this.request = request2;
            this.listener = listener2;
            this.callback = callback2;
        }
    }

    public interface ResultListener {
        void onFailure(LicenseException licenseException);

        void onSuccess(Object obj);
    }

    public static final class LicenseException extends Exception {
        public LicenseException(Exception cause) {
            super(cause);
        }
    }
}
