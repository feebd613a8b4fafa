/*
 * Fires HTTP requests for DASH callback events found in timed metadata. onTracksChanged scans the
 * metadata entries and picks out EventMessage entries whose scheme starts with
 * "urn:mpeg:dash:event:callback" and that carry message data. It queues one task per such event on
 * a single-thread executor, so the requests run in the order they were queued, never in parallel
 * and never on the calling thread. Each task reads the message data as a UTF-8 URL, opens a
 * connection with the configured timeouts and reads the response code. The connection field is
 * shared with that task and is disconnected and cleared in its finally block.
 */
package app.player.core;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.emsg.EventMessage;
import com.google.android.exoplayer2.util.Util;

import app.logging.Logger2;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class DashCallbackListener implements TrackListListener {
    /**
     * Connect timeout handed to HttpURLConnection.setConnectTimeout, in milliseconds; 0 means wait
     * without limit.
     */
    public final int connectTimeout;
    /**
     * The connection of the request now running, or null between requests; it is written and
     * cleared under the listener's own monitor.
     */
    public HttpURLConnection connection;
    /**
     * Runs the callback requests one at a time; once it has been shut down, new callbacks are only
     * logged and dropped.
     */
    public ExecutorService executor;
    /**
     * Read timeout handed to HttpURLConnection.setReadTimeout, in milliseconds; 0 means wait
     * without limit.
     */
    public final int readTimeout;

    public DashCallbackListener(int connectTimeout, int readTimeout) {
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
        this.executor = Executors.newSingleThreadExecutor();
    }

    @Override
    public void onTracksChanged(List<Metadata.Entry> trackGroups) {
        for (Metadata.Entry trackGroup : trackGroups) {
            if (trackGroup instanceof EventMessage) {
                final EventMessage event = (EventMessage) trackGroup;
                if (event.schemeIdUri != null && event.schemeIdUri.startsWith("urn:mpeg:dash:event:callback") && event.messageData != null) {
                    if (this.executor.isShutdown()) {
                        Logger2.error("DashCallbackListener", "Dash callback is ignored, executor was terminated");
                    } else {
                        this.executor.execute(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // The whole message payload is the target URL; a payload that
                                    // is not a valid URL throws MalformedURLException, which the
                                    // catch below logs.
                                    URL url = new URL(Util.fromUtf8Bytes(event.messageData));
                                    Logger2.debug("DashCallbackListener", "Executing dash callback to:" + url.toString());
                                    synchronized (DashCallbackListener.this) {
                                        connection = (HttpURLConnection) url.openConnection();
                                    }
                                    connection.setConnectTimeout(connectTimeout);
                                    connection.setReadTimeout(readTimeout);
                                    connection.connect();
                                    // getResponseCode waits for the server's status line, so the
                                    // request is complete by the time this logs.
                                    Logger2.debug("DashCallbackListener", "Dash callback response: " + connection.getResponseCode());
                                } catch (Exception e) {
                                    // Every failure is logged and swallowed, so one bad callback
                                    // does not stop the executor's later tasks.
                                    Logger2.error("DashCallbackListener", "Error while executing dash callback: " + e.toString());
                                } finally {
                                    // Always release the connection, also after a failed request
                                    synchronized (DashCallbackListener.this) {
                                        HttpURLConnection current = connection;
                                        if (current != null) {
                                            current.disconnect();
                                            connection = null;
                                        }
                                    }
                                }
                            }
                        });
                    }
                }
            }
        }
    }
}
