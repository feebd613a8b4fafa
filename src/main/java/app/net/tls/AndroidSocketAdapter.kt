/*
 * Lets OkHttp drive ALPN on Android's platform TLS sockets: it matches sockets that SSLSockets
 * supports, reports the negotiated application protocol, and before the handshake enables session
 * tickets and stores the ALPN names in the socket's SSL parameters.
 */
package app.net.tls

import android.annotation.SuppressLint
import android.net.ssl.SSLSockets
import android.os.Build
import okhttp3.Protocol
import okhttp3.internal.platform.Platform
import java.io.IOException
import javax.net.ssl.SSLSocket

@SuppressLint("NewApi")
class AndroidSocketAdapter : SocketAdapter {

    object SdkVersionCheck {

        fun isApiSupported(): Boolean {
            // Extensions count as supported only on Android at SDK level 29 or higher.
            return Platform.isAndroid && Build.VERSION.SDK_INT >= 29
        }
    }

    override fun matchesSocket(socket: SSLSocket) = android.net.ssl.SSLSockets.isSupportedSocket(socket)

    @SuppressLint("NewApi")
    override fun getSelectedProtocol(socket: SSLSocket): String? {
        return when (val protocol = socket.applicationProtocol) {
            
            // Null and empty both map to null, meaning no protocol was negotiated.
            null, "" -> null
            else -> protocol
        }
    }

    override fun supportsTlsExtensions() = SdkVersionCheck.isApiSupported()

    @SuppressLint("NewApi")
    override fun configureTlsExtensions(
        socket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>
    ) {
        try {
            android.net.ssl.SSLSockets.setUseSessionTickets(socket, true)
            val sslParameters = socket.sslParameters
            sslParameters.applicationProtocols = Platform.alpnProtocolNames(protocols).toTypedArray<String>()
            socket.sslParameters = sslParameters
        } catch (iae: IllegalArgumentException) {
            // Rethrown as IOException so that callers handle it like other connection failures.
            throw IOException("Android internal error", iae)
        }
    }

}
