/*
 * Lets OkHttp's reflective Android socket adapter for an OpenSSL socket class serve as this
 * package's SocketAdapter, answering supportsTlsExtensions with the inherited isSupported check.
 */
package app.net.tls;

import javax.net.ssl.SSLSocket;

import kotlin.jvm.internal.DefaultConstructorMarker;
import okhttp3.internal.platform.android.AndroidSocketAdapter;

/**
 * OkHttp's reflective adapter over an OpenSSL socket class, seen through this package's SocketAdapter.
 */
public class ReflectiveSocketAdapter extends AndroidSocketAdapter implements SocketAdapter {
    /**
     * The companion's constructor ignores its marker argument, so null is passed.
     */
    public static final ReflectiveSocketAdapterCompanion Companion = new ReflectiveSocketAdapterCompanion(null);

    public static final class ReflectiveSocketAdapterCompanion {
        public ReflectiveSocketAdapterCompanion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }

    /**
     * The superclass looks up the socket class's TLS methods reflectively, so a class lacking them
     * fails here with NoSuchMethodException.
     */
    public ReflectiveSocketAdapter(Class<? super SSLSocket> sslSocketClass) throws NoSuchMethodException {
        super(sslSocketClass);
    }

    @Override
    public boolean supportsTlsExtensions() {
        return isSupported();
    }
}
