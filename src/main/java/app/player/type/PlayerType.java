/*
 * Builds ExoPlayer HTTP data sources for the player. createSslDataSource hands its arguments, all
 * but the socket factory, to createDataSource, which configures a DefaultHttpDataSource.Factory
 * with the user agent, the timeout and the transfer listener, adds any default request properties,
 * and returns one new data source per call.
 */
package app.player.type;

import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

import player.datasource.DataSourceFactory;
import player.datasource.NetworkConfiguration;

/**
 * The SDK's default HTTP data source factory (PlayerSDK.dispatcher), made with the kind of HTTP
 * stack it stands for.
 */
public class PlayerType implements DataSourceFactory {
    public final int type;

    public PlayerType(int type) {
        this.type = type;
    }

    @Override
    public HttpDataSource createSslDataSource(String userAgent, Map<String, String> defaultRequestProperties, TransferListener transferListener, NetworkConfiguration networkConfiguration, int connectivityTimeoutMs, SSLSocketFactory sslSocketFactory) {
        return createDataSource(userAgent, defaultRequestProperties, transferListener, networkConfiguration, connectivityTimeoutMs);
    }

    @Override
    public HttpDataSource createDataSource(String userAgent, Map<String, String> defaultRequestProperties, TransferListener transferListener, NetworkConfiguration networkConfiguration, int connectivityTimeoutMs) {
        // One timeout value sets both the connect and the read timeout; for example, 8000 gives
        // each phase 8 seconds.
        DefaultHttpDataSource.Factory factory = new DefaultHttpDataSource.Factory()
                .setUserAgent(userAgent)
                .setConnectTimeoutMs(connectivityTimeoutMs)
                .setReadTimeoutMs(connectivityTimeoutMs)
                .setTransferListener(transferListener);
        // With null properties the factory keeps its own defaults and no extra request headers are
        // added.
        if (defaultRequestProperties != null) {
            factory.setDefaultRequestProperties(defaultRequestProperties);
        }
        // A fresh factory is built on every call, so no data sources share configuration state.
        return factory.createDataSource();
    }
}
