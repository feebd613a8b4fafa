/*
 * Lets OkHttp use ALPN and session tickets on Conscrypt sockets through Conscrypt's static API.
 * Its factory yields an adapter only when ConscryptPlatform is supported and the socket is a
 * Conscrypt one.
 */
package app.net.tls

import app.net.tls.DelegatingSocketAdapter.SocketAdapterFactory
import okhttp3.Protocol
import okhttp3.internal.platform.ConscryptPlatform
import okhttp3.internal.platform.Platform
import org.conscrypt.Conscrypt
import javax.net.ssl.SSLSocket

class ConscryptSocketAdapter : SocketAdapter {

    override fun matchesSocket(socket: SSLSocket): Boolean = Conscrypt.isConscrypt(socket)

    /**
     * Unlike the Bouncy Castle adapter, this checks the socket itself and returns null for
     * non-Conscrypt sockets instead of failing.
     */
    override fun getSelectedProtocol(socket: SSLSocket): String? =
        if (matchesSocket(socket)) Conscrypt.getApplicationProtocol(socket) else null

    override fun supportsTlsExtensions() = ConscryptPlatform.isSupported

    override fun configureTlsExtensions(socket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        // For any other socket this does nothing.
        if (matchesSocket(socket)) {
            Conscrypt.setUseSessionTickets(socket, true)
            Conscrypt.setApplicationProtocols(socket, Platform.alpnProtocolNames(protocols).toTypedArray<String>())
        }
    }

    companion object {
        val factory: SocketAdapterFactory = object : SocketAdapterFactory {
            override fun matchesSocket(sslSocket: SSLSocket): Boolean {
                return ConscryptPlatform.isSupported && Conscrypt.isConscrypt(sslSocket)
            }

            override fun createAdapter(sslSocket: SSLSocket) = ConscryptSocketAdapter()
        }
    }

}
