/*
 * Declares two ways to build an HttpDataSource from a user agent, default request properties, a
 * transfer listener, a NetworkConfiguration and a connectivity timeout. The SSL variant also takes
 * an SSLSocketFactory.
 */
package player.datasource;

import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

public interface DataSourceFactory {

    HttpDataSource createSslDataSource(String userAgent, Map<String, String> defaultRequestProperties, TransferListener transferListener, NetworkConfiguration networkConfiguration, int connectivityTimeoutMs, SSLSocketFactory sslSocketFactory);

    HttpDataSource createDataSource(String userAgent, Map<String, String> defaultRequestProperties, TransferListener transferListener, NetworkConfiguration networkConfiguration, int connectivityTimeoutMs);
}
