/*
 * Checks each socket adapter and adapter factory against fake sockets, plus one real Conscrypt
 * socket. PackageSocketAdapterFactory matches sockets by package name and builds its adapter from
 * the socket's OpenSSLSocketImpl ancestor. DelegatingSocketAdapter defers to a factory and keeps
 * the first adapter it builds. The Conscrypt and BouncyCastle adapters accept only their own
 * providers' sockets. Platform is initialised once for the class before any test touches those
 * adapters.
 */
package app.net.tls;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import org.bouncycastle.jsse.BCApplicationProtocolSelector;
import org.bouncycastle.jsse.BCExtendedSSLSession;
import org.bouncycastle.jsse.BCSSLConnection;
import org.bouncycastle.jsse.BCSSLParameters;
import org.bouncycastle.jsse.BCSSLSocket;
import org.conscrypt.Conscrypt;
import org.junit.BeforeClass;
import org.junit.Test;

import okhttp3.Protocol;
import okhttp3.internal.platform.Platform;

public class SocketAdaptersTest {

    @BeforeClass
    public static void initPlatform() {
        // OkHttp sets up its Platform before the Conscrypt/BouncyCastle platforms, which extend it;
        // touching those first breaks Platform's own initialisation.
        Platform.Companion.get();
    }

    @Test
    public void packageFactoryMatchesOnlyClassesInsideThePackage() {
        SSLSocket socket = new FakeSslSocket();
        // FakeSslSocket lives in app.net.tls, which is inside app.net.
        assertTrue(new PackageSocketAdapterFactory("app.net").matchesSocket(socket));
        // a name that merely starts with the package text is not inside it
        assertFalse(new PackageSocketAdapterFactory("app.ne").matchesSocket(socket));
    }

    @Test
    public void packageFactoryBuildsTheAdapterOnTheOpenSslAncestor() throws Exception {
        // The adapter is built from VendorSocket's OpenSSLSocketImpl ancestor, so it accepts any
        // socket of that class or below and rejects the plain fake.
        SocketAdapter adapter = new PackageSocketAdapterFactory("app.net")
                .createAdapter(new FakeSslSocket.VendorSocket());
        assertTrue(adapter.matchesSocket(new FakeSslSocket.OpenSSLSocketImpl()));
        assertFalse(adapter.matchesSocket(new FakeSslSocket()));
        try {
            // A socket with no OpenSSLSocketImpl among its superclasses cannot yield an adapter
            // and fails with an AssertionError.
            new PackageSocketAdapterFactory("app.net").createAdapter(new FakeSslSocket());
            fail();
        } catch (AssertionError expected) {
            assertTrue(expected.getMessage().startsWith("No OpenSSLSocketImpl superclass"));
        }
    }

    @Test
    public void delegatingAdapterCreatesItsDelegateForTheFirstMatchingSocketAndKeepsIt() throws Exception {
        FakeSslSocket other = new FakeSslSocket();
        FakeSslSocket.OpenSSLSocketImpl matching = new FakeSslSocket.OpenSSLSocketImpl();
        // A one-element array lets the anonymous factory count calls, since it can only capture
        // effectively final locals.
        int[] created = {0};
        DelegatingSocketAdapter adapter = new DelegatingSocketAdapter(new DelegatingSocketAdapter.SocketAdapterFactory() {
            @Override
            public SocketAdapter createAdapter(SSLSocket sslSocket) {
                created[0]++;
                return new SocketAdapter() {
                    @Override public void configureTlsExtensions(SSLSocket socket, String host, List<? extends Protocol> protocols) { }
                    @Override public String getSelectedProtocol(SSLSocket socket) { return "h2"; }
                    @Override public boolean matchesSocket(SSLSocket socket) { return true; }
                    @Override public boolean supportsTlsExtensions() { return true; }
                };
            }

            @Override
            public boolean matchesSocket(SSLSocket sslSocket) {
                return sslSocket instanceof FakeSslSocket.OpenSSLSocketImpl;
            }
        });
        // Before any matching socket is seen there is no delegate: a non-matching socket gets null
        // and the factory is not called.
        assertNull(adapter.getSelectedProtocol(other));
        assertEquals(0, created[0]);
        // The first matching socket makes the factory build the delegate once.
        assertEquals("h2", adapter.getSelectedProtocol(matching));
        // Once built, the delegate answers even for the socket that did not match, and no second
        // delegate is made.
        assertEquals("h2", adapter.getSelectedProtocol(other));
        assertEquals(1, created[0]);
    }

