/*
 * Supplies the player's HTTP data sources over OkHttp: register installs this object as
 * PlayerSDK.dispatcher, and both factory methods build a fresh client from the stored builder with
 * the requested timeout, one of them with a custom SSL socket factory when given. The client is
 * then wrapped in an OkHttpDataSource through OkHttpDataSourceFactory, which also carries the user
 * agent, default request properties and transfer listener.
 */
package playerhttp;

import com.branovex.android.PlayerSDK;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import app.plugin.Plugin;

import okhttp3.OkHttpClient;

import player.datasource.DataSourceFactory;
import player.datasource.NetworkConfiguration;

/**
 * Player plugin that makes the player's HTTP data sources with OkHttp, from a copy of the given
 * client builder (its interceptors, for example the user agent, apply to every player request).
 */
public class HttpPlugin extends Plugin implements DataSourceFactory {

    public final OkHttpClient.Builder clientBuilder;

    public HttpPlugin(OkHttpClient.Builder clientBuilder) {
        this.clientBuilder = clientBuilder;
    }

    /**
     * Replaces the SDK's default HTTP data source factory.
     */
    @Override
    public void register() {
        PlayerSDK.dispatcher = this;
    }

    @Override
    public HttpDataSource createSslDataSource(String userAgent, Map<String, String> defaultRequestProperties, TransferListener transferListener, NetworkConfiguration networkConfiguration, int connectivityTimeoutMs, SSLSocketFactory sslSocketFactory) {
        // Without a socket factory the client keeps the TLS setup of the stored builder.
        OkHttpClient.Builder builder = newClientBuilder(connectivityTimeoutMs);
        if (sslSocketFactory != null) {
            builder.sslSocketFactory(sslSocketFactory, defaultTrustManager());
        }
        return createDataSource(builder.build(), userAgent, defaultRequestProperties, transferListener);
    }

    @Override
    public HttpDataSource createDataSource(String userAgent, Map<String, String> defaultRequestProperties, TransferListener transferListener, NetworkConfiguration networkConfiguration, int connectivityTimeoutMs) {
        return createDataSource(newClientBuilder(connectivityTimeoutMs).build(), userAgent, defaultRequestProperties, transferListener);
    }

    /**
     * The timeout is used for both connecting and reading.
     */
    public OkHttpClient.Builder newClientBuilder(int connectivityTimeoutMs) {
        // build().newBuilder() gives a separate builder, so these timeouts never change the stored
        // clientBuilder and each call yields a new client. With 8000 ms, connecting and each read
        // both time out after 8 s.
        return clientBuilder.build().newBuilder()
                .connectTimeout(connectivityTimeoutMs, TimeUnit.MILLISECONDS)
                .readTimeout(connectivityTimeoutMs, TimeUnit.MILLISECONDS);
    }

    public HttpDataSource createDataSource(OkHttpClient client, String userAgent, Map<String, String> defaultRequestProperties, TransferListener transferListener) {
        // The factory adds transferListener to the source it creates only when the listener is
        // non-null.
        OkHttpDataSourceFactory factory = new OkHttpDataSourceFactory(client, userAgent, transferListener);
        // With null properties the factory's default request properties stay empty.
        if (defaultRequestProperties != null) {
            factory.setDefaultRequestProperties(defaultRequestProperties);
        }
        return factory.createDataSource();
    }

    /**
     * The platform's default trust manager, which OkHttp needs alongside a socket factory.
     */
    public static X509TrustManager defaultTrustManager() {
        try {
            // Initializing with a null KeyStore makes the factory use the platform's default trust
            // store; the first manager it returns is cast to X509TrustManager.
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            return (X509TrustManager) trustManagerFactory.getTrustManagers()[0];
        } catch (GeneralSecurityException e) {
            // Checked lookup failures are rethrown unchecked, so callers of the SSL factory method
            // see an IllegalStateException.
            throw new IllegalStateException(e);
        }
    }
}
