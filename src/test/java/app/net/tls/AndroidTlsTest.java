/*
 * Exercises TrustManagerCertificateCleaner over X509TrustManagerExtensions, and
 * AndroidSocketAdapter over a fake socket. cleaner() hands one ReversingTrustManager to the
 * cleaner both directly and wrapped in X509TrustManagerExtensions. The extensions forward the
 * check to the three-argument checkServerTrusted, which records the auth type and host and either
 * throws its preset failure or returns the two certificates swapped. The tests then check that
 * clean returns that swapped list, turns a CertificateException into SSLPeerUnverifiedException,
 * and that cleaners compare equal by trust manager.
 */
package app.net.tls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.net.http.X509TrustManagerExtensions;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.X509TrustManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import okhttp3.Protocol;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AndroidTlsTest {

    /**
     * Two Base64 certificates used only as two distinct entries of a chain; cert() parses them.
     */
    private static final String CERT_A = "MIIBMjCB2KADAgECAgkAgM2ahVkoluswCgYIKoZIzj0EAwIwDDEKMAgGA1UEAxMBYTAgFw0yNjEyMTUyMDIwNDVaGA8yMTI2MTEyMTIwMjA0NVowDDEKMAgGA1UEAxMBYTBZMBMGByqGSM49AgEGCCqGSM49AwEHA0IABHQZKIxr3Cm3JSFLVhh3XAAJPEKGFYqX8GNaVEGBgaQeGs32/jPuY/kNMU/ThdLTVUi/gQ/ec5N/7B9a10PCZs6jITAfMB0GA1UdDgQWBBQNC52ng4aDxT3juR2aMbMRNZwa4TAKBggqhkjOPQQDAgNJADBGAiEA+G3SSIv3SRHqHtRN0rxfacRGcuNrtS1iszbLcaJvfxkCIQCHZRJkz1uXLGugI1Yoq/sR9ICN3/D0OsDHPzL9t8uPOA==";
    private static final String CERT_B = "MIIBLzCB16ADAgECAghmdI2KmWdhHTAKBggqhkjOPQQDAjAMMQowCAYDVQQDEwFiMCAXDTI2MTIxNTIwMjA0NVoYDzIxMjYxMTIxMjAyMDQ1WjAMMQowCAYDVQQDEwFiMFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAEttTM1CXm44adQ5mfWIjz+mG+xBZaOUfBGnxfAyWMCgorSolkRYcQKq2rflQXlkDr+aJM6DIoWbgnwbOnpY5K2qMhMB8wHQYDVR0OBBYEFMh2jG60V8nACQNdwlXnb24hm1W0MAoGCCqGSM49BAMCA0cAMEQCIGwk1IXihtei54kGPfkK4uU+7125igaaCvXi7Z6R5UXdAiBekif7LKEAHbruhCV3DGeM4YocDBqfpUA/qNgBHy5QDQ==";

    /** Answers the checks X509TrustManagerExtensions forwards: reverses the chain, or fails. */
    public static class ReversingTrustManager implements X509TrustManager {
        /**
         * When set, every three-argument check throws it, as a trust manager rejecting the chain
         * would.
         */
        CertificateException failure;
        String authType;
        String host;

        /**
         * Records what was forwarded, then returns the first two certificates swapped; a chain
         * shorter than two throws ArrayIndexOutOfBoundsException.
         */
        public List<X509Certificate> checkServerTrusted(X509Certificate[] chain, String authType, String host)
                throws CertificateException {
            this.authType = authType;
            this.host = host;
            if (failure != null) throw failure;
            return Arrays.asList(chain[1], chain[0]);
        }

        /**
         * Reports every pair of hosts as sharing one trust configuration.
         */
        public boolean isSameTrustConfiguration(String hostname1, String hostname2) { return true; }
        @Override public void checkClientTrusted(X509Certificate[] chain, String authType) { }
        @Override public void checkServerTrusted(X509Certificate[] chain, String authType) { }
        @Override public X509Certificate[] getAcceptedIssuers() { return new X509Certificate[0]; }
    }

    /**
     * Decodes the Base64 text to DER bytes and parses them as one X.509 certificate.
     */
    private static Certificate cert(String base64) throws Exception {
        return CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(Base64.getDecoder().decode(base64)));
    }

    private static TrustManagerCertificateCleaner cleaner(X509TrustManager trustManager) {
        // The same trust manager is passed both ways, so the check the extensions forward lands on
        // the test's own instance.
        return new TrustManagerCertificateCleaner(trustManager, new X509TrustManagerExtensions(trustManager));
    }

    @Test
    public void cleanerReturnsTheChainInTheOrderTheTrustManagerVerifiedIt() throws Exception {
        Certificate a = cert(CERT_A);
        Certificate b = cert(CERT_B);
        ReversingTrustManager trustManager = new ReversingTrustManager();
        // The result is the reversed chain, [b, a] for input [a, b], which shows clean returns the
        // trust manager's verified list rather than its input.
        assertEquals(Arrays.asList(b, a), cleaner(trustManager).clean(Arrays.asList(a, b), "example.com"));
        // The cleaner asks for the RSA auth type whatever keys the chain holds, and passes the
        // host through unchanged.
        assertEquals("RSA", trustManager.authType);
        assertEquals("example.com", trustManager.host);
    }

    @Test
    public void cleanerReportsARejectedChainAsPeerUnverified() throws Exception {
        ReversingTrustManager trustManager = new ReversingTrustManager();
        trustManager.failure = new CertificateException("untrusted");
        try {
            cleaner(trustManager).clean(Arrays.asList(cert(CERT_A), cert(CERT_B)), "example.com");
            fail();
        } catch (SSLPeerUnverifiedException expected) {
            // The peer-unverified exception carries the trust manager's message and keeps the
            // original CertificateException as its cause.
            assertEquals("untrusted", expected.getMessage());
            assertSame(trustManager.failure, expected.getCause());
        }
    }

    @Test
    public void cleanersAreEqualOnlyOverTheSameTrustManager() {
        ReversingTrustManager trustManager = new ReversingTrustManager();
        // Two cleaners over one trust manager are equal; over different trust managers they are
        // not.
        assertEquals(cleaner(trustManager), cleaner(trustManager));
        assertNotEquals(cleaner(trustManager), cleaner(new ReversingTrustManager()));
    }

    @Test
    public void androidAdapterRethrowsARejectedSocketAsIOException() throws Exception {
        SocketAdapter adapter = new AndroidSocketAdapter();
        try {
            // The fake socket cannot take the TLS settings, and the IllegalArgumentException this
            // raises comes back wrapped in an IOException.
            adapter.configureTlsExtensions(new FakeSslSocket(), "example.com",
                    Arrays.asList(Protocol.HTTP_2));
            fail();
        } catch (IOException expected) {
            assertTrue(expected.getCause() instanceof IllegalArgumentException);
        }
    }
}
