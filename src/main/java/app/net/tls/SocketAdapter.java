/*
 * Contract for per-socket TLS helpers: whether an adapter handles a socket, whether it supports
 * TLS extensions, configuring them with a protocol list, and reading the selected protocol.
 */
package app.net.tls;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLSocket;

import okhttp3.Protocol;

public interface SocketAdapter {
    void configureTlsExtensions(SSLSocket sslSocket, String str, List<? extends Protocol> protocols) throws IOException, NoSuchMethodException;

    String getSelectedProtocol(SSLSocket sslSocket) throws NoSuchMethodException;

    boolean matchesSocket(SSLSocket sslSocket);

    boolean supportsTlsExtensions();
}
