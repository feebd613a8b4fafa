/*
 * Picks sockets by the package of their runtime class and builds a ReflectiveSocketAdapter for
 * them. matchesSocket tests the class name against the package prefix. createAdapter climbs the
 * socket's class hierarchy to the class whose simple name is OpenSSLSocketImpl and wraps that
 * class.
 */
package app.net.tls;

import javax.net.ssl.SSLSocket;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class PackageSocketAdapterFactory implements DelegatingSocketAdapter.SocketAdapterFactory {
    public final String packageName;

    public PackageSocketAdapterFactory(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public boolean matchesSocket(SSLSocket sslSocket) {
        Intrinsics.checkNotNullParameter(sslSocket, "sslSocket");
        // The trailing dot limits matching to the package and its subpackages, and the match is
        // case-sensitive: with packageName a.b, class a.b.C matches but a.bc.D does not.
        return StringsKt.startsWith(sslSocket.getClass().getName(), this.packageName + '.', false);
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
            // A null superclass means the climb passed Object without finding the class, so an
            // AssertionError naming the original socket type is thrown.
            if (cls == null) {
                String message = "No OpenSSLSocketImpl superclass of socket of type " + sslSocketClass;
                throw new AssertionError(message);
            }
        }
        Intrinsics.checkNotNull(cls);
        return new ReflectiveSocketAdapter(cls);
    }
}
