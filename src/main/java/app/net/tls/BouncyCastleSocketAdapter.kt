/*
 * Lets OkHttp use ALPN on Bouncy Castle JSSE sockets: the adapter reads the negotiated protocol
 * and writes ALPN names into the socket's parameters. Its factory builds an adapter only for
 * BCSSLSocket instances, and only when BouncyCastlePlatform reports support.
 */
package app.net.tls

import app.net.tls.DelegatingSocketAdapter.SocketAdapterFactory
import okhttp3.Protocol
import okhttp3.internal.platform.BouncyCastlePlatform
import okhttp3.internal.platform.Platform
import org.bouncycastle.jsse.BCSSLSocket
import javax.net.ssl.SSLSocket

class BouncyCastleSocketAdapter : SocketAdapter {

    override fun matchesSocket(socket: SSLSocket): Boolean = socket is BCSSLSocket

    override fun getSelectedProtocol(socket: SSLSocket): String? {
        // The cast relies on matchesSocket having returned true. Any other socket type throws
        // ClassCastException here.
        return when (val protocol = (socket as BCSSLSocket).applicationProtocol) {
            null, "" -> null
            else -> protocol
        }
    }

    override fun supportsTlsExtensions() = BouncyCastlePlatform.isSupported

    override fun configureTlsExtensions(socket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        // Sockets of other types are left untouched, and hostname is not used.
        if (socket is BCSSLSocket) {
            val sslParameters = socket.parameters
            sslParameters.applicationProtocols = Platform.alpnProtocolNames(protocols).toTypedArray<String>()
            socket.parameters = sslParameters
        }
    }

    companion object {
        val factory: SocketAdapterFactory = object : SocketAdapterFactory {
            override fun matchesSocket(sslSocket: SSLSocket): Boolean {
                return BouncyCastlePlatform.isSupported && sslSocket is BCSSLSocket
            }

            // Each call creates a new adapter that holds no state. The socket argument is not
            // used.
            override fun createAdapter(sslSocket: SSLSocket) = BouncyCastleSocketAdapter()
        }
    }

}
