package player.datasource;

import j6.a0_2;
import j6.r_2;

import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

/**
 * The two methods differ only in that the first also takes an SSLSocketFactory.
 */
public interface DataSourceFactory {

    r_2 createSslDataSource(String userAgent, Map<String, String> defaultRequestProperties, a0_2 transferListener, NetworkConfiguration networkConfiguration, int connectivityTimeoutMs, SSLSocketFactory sslSocketFactory);

    r_2 createDataSource(String userAgent, Map<String, String> defaultRequestProperties, a0_2 transferListener, NetworkConfiguration networkConfiguration, int connectivityTimeoutMs);
}
