/*
 * Routes each spec passed to e to a file, asset, content, zip or default source chosen from its
 * URI, after first redirecting it to a local mirror file when the player configuration points to
 * one and the file exists. When the default source throws an IOException and PlayerSDK.H is set,
 * the calling thread blocks on lock until a ConnectivityReceiver broadcast or the player's detach
 * callback calls notifyAll, after which e retries once. The receiver, its HandlerThread and the
 * detach listener are registered together and torn down together. Headers go only to the default
 * source, while transfer listeners go to all five sources.
 */
package player.datasource;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;

import com.branovex.android.PlayerSDK;
import com.branovex.android.player.PlayerController;
import com.branovex.android.player.q_2;
import com.branovex.android.player.w_2;

import app.player.core.PlayerEventAdapter;
import app.player.core.PlayerStateListener;

import j6.a0_2;
import j6.b_2;
import j6.e_2;
import j6.g_2;
import j6.j_2;
import j6.p_2;
import j6.r_2;

import zip.ZipDataSource;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import k6.a_2;
import k6.z_2;

import logging.Log;

import connectivity.ConnectivityChecker;

public class ConnectivityDataSource implements g_2, HeaderSink {

    /**
     * Monitor for the connectivity wait: waitForConnectivity waits on it, and the receiver and the
     * detach listener take it before calling notifyAll; the register and unregister calls in this
     * class are made while holding it.
     */
    public final Object lock = new Object();

    public final PlayerController playerController;
    /**
     * Source picked by the latest e call; it is null before the first call and after close, and
     * then b() returns an empty map and h() returns null.
     */
    public g_2 currentSource;
    /**
     * Must be non-null; it is the only source that gets headers through clearHeaders and
     * setHeader, and the only one for which waitForConnectivity waits.
     */
    public final r_2 defaultSource;
    public final g_2 fileSource;
    public final g_2 assetSource;
    public final g_2 contentSource;
    public final ZipDataSource zipSource;
    /**
     * Non-null while a connectivity wait is registered, so a second failing thread sees it set and
     * returns from waitForConnectivity without waiting.
     */
    public ConnectivityReceiver connectivityReceiver;
    public HandlerThread handlerThread;
    /**
     * Broadcasts are dispatched on this handler, so onReceive runs on the Connectivity-Checker
     * thread rather than the main thread.
     */
    public Handler handler;

    /**
     * Wakes any thread blocked in waitForConnectivity; that thread then throws
     * ConnectivityRegainedException, so e retries even though no connectivity broadcast was seen.
     */
    public final PlayerStateListener streamPlayerEventListener = new PlayerEventAdapter() {
        @Override
        public void onPlayerDetached(PlayerController controller) {
            synchronized (lock) {
                try {
                    Log.debug("DataSource", "PlayerController released, removing connectivity change listener");
                    unregisterConnectivityListener(controller);
                } finally {
                    // notifyAll sits in finally so that a waiting thread is still woken if
                    // unregistering throws.
                    lock.notifyAll();
                }
            }
        }
    };

    /**
     * A non-null listener is added to fileSource and contentSource; zipSource gets it through its
     * constructor even when it is null, and assetSource and defaultSource get none until g is
     * called.
     */
    public ConnectivityDataSource(Context context, a0_2 listener, r_2 defaultSource, PlayerController playerController) {
        this.defaultSource = Objects.requireNonNull(defaultSource);
        this.fileSource = new p_2();
        this.assetSource = new b_2(context);
        this.contentSource = new e_2(context);
        this.zipSource = new ZipDataSource(listener);
        this.playerController = playerController;
        if (listener != null) {
            fileSource.g(listener);
            contentSource.g(listener);
        }
    }

