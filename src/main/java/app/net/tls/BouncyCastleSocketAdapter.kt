package app.net.tls

import app.net.http.Protocol
import app.net.platform.TlsPlatform
import okhttp3.internal.platform.a_2
import org.bouncycastle.jsse.BCSSLSocket
import javax.net.ssl.SSLSocket

class BouncyCastleSocketAdapter : SocketAdapter {

    override fun matchesSocket(socket: SSLSocket): Boolean = socket is BCSSLSocket

    override fun getSelectedProtocol(socket: SSLSocket): String? {
        // This cast is unchecked, so call it only for sockets that matchesSocket accepts. Null and
        // empty both mean none was negotiated.
        return when (val protocol = (socket as BCSSLSocket).applicationProtocol) {
            null, "" -> null
            else -> protocol
        }
    }

    override fun supportsTlsExtensions() = a_2.e

    override fun configureTlsExtensions(socket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        // Other socket types are left unconfigured without error.
        if (socket is BCSSLSocket) {
            val sslParameters = socket.parameters
            sslParameters.applicationProtocols = TlsPlatform.buildProtocolList(protocols).toTypedArray<String>()
            socket.parameters = sslParameters
        }
    }

    companion object {
        val factory: SocketAdapterFactory = object : SocketAdapterFactory {
            override fun matchesSocket(sslSocket: SSLSocket): Boolean {
                // Both the flag and a BCSSLSocket are required, unlike matchesSocket, which checks
                // only the type.
                return a_2.e && sslSocket is BCSSLSocket
            }

            override fun createAdapter(sslSocket: SSLSocket) = BouncyCastleSocketAdapter()
        }
    }

}
