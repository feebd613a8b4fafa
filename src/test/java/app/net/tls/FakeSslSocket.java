/*
 * Gives the TLS tests SSLSocket objects that never touch the network: every override does nothing
 * or returns a fixed value, apart from the settable application protocol. Two nested subclasses
 * add a class literally named OpenSSLSocketImpl and a vendor class beneath it, so adapters that
 * match sockets by class name and walk the superclass chain can be tried on them.
 */
package app.net.tls;

import javax.net.ssl.HandshakeCompletedListener;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;

/** An unconnected SSLSocket whose negotiated protocol the test sets. */
class FakeSslSocket extends SSLSocket {
    /**
     * Null until a test sets it; getApplicationProtocol returns whatever is here.
     */
    String applicationProtocol;

    @Override public String getApplicationProtocol() { return applicationProtocol; }
    @Override public String[] getSupportedCipherSuites() { return new String[0]; }
    @Override public String[] getEnabledCipherSuites() { return new String[0]; }
    @Override public void setEnabledCipherSuites(String[] suites) { }
    @Override public String[] getSupportedProtocols() { return new String[0]; }
    @Override public String[] getEnabledProtocols() { return new String[0]; }
    @Override public void setEnabledProtocols(String[] protocols) { }
    @Override public SSLSession getSession() { return null; }
    @Override public void addHandshakeCompletedListener(HandshakeCompletedListener listener) { }
    @Override public void removeHandshakeCompletedListener(HandshakeCompletedListener listener) { }
    @Override public void startHandshake() { }
    @Override public void setUseClientMode(boolean mode) { }
    @Override public boolean getUseClientMode() { return true; }
    @Override public void setNeedClientAuth(boolean need) { }
    @Override public boolean getNeedClientAuth() { return false; }
    @Override public void setWantClientAuth(boolean want) { }
    @Override public boolean getWantClientAuth() { return false; }
    @Override public void setEnableSessionCreation(boolean flag) { }
    @Override public boolean getEnableSessionCreation() { return true; }

    /** Has the methods OkHttp's reflective adapter looks up on an OpenSSL socket. */
    static class OpenSSLSocketImpl extends FakeSslSocket {
        void setUseSessionTickets(boolean use) { }
        public void setHostname(String hostname) { }
        public byte[] getAlpnSelectedProtocol() { return null; }
        public void setAlpnProtocols(byte[] protocols) { }
    }

    /**
     * One level below OpenSSLSocketImpl, so finding the OpenSSL methods means walking up the
     * superclass chain.
     */
    static class VendorSocket extends OpenSSLSocketImpl {
    }
}