    /**
     * Stores the chosen source in currentSource and returns its e result. On IOException it may
     * block in waitForConnectivity; if that ends in ConnectivityRegainedException, it calls e
     * again once on the same source with the same spec, and a failure on that retry propagates
     * without a further wait.
     */
    @Override
    public long e(j_2 dataSpec) throws IOException {
        a_2.d(currentSource == null);

        //If mirror to local is enabled we check whether the file exists and redirect it
        j_2 mirrorToLocalDataSpec = null;
        if (!z_2.x(dataSpec.a)) {
            String localMirrorPath = null;
            if (playerController != null) {
                q_2 playerConfig = playerController.o.get();
                final String downloadFolder;
                if (playerConfig != null && playerConfig.D != null) {
                    downloadFolder = playerConfig.D.startsWith("file://")
                            ? playerConfig.D
                            : "file://" + playerConfig.D;
                    if (playerConfig.N.startsWith(downloadFolder)) {
                        localMirrorPath = downloadFolder;
                    }
                }
            }
            if (localMirrorPath != null) {
                StringBuilder dataUri = new StringBuilder(localMirrorPath);
                Uri requestedUri = dataSpec.a;
                String host = requestedUri.getHost();
                String path = requestedUri.getPath();
                String query = requestedUri.getQuery();
                String fragment = requestedUri.getFragment();
                StringBuilder uriPart = new StringBuilder();
                if (host != null) {
                    uriPart.append("/").append(host);
                }
                if (path != null) {
                    uriPart.append(path);
                }
                if (query != null) {
                    uriPart.append("?").append(query);
                }
                if (fragment != null) {
                    uriPart.append("#").append(fragment);
                }
                dataUri.append(uriPart.toString());

                Uri localUri = Uri.parse(dataUri.toString());
                if (new File(localUri.getPath()).exists()) {
                    // The rewritten spec keeps c, e, f, g, h and i from the original, so only the
                    // URI changes.
                    mirrorToLocalDataSpec = new j_2(localUri, dataSpec.c, dataSpec.e, dataSpec.f, dataSpec.g, dataSpec.h, dataSpec.i);
                }
            }
        }
        if (mirrorToLocalDataSpec != null) {
            dataSpec = mirrorToLocalDataSpec;
        }


        final String scheme = dataSpec.a.getScheme();
        final g_2 nextSource;
        // URIs for which z_2.x is true go to assetSource when their path starts with
        // "/android_asset/" and to fileSource otherwise. After that the "asset", "content" and
        // "zip" schemes are tried in order, and any other URI goes to defaultSource.
        if (z_2.x(dataSpec.a)) {
            if (!dataSpec.a.getPath().startsWith("/android_asset/")) {
                nextSource = fileSource;
            } else {
                nextSource = assetSource;
            }
        } else if ("asset".equals(scheme)) {
            nextSource = assetSource;
        } else if ("content".equals(scheme)) {
            nextSource = contentSource;
        } else if ("zip".equals(scheme)) {
            nextSource = zipSource;
        } else {
            nextSource = defaultSource;
        }
        // currentSource is set before the call because waitForConnectivity compares it with
        // defaultSource.
        currentSource = nextSource;
        try {
            return currentSource.e(dataSpec);
        } catch (IOException e) {
            try {
                // Returns normally, so the original exception is rethrown, when the flag is off,
                // the source is not the default one, there is no controller, a wait is already
                // registered, the network is available, or the thread is interrupted.
                waitForConnectivity();
            } catch (ConnectivityRegainedException connectivityRegainedException) {
                // This catches the ConnectivityRegainedException and re-opens the connection again
                Log.info("DataSource", "Connectivity regained, re-opening connection");
                return currentSource.e(dataSpec);
            }
            // No connectivity wait took place, so rethrow the original exception
            throw e;
        }
    }

    @Override
    public Map<String, List<String>> b() {
        if (currentSource == null) {
            return Collections.emptyMap();
        } else {
            return currentSource.b();
        }
    }

    /**
     * Unlike the constructor, this hands the listener to all five sources.
     */
    @Override
    public void g(a0_2 transferListener) {
        defaultSource.g(transferListener);
        fileSource.g(transferListener);
        assetSource.g(transferListener);
        contentSource.g(transferListener);
        zipSource.g(transferListener);
    }

    @Override
    public Uri h() {
        if (currentSource == null) {
            return null;
        } else {
            return currentSource.h();
        }
    }

    /**
     * Close errors are logged and not thrown, and the finally block clears currentSource even when
     * close fails.
     */
    @Override
    public void close() {
        if (currentSource != null) {
            try {
                currentSource.close();
            } catch (Throwable e) {
                Log.error("DataSource", "Error while closing source: " + e.getMessage());
            } finally {
                currentSource = null;
            }
        }
    }

    /**
     * Headers go to defaultSource only, through its d and c methods; file, asset, content and zip
     * requests get none.
     */
    @Override
    public void clearHeaders() {
        defaultSource.d();
    }

    @Override
    public void setHeader(String name, String value) {
        defaultSource.c(name, value);
    }

