package app.net.tls;

import javax.net.ssl.SSLSocket;

import app.format.ToStringHelper;
import app.text.matching.StringUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * Matches sockets whose class lies under packageName and builds an adapter on their
 * OpenSSLSocketImpl ancestor.
 */
public final class PackageSocketAdapterFactory implements DelegatingSocketAdapter.SocketAdapterFactory {
    public final String packageName;

    public PackageSocketAdapterFactory(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public boolean matchesSocket(SSLSocket sslSocket) {
        Intrinsics.checkNotNullParameter(sslSocket, "sslSocket");
        // The prefix is packageName plus '.', so "com.foo" matches "com.foo.X" but not
        // "com.foobar.X".
        return StringUtils.startsWith(sslSocket.getClass().getName(), ToStringHelper.appendValue(new StringBuilder(), this.packageName, '.'), false, 2);
    }

    @Override
    public SocketAdapter createAdapter(SSLSocket sslSocket) throws NoSuchMethodException {
        Intrinsics.checkNotNullParameter(sslSocket, "sslSocket");
        ReflectiveSocketAdapter.ReflectiveSocketAdapterCompanion companion = ReflectiveSocketAdapter.Companion;
        Class sslSocketClass = sslSocket.getClass();
        Class cls = sslSocketClass;
        // walk up the hierarchy until the OpenSSLSocketImpl class is found
        while (!Intrinsics.areEqual(cls.getSimpleName(), "OpenSSLSocketImpl")) {
            cls = cls.getSuperclass();
            if (cls == null) {
                // Reaching the top of the hierarchy with no match throws AssertionError rather
                // than NoSuchMethodException.
                String message = "No OpenSSLSocketImpl superclass of socket of type " + sslSocketClass;
                throw new AssertionError(message);
            }
        }
        Intrinsics.checkNotNull(cls);
        return new ReflectiveSocketAdapter(cls);
    }
}
