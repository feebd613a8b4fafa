/*
 * Builds OkHttp's cleaned certificate chain by asking Android's X509TrustManagerExtensions to
 * verify the server chain for the hostname; the chain that call returns is the result. Equality
 * and hashing follow the identity of the wrapped trust manager, so two cleaners over the same
 * trust manager compare equal.
 */
package app.net.tls

import android.net.http.X509TrustManagerExtensions
import okhttp3.internal.tls.CertificateChainCleaner
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.X509TrustManager
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.X509Certificate

class TrustManagerCertificateCleaner(
    private val trustManager: X509TrustManager,
    private val extensions: X509TrustManagerExtensions
) : CertificateChainCleaner() {

    override fun clean(chain: List<Certificate>, hostname: String): List<Certificate> {
        @Suppress("UNCHECKED_CAST")
        val myChain = (chain as List<X509Certificate>).toTypedArray()

        try {
            
            return extensions.checkServerTrusted(myChain, "RSA", hostname)
        } catch (e: CertificateException) {
            // A rejected chain is rethrown as SSLPeerUnverifiedException, keeping the original
            // message and cause.
            val error = SSLPeerUnverifiedException(e.message)
            error.initCause(e)
            throw error
        }
    }

    override fun hashCode() = System.identityHashCode(trustManager)

    override fun equals(other: Any?): Boolean {
        return other is TrustManagerCertificateCleaner && other.trustManager === trustManager
    }

}
