package app.net.tls

import app.net.http.Protocol
import app.net.platform.TlsPlatform
import okhttp3.internal.platform.b_2
import org.conscrypt.Conscrypt
import javax.net.ssl.SSLSocket

class ConscryptSocketAdapter : SocketAdapter {

    override fun matchesSocket(socket: SSLSocket): Boolean = Conscrypt.isConscrypt(socket)

    override fun getSelectedProtocol(socket: SSLSocket): String? =
        if (matchesSocket(socket)) Conscrypt.getApplicationProtocol(socket) else null

    override fun supportsTlsExtensions() = b_2.e

    override fun configureTlsExtensions(socket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        // Other sockets are skipped. For Conscrypt sockets, session tickets are enabled before the
        // ALPN list is set.
        if (matchesSocket(socket)) {
            Conscrypt.setUseSessionTickets(socket, true)
            Conscrypt.setApplicationProtocols(socket, TlsPlatform.buildProtocolList(protocols).toTypedArray<String>())
        }
    }

    companion object {
        val factory: SocketAdapterFactory = object : SocketAdapterFactory {
            override fun matchesSocket(sslSocket: SSLSocket): Boolean {
                // This also requires the flag, while the adapter's own matchesSocket checks only
                // the socket.
                return b_2.e && Conscrypt.isConscrypt(sslSocket)
            }

            override fun createAdapter(sslSocket: SSLSocket) = ConscryptSocketAdapter()
        }
    }

}