    @Test
    public void conscryptAdapterSendsTheAlpnListWithoutHttp10() throws Exception {
        // A real Conscrypt provider, initialised with default key managers, trust managers and
        // randomness, gives a socket the Conscrypt factory recognises.
        SSLContext context = SSLContext.getInstance("TLS", Conscrypt.newProvider());
        context.init(null, null, null);
        // The socket is never connected; the test only reads back what was set on it.
        SSLSocket socket = (SSLSocket) context.getSocketFactory().createSocket();
        assertTrue(ConscryptSocketAdapter.Companion.getFactory().matchesSocket(socket));
        new ConscryptSocketAdapter().configureTlsExtensions(socket, "example.com",
                Arrays.asList(Protocol.HTTP_1_0, Protocol.HTTP_2, Protocol.HTTP_1_1));
        // HTTP_1_0 is dropped from the ALPN list, and the other protocols keep their given order
        // as h2 and http/1.1.
        assertArrayEquals(new String[] {"h2", "http/1.1"}, Conscrypt.getApplicationProtocols(socket));
    }

    @Test
    public void conscryptAdapterLeavesOtherSocketsAlone() throws Exception {
        FakeSslSocket socket = new FakeSslSocket();
        socket.applicationProtocol = "h2";
        ConscryptSocketAdapter adapter = new ConscryptSocketAdapter();
        // A fake socket is not a Conscrypt socket, so the factory rejects it.
        assertFalse(ConscryptSocketAdapter.Companion.getFactory().matchesSocket(socket));
        // The adapter reports no protocol for a foreign socket even though the fake would answer
        // h2.
        assertNull(adapter.getSelectedProtocol(socket));
        // Configuring a foreign socket is ignored without an exception.
        adapter.configureTlsExtensions(socket, "example.com", Arrays.asList(Protocol.HTTP_2));
    }

    @Test
    public void bouncyCastleAdapterTakesOnlyItsSocketsAndReadsEmptyAsNoProtocol() {
        BcSocket socket = new BcSocket();
        BouncyCastleSocketAdapter adapter = new BouncyCastleSocketAdapter();
        assertTrue(BouncyCastleSocketAdapter.Companion.getFactory().matchesSocket(socket));
        assertFalse(BouncyCastleSocketAdapter.Companion.getFactory().matchesSocket(new FakeSslSocket()));
        // An empty negotiated protocol reads as null; a non-empty one is returned as it is.
        socket.applicationProtocol = "";
        assertNull(adapter.getSelectedProtocol(socket));
        socket.applicationProtocol = "h2";
        assertEquals("h2", adapter.getSelectedProtocol(socket));
    }

    /**
     * A FakeSslSocket that also implements BCSSLSocket, so the BouncyCastle factory takes it while
     * getApplicationProtocol still reads the settable field; its BouncyCastle methods do nothing
     * or return null.
     */
    static class BcSocket extends FakeSslSocket implements BCSSLSocket {
        @Override public void connect(String host, int port, int timeout) { }
        @Override public BCApplicationProtocolSelector<SSLSocket> getBCHandshakeApplicationProtocolSelector() { return null; }
        @Override public void setBCHandshakeApplicationProtocolSelector(BCApplicationProtocolSelector<SSLSocket> selector) { }
        @Override public void setBCSessionToResume(BCExtendedSSLSession session) { }
        @Override public BCExtendedSSLSession getBCHandshakeSession() { return null; }
        @Override public BCExtendedSSLSession getBCSession() { return null; }
        @Override public BCSSLConnection getConnection() { return null; }
        @Override public String getHandshakeApplicationProtocol() { return null; }
        @Override public BCSSLParameters getParameters() { return null; }
        @Override public void setHost(String host) { }
        @Override public void setParameters(BCSSLParameters parameters) { }
    }
}