    /**
     * If the wait ends in ConnectivityRegainedException, that exception propagates in place of e
     * and the read is not retried here. In every other case e is rethrown.
     */
    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        try {
            return currentSource.read(buffer, offset, readLength);
        } catch (IOException e) {
            waitForConnectivity();
            throw e;
        }
    }

    /**
     * Steps under lock run in this order: check for an existing wait, check the network, call
     * playerController.f.j(), register, then wait. Both ways out after the wait call f.i(), which
     * pairs with the earlier f.j().
     */
    public final void waitForConnectivity() throws ConnectivityRegainedException {
        if (!PlayerSDK.H) {
            return;
        }
        if (currentSource != this.defaultSource) {
            // Only check on default source
            return;
        }
        if (playerController == null) {
            return;
        }
        synchronized (lock) {
            if (connectivityReceiver != null) {
                // Observing already started, we are currently waiting for connectivity
                return;
            }
            if (isNetworkAvailable()) {
                // There is connection, no need to wait; return without throwing ConnectivityRegainedException
                return;
            }
            playerController.f.j();
            Log.info("DataSource", "No network connection available, registering connectivity listener and waiting...");
            registerConnectivityListener(playerController);
            // lock.wait releases the monitor, so onReceive or onPlayerDetached can acquire it and
            // call notifyAll.
            try {
                lock.wait();
            } catch (InterruptedException e) {
                // On interrupt the listener is removed and the interrupt flag is restored.
                // Returning normally then makes the caller rethrow its original IOException.
                unregisterConnectivityListener(playerController);
                playerController.f.i();
                Thread.currentThread().interrupt();
                return;
            }
            Log.debug("DataSource", "Connectivity regained!");
            playerController.f.i();
            throw new ConnectivityRegainedException();
        }
    }

    /**
     * Any existing receiver is unregistered first, which also quits its thread and clears handler,
     * so each registration builds a fresh HandlerThread.
     */
    public final void registerConnectivityListener(PlayerController controller) {
        if (controller == null) {
            return;
        }
        if (connectivityReceiver != null) {
            unregisterConnectivityListener(controller);
        }
        if (handler == null) {
            handlerThread = new HandlerThread("Connectivity-Checker", 1);
            handlerThread.start();
            handler = new Handler(handlerThread.getLooper());
        }
        connectivityReceiver = new ConnectivityReceiver();
        controller.e.registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION), null, handler);
        w_2 listeners = controller.f;
        Objects.requireNonNull(streamPlayerEventListener, "NULL listener not permitted");
        // The contains check keeps the detach listener from being added to controller.f.f twice.
        if (!listeners.f.contains(streamPlayerEventListener)) {
            listeners.f.add(streamPlayerEventListener);
        }
    }

    /**
     * True only when the active network reports connected. When the checker carries a hostname,
     * hasConnectivity must also pass.
     */
    public final boolean isNetworkAvailable() {
        ConnectivityChecker connectivityHolder = PlayerSDK.log;
        // Falls back to a new checker when PlayerSDK.log is null.
        if (connectivityHolder == null) {
            connectivityHolder = new ConnectivityChecker(PlayerSDK.getContext(), "google.com");
        }
        ConnectivityManager connectivityManager = connectivityHolder.connectivityManager;
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        boolean available = activeNetworkInfo != null && activeNetworkInfo.isConnected();
        if (available) {
            String hostname = connectivityHolder.host;
            if (hostname != null) {
                available = connectivityHolder.hasConnectivity();
            }
        }
        return available;
    }

    /**
     * Each removal step is guarded, so a call with nothing registered only removes the detach
     * listener. Clearing all three fields lets the next registration start over.
     */
    public final void unregisterConnectivityListener(PlayerController controller) {
        if (controller == null) {
            return;
        }
        if (connectivityReceiver != null) {
            controller.e.unregisterReceiver(connectivityReceiver);
        }
        if (handlerThread != null) {
            handlerThread.quit();
        }
        handler = null;
        handlerThread = null;
        connectivityReceiver = null;
        w_2 listeners = controller.f;
        Objects.requireNonNull(streamPlayerEventListener, "NULL listener not permitted");
        listeners.f.remove(streamPlayerEventListener);
    }

    /**
     * Broadcasts that report no usable network leave the wait in place; only when
     * isNetworkAvailable passes does it tear down the listener and wake waiters.
     */
    public class ConnectivityReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            synchronized (lock) {
                if (isNetworkAvailable()) {
                    try {
                        unregisterConnectivityListener(playerController);
                    } finally {
                        lock.notifyAll();
                    }
                }
            }
        }
    }
}
