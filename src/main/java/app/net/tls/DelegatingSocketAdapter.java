/*
 * Routes TLS socket work to an adapter that a factory builds lazily. matchesSocket asks the
 * factory directly, so it can answer before any delegate exists. getSelectedProtocol and
 * configureTlsExtensions first call getDelegate, then forward to the adapter it returns.
 * getDelegate is synchronized and stores the first adapter it creates in the shared delegate
 * field, so concurrent first calls build at most one. With no delegate yet, getSelectedProtocol
 * yields null and configureTlsExtensions does nothing.
 */
package app.net.tls;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLSocket;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.Protocol;

public final class DelegatingSocketAdapter implements SocketAdapter {
    /**
     * Stays null until a socket the factory matches is seen; getDelegate never replaces it once
     * set.
     */
    public SocketAdapter delegate;
    public final SocketAdapterFactory socketAdapterFactory;

    public interface SocketAdapterFactory {
        SocketAdapter createAdapter(SSLSocket sslSocket) throws NoSuchMethodException;

        boolean matchesSocket(SSLSocket sslSocket);
    }

    public DelegatingSocketAdapter(SocketAdapterFactory socketAdapterFactory) {
        Intrinsics.checkNotNullParameter(socketAdapterFactory, "socketAdapterFactory");
        this.socketAdapterFactory = socketAdapterFactory;
    }

    @Override
    public boolean matchesSocket(SSLSocket sslSocket) {
        return this.socketAdapterFactory.matchesSocket(sslSocket);
    }

    @Override
    public String getSelectedProtocol(SSLSocket sslSocket) throws NoSuchMethodException {
        SocketAdapter delegate = getDelegate(sslSocket);
        if (delegate != null) {
            return delegate.getSelectedProtocol(sslSocket);
        }
        return null;
    }

    @Override
    public boolean supportsTlsExtensions() {
        // Answers true even when no delegate exists yet.
        return true;
    }

    @Override
    public void configureTlsExtensions(SSLSocket sslSocket, String str, List<? extends Protocol> protocols) throws IOException, NoSuchMethodException {
        SocketAdapter delegate = getDelegate(sslSocket);
        if (delegate != null) {
            delegate.configureTlsExtensions(sslSocket, str, protocols);
        }
    }

    // creates the delegate lazily, once a matching socket is seen
    public final synchronized SocketAdapter getDelegate(SSLSocket sslSocket) throws NoSuchMethodException {
        if (this.delegate == null && this.socketAdapterFactory.matchesSocket(sslSocket)) {
            this.delegate = this.socketAdapterFactory.createAdapter(sslSocket);
        }
        return this.delegate;
    }
}
